/*
 * Binds the registration layout's progress bar, web view, toolbar and back button into final typed
 * fields. inflate builds the tree without attaching it, optionally adds it to a parent, and passes
 * the root to bind. bind looks up four ids in order and throws, naming the first one that is
 * missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Typed references to the views of activity_brivolix_registration. All are non-null once bind
 * returns.
 */
public final class ActivityBrivolixRegistrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView registrationWebview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  private ActivityBrivolixRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView registrationWebview,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageButton toolbarBack) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.registrationWebview = registrationWebview;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrivolixRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrivolixRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the new root itself; the parent, if given, only
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_brivolix_registration, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrivolixRegistrationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at the break it holds the missing view's id.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registration_webview;
      // A view under registration_webview that is not a WebView fails with ClassCastException here
      // instead of reaching the null check.
      WebView registrationWebview = ViewBindings.findChildViewById(rootView, id);
      if (registrationWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Runs only once all four views were found; the layout root must be a RelativeLayout or this
      // cast throws.
      return new ActivityBrivolixRegistrationBinding((RelativeLayout) rootView, progressBar,
          registrationWebview, toolbar, toolbarBack);
    }
    // getResourceName turns the int id back into its package:id/entry name, for instance the
    // toolbar_back entry when only the back button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
