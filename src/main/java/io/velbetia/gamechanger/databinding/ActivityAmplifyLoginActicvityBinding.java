/*
 * Wraps the login screen's layout, whose root is a FrameLayout, and keeps only that root; no child
 * views are looked up and there is no bind method.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

/** The screen of AmplifyLoginActivity; its fragments are put in R.id.fragment_container. */
public final class ActivityAmplifyLoginActicvityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityAmplifyLoginActicvityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmplifyLoginActicvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmplifyLoginActicvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params, then added by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_amplify_login_acticvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast holds only while the layout's root stays a FrameLayout.
    return new ActivityAmplifyLoginActicvityBinding((FrameLayout) root);
  }
}
