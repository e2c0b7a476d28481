/*
 * Binds the views of the login layout into one object of final typed fields, so callers skip
 * repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.activity_brivolix_login without attaching it, attaches it by hand when asked, then
 * hands the root to bind. bind resolves twelve ids in a fixed order and constructs the object only
 * once every one is found. If a view is absent, bind throws, and the message names the first id
 * that failed.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Typed references to the views of activity_brivolix_login. All fields are non-null because bind
 * fails before construction if a view is absent.
 */
public final class ActivityBrivolixLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView loginEmailLabel;

  @NonNull
  public final AppCompatEditText loginEmailValue;

  @NonNull
  public final AppCompatButton loginFormForgottenPasswordButton;

  @NonNull
  public final AppCompatButton loginFormLoginButton;

  @NonNull
  public final AppCompatButton loginFormRegisterButton;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View loginFormSplitter;

  @NonNull
  public final AppCompatTextView loginPasswordLabel;

  @NonNull
  public final AppCompatEditText loginPasswordValue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityBrivolixLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView loginEmailLabel, @NonNull AppCompatEditText loginEmailValue,
      @NonNull AppCompatButton loginFormForgottenPasswordButton,
      @NonNull AppCompatButton loginFormLoginButton,
      @NonNull AppCompatButton loginFormRegisterButton, @NonNull View loginFormSplitter,
      @NonNull AppCompatTextView loginPasswordLabel, @NonNull AppCompatEditText loginPasswordValue,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressContainer,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageButton toolbarBack) {
    this.rootView = rootView;
    this.loginEmailLabel = loginEmailLabel;
    this.loginEmailValue = loginEmailValue;
    this.loginFormForgottenPasswordButton = loginFormForgottenPasswordButton;
    this.loginFormLoginButton = loginFormLoginButton;
    this.loginFormRegisterButton = loginFormRegisterButton;
    this.loginFormSplitter = loginFormSplitter;
    this.loginPasswordLabel = loginPasswordLabel;
    this.loginPasswordValue = loginPasswordValue;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrivolixLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no LayoutParams to build from the root's layout_
    // attributes, so those attributes are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrivolixLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent, when given, only supplies
    // LayoutParams. Attaching is done separately below so that bind receives the inflated root
    // itself, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_brivolix_login, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrivolixLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below and skips construction,
    // while full success leaves through the return inside.
    missingId: {
      id = R.id.login_email_label;
      // findChildViewById searches below rootView and yields null when the id is absent, which the
      // check turns into a break. The generic return is cast to the variable's type, so a view of
      // another class under this id throws ClassCastException here instead of reaching the null
      // check.
      AppCompatTextView loginEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailLabel == null) {
        break missingId;
      }

      id = R.id.login_email_value;
      AppCompatEditText loginEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailValue == null) {
        break missingId;
      }

      id = R.id.login_form_forgotten_password_button;
      AppCompatButton loginFormForgottenPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (loginFormForgottenPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_form_login_button;
      AppCompatButton loginFormLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginFormLoginButton == null) {
        break missingId;
      }

      id = R.id.login_form_register_button;
      AppCompatButton loginFormRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (loginFormRegisterButton == null) {
        break missingId;
      }

      id = R.id.login_form_splitter;
      View loginFormSplitter = ViewBindings.findChildViewById(rootView, id);
      if (loginFormSplitter == null) {
        break missingId;
      }

      id = R.id.login_password_label;
      AppCompatTextView loginPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordLabel == null) {
        break missingId;
      }

      id = R.id.login_password_value;
      AppCompatEditText loginPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordValue == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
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

      // Reached only when all twelve lookups succeeded. The cast assumes the layout's root element
      // is a RelativeLayout; any other root throws ClassCastException here, after the lookups.
      return new ActivityBrivolixLoginBinding((RelativeLayout) rootView, loginEmailLabel,
          loginEmailValue, loginFormForgottenPasswordButton, loginFormLoginButton,
          loginFormRegisterButton, loginFormSplitter, loginPasswordLabel, loginPasswordValue,
          progressBar, progressContainer, toolbar, toolbarBack);
    }
    // Example: if login_password_value were absent, id still holds R.id.login_password_value and
    // the message ends with its full name in package:id/login_password_value form.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block or throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
