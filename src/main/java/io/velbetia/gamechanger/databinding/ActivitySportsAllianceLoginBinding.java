/*
 * Holds typed references to the views of the activity_sports_alliance_login layout, so callers
 * reach them without doing their own lookups. Callers either inflate the layout through one of the
 * inflate overloads or hand an already inflated tree to bind, and both paths end in bind. bind
 * looks up each required id under the root, wraps the two included sub-layouts in their own
 * bindings, and builds the instance through the private constructor. The first absent id stops
 * construction with an exception that names it.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

public final class ActivitySportsAllianceLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Not a View but the binding of an included layout, so that sub-layout's views are reached
   * through this object's own fields.
   */
  @NonNull
  public final AuthBiometricLoginBinding biometricLogin;

  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final LinearLayout loginContainer;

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
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarViews;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores them.
   */
  private ActivitySportsAllianceLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBar, @NonNull AuthBiometricLoginBinding biometricLogin,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull LinearLayout loginContainer, @NonNull AppCompatTextView loginEmailLabel,
      @NonNull AppCompatEditText loginEmailValue,
      @NonNull AppCompatButton loginFormForgottenPasswordButton,
      @NonNull AppCompatButton loginFormLoginButton,
      @NonNull AppCompatButton loginFormRegisterButton, @NonNull View loginFormSplitter,
      @NonNull AppCompatTextView loginPasswordLabel,
      @NonNull AppCompatEditText loginPasswordValue, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressContainer, @NonNull AppCompatImageButton toolbarBack,
      @NonNull AppCompatTextView toolbarTitle, @NonNull LinearLayout toolbarViews,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.biometricLogin = biometricLogin;
    this.headerPatternContainer = headerPatternContainer;
    this.loginContainer = loginContainer;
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
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.topBar = topBar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat so callers need no cast, and returns
   * the stored root itself.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must attach it.
   */
  @NonNull
  public static ActivitySportsAllianceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySportsAllianceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent but still
    // return the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_sports_alliance_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failing bind leaves the inflated root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayoutCompat holding all required ids; lookups run in
   * the order below, and the first one that finds nothing decides the reported id.
   */
  @NonNull
  public static ActivitySportsAllianceLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // code, with id still set to the lookup that failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.biometric_login;
      // Looked up as a plain View because it is the root of an included layout, which gets its own
      // binding next.
      View biometricLogin = ViewBindings.findChildViewById(rootView, id);
      if (biometricLogin == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives a null view.
      AuthBiometricLoginBinding biometricLoginBinding = AuthBiometricLoginBinding.bind(biometricLogin);

      id = R.id.header_pattern_container;
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      HeaderPatternBackgroundBinding headerPatternContainerBinding = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.login_email_label;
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

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_views;
      LinearLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, even when
      // every id was found.
      return new ActivitySportsAllianceLoginBinding((LinearLayoutCompat) rootView, appBar,
          biometricLoginBinding, headerPatternContainerBinding, loginContainer, loginEmailLabel,
          loginEmailValue, loginFormForgottenPasswordButton, loginFormLoginButton,
          loginFormRegisterButton, loginFormSplitter, loginPasswordLabel, loginPasswordValue,
          progressBar, progressContainer, toolbarBack, toolbarTitle, toolbarViews, topBar);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name; for
    // example, if login_email_value is absent while the earlier ids exist, id still holds
    // R.id.login_email_value and the name ends in id/login_email_value.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it; it surfaces as a crash at
    // inflate or bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
