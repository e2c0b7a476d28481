/*
 * Typed handle for the videos2_error_bottom_sheet layout. inflate builds the view tree, and bind
 * resolves six required children by id. If any child is absent, bind fails at once with that id's
 * resource name. The root must be a LinearLayout, because bind casts it without checking. Once
 * built, the object only holds references and does no view work itself.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_error_bottom_sheet.
 */
public final class Videos2ErrorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView tvLogo;

  @NonNull
  public final AppCompatImageView clubCrest;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView detail;

  @NonNull
  public final AppCompatTextView code;

  private Videos2ErrorBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView tvLogo, @NonNull AppCompatImageView clubCrest, @NonNull AppCompatTextView title, @NonNull AppCompatTextView detail, @NonNull AppCompatTextView code) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tvLogo = tvLogo;
    this.clubCrest = clubCrest;
    this.title = title;
    this.detail = detail;
    this.code = code;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2ErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2ErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
    // that bind expects rather than the parent. The parent still supplies layout parameters, and
    // attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.videos2_error_bottom_sheet, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here, so a parent is required
      // whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2ErrorBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.close_button;
      // findChildViewById searches the descendants of rootView but not rootView itself.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      AppCompatImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.club_crest;
      AppCompatImageView clubCrest = ViewBindings.findChildViewById(rootView, id);
      if (clubCrest == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.detail;
      AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.code;
      AppCompatTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new Videos2ErrorBottomSheetBinding((LinearLayout) rootView, closeButton, tvLogo, clubCrest, title, detail, code);
    }
    // getResourceName turns the numeric id of the failed lookup into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
