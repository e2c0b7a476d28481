/*
 * Binds the cta_widget_layout layout: a RelativeLayout root containing a ConstraintLayout, a
 * title, a subtitle and two buttons, each held in a final field. inflate creates the tree and
 * passes the root to bind. bind resolves the five children by id and constructs the object only
 * when every lookup succeeds. A failed lookup ends in a NullPointerException naming the view's
 * resource.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class CtaWidgetLayoutBinding implements ViewBinding {
  /**
   * The root is the RelativeLayout. mainLayout is a separate ConstraintLayout found inside it, so
   * the two fields never refer to the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialButton subtitleButton;

  @NonNull
  public final TextView title;

  private CtaWidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton mainButton, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView subtitle, @NonNull MaterialButton subtitleButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.mainLayout = mainLayout;
    this.subtitle = subtitle;
    this.subtitleButton = subtitleButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtaWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent-based
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtaWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root rather than the parent, which
    // bind and getRoot rely on.
    View root = inflater.inflate(R.layout.cta_widget_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtaWidgetLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order main_button, main_layout, subtitle, subtitle_button, title decides which id is
    // reported when more than one view is absent.
    missingId: {
      id = R.id.main_button;
      MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_button;
      MaterialButton subtitleButton = ViewBindings.findChildViewById(rootView, id);
      if (subtitleButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, else ClassCastException.
      return new CtaWidgetLayoutBinding((RelativeLayout) rootView, mainButton, mainLayout, subtitle,
          subtitleButton, title);
    }
    // id still holds the failed lookup's value here, so the message names the exact view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
