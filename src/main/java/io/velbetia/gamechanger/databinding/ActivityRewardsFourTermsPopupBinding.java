/*
 * Binds the four children of the activity_rewards_four_terms_popup layout, whose root is a
 * LinearLayout, in the same way as the rewards binding. inflate ends in bind, which looks up each
 * child by ID and builds an instance only when all four are present; otherwise it throws with the
 * missing ID's name.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class ActivityRewardsFourTermsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton popupButton;

  @NonNull
  public final AppCompatTextView popupText;

  /**
   * Typed as the androidx Toolbar, unlike the ConstraintLayout held by the same-named field in
   * ActivityRewardsFourBinding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarClose;

  private ActivityRewardsFourTermsPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton popupButton, @NonNull AppCompatTextView popupText,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageButton toolbarClose) {
    this.rootView = rootView;
    this.popupButton = popupButton;
    this.popupText = popupText;
    this.toolbar = toolbar;
    this.toolbarClose = toolbarClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardsFourTermsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsFourTermsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, false keeps the returned view the layout's own root, so bind
    // receives the view it casts.
    View root = inflater.inflate(R.layout.activity_rewards_four_terms_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsFourTermsPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // Lookups run popup_button, popup_text, toolbar, then toolbar_close. If popup_text and
    // toolbar_close are both missing, the message names popup_text.
    missingId: {
      id = R.id.popup_button;
      AppCompatButton popupButton = ViewBindings.findChildViewById(rootView, id);
      if (popupButton == null) {
        break missingId;
      }

      id = R.id.popup_text;
      AppCompatTextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close;
      AppCompatImageButton toolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClose == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; otherwise it throws
      // ClassCastException after all four children were found.
      return new ActivityRewardsFourTermsPopupBinding((LinearLayout) rootView, popupButton,
          popupText, toolbar, toolbarClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
