/*
 * Holds direct references to the three sign-in button containers of the social login buttons
 * layout, rooted at a LinearLayoutCompat. inflate creates the layout and passes its root to bind,
 * which finds each button by id and throws if one is absent. As a result, any instance has all
 * three views non-null.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class LayoutSocialLoginButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout appleBtn;

  @NonNull
  public final RelativeLayout fbBtn;

  @NonNull
  public final RelativeLayout googleBtn;

  private LayoutSocialLoginButtonsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout appleBtn, @NonNull RelativeLayout fbBtn,
      @NonNull RelativeLayout googleBtn) {
    this.rootView = rootView;
    this.appleBtn = appleBtn;
    this.fbBtn = fbBtn;
    this.googleBtn = googleBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialLoginButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialLoginButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs; attaching is then done by hand. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_social_login_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialLoginButtonsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run in the order apple_btn, fb_btn, google_btn. The first null leaves the block with
    // id naming that view, so the exception reports only the first missing one.
    missingId: {
      id = R.id.apple_btn;
      RelativeLayout appleBtn = ViewBindings.findChildViewById(rootView, id);
      if (appleBtn == null) {
        break missingId;
      }

      id = R.id.fb_btn;
      RelativeLayout fbBtn = ViewBindings.findChildViewById(rootView, id);
      if (fbBtn == null) {
        break missingId;
      }

      id = R.id.google_btn;
      RelativeLayout googleBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayoutCompat.
      return new LayoutSocialLoginButtonsBinding((LinearLayoutCompat) rootView, appleBtn, fbBtn,
          googleBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
