/*
 * Binds the views of the auth_cognito_forgotten_password_activity layout to typed final fields, so
 * callers reach them without doing their own ID lookups. Both inflate overloads create the view
 * tree and pass it to bind, which can also be called directly on a tree inflated elsewhere. bind
 * looks up each required ID in a fixed order and wraps the included header layout in its own
 * HeaderPatternBackgroundBinding. It then either builds one instance or throws, naming the first
 * ID it could not find. An instance holds nothing but these references, each set once in the
 * private constructor.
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

/**
 * Every public field is non-null once an instance exists, because bind only reaches the
 * constructor after each lookup has succeeded. The fields are final, so each keeps pointing at the
 * view found during that one bind call.
 */
public final class AuthCognitoForgottenPasswordActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type. bind
   * casts the view passed to it to LinearLayoutCompat, so a layout whose root is any other class
   * fails there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView codeError;

  @NonNull
  public final AppCompatTextView codeLabel;

  @NonNull
  public final AppCompatEditText codeValue;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatTextView email2Error;

  @NonNull
  public final AppCompatTextView email2Label;

  @NonNull
  public final AppCompatEditText email2Value;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final AppCompatEditText emailValue;

  /**
   * Typed LinearLayoutCompat, while enterEmailContainer below is a plain LinearLayout. Each
   * declared type must match the view's class in the layout, because a mismatch only shows up as a
   * ClassCastException when bind runs.
   */
  @NonNull
  public final LinearLayoutCompat enterCodeContainer;

  @NonNull
  public final LinearLayout enterEmailContainer;

  /**
   * A nested binding rather than a View: reach the included header's root through
   * headerPatternContainer.getRoot() and its children through that binding's fields.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final AppCompatTextView newPasswordError;

  @NonNull
  public final AppCompatTextView newPasswordLabel;

  @NonNull
  public final AppCompatEditText newPasswordValue;

  @NonNull
  public final AppCompatTextView passwordChangeMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final AppCompatTextView repeatNewPasswordError;

  @NonNull
  public final AppCompatTextView repeatNewPasswordLabel;

  @NonNull
  public final AppCompatEditText repeatNewPasswordValue;

  @NonNull
  public final AppCompatButton setPasswordButton;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarViews;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   * The constructor itself only stores the references.
   */
  private AuthCognitoForgottenPasswordActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatTextView codeError,
      @NonNull AppCompatTextView codeLabel, @NonNull AppCompatEditText codeValue,
      @NonNull AppCompatButton continueButton, @NonNull AppCompatTextView email2Error,
      @NonNull AppCompatTextView email2Label, @NonNull AppCompatEditText email2Value,
      @NonNull AppCompatTextView emailLabel, @NonNull AppCompatEditText emailValue,
      @NonNull LinearLayoutCompat enterCodeContainer, @NonNull LinearLayout enterEmailContainer,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull AppCompatTextView newPasswordError, @NonNull AppCompatTextView newPasswordLabel,
      @NonNull AppCompatEditText newPasswordValue,
      @NonNull AppCompatTextView passwordChangeMessage, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressContainer, @NonNull AppCompatTextView repeatNewPasswordError,
      @NonNull AppCompatTextView repeatNewPasswordLabel,
      @NonNull AppCompatEditText repeatNewPasswordValue, @NonNull AppCompatButton setPasswordButton,
      @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView toolbarTitle,
      @NonNull LinearLayout toolbarViews, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.codeError = codeError;
    this.codeLabel = codeLabel;
    this.codeValue = codeValue;
    this.continueButton = continueButton;
    this.email2Error = email2Error;
    this.email2Label = email2Label;
    this.email2Value = email2Value;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.enterCodeContainer = enterCodeContainer;
    this.enterEmailContainer = enterEmailContainer;
    this.headerPatternContainer = headerPatternContainer;
    this.newPasswordError = newPasswordError;
    this.newPasswordLabel = newPasswordLabel;
    this.newPasswordValue = newPasswordValue;
    this.passwordChangeMessage = passwordChangeMessage;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.repeatNewPasswordError = repeatNewPasswordError;
    this.repeatNewPasswordLabel = repeatNewPasswordLabel;
    this.repeatNewPasswordValue = repeatNewPasswordValue;
    this.setPasswordButton = setPasswordButton;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.topBar = topBar;
  }

  /**
   * Returns the same view object that was passed to bind, so attaching this view attaches the
   * whole bound tree.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must attach it.
   */
  @NonNull
  public static AuthCognitoForgottenPasswordActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. If attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static AuthCognitoForgottenPasswordActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it. Attachment stays
    // false here and is done by hand below, so the returned view is the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.auth_cognito_forgotten_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing this still throws, but the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the layout's IDs, not only one made by inflate.
   */
  @NonNull
  public static AuthCognitoForgottenPasswordActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the ID whose
    // lookup failed.
    int id;
    // Each step below records the ID, looks it up and breaks out of the block on null. Reaching
    // the return means every lookup found its view. Any break jumps straight to the error code
    // after the block.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has the right ID but an incompatible class throws ClassCastException here
      // instead of reaching the missing-ID error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.code_error;
      AppCompatTextView codeError = ViewBindings.findChildViewById(rootView, id);
      if (codeError == null) {
        break missingId;
      }

      id = R.id.code_label;
      AppCompatTextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.code_value;
      AppCompatEditText codeValue = ViewBindings.findChildViewById(rootView, id);
      if (codeValue == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email2_error;
      AppCompatTextView email2Error = ViewBindings.findChildViewById(rootView, id);
      if (email2Error == null) {
        break missingId;
      }

      id = R.id.email2_label;
      AppCompatTextView email2Label = ViewBindings.findChildViewById(rootView, id);
      if (email2Label == null) {
        break missingId;
      }

      id = R.id.email2_value;
      AppCompatEditText email2Value = ViewBindings.findChildViewById(rootView, id);
      if (email2Value == null) {
        break missingId;
      }

      id = R.id.email_label;
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_value;
      AppCompatEditText emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.enter_code_container;
      LinearLayoutCompat enterCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeContainer == null) {
        break missingId;
      }

      id = R.id.enter_email_container;
      LinearLayout enterEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailContainer == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      // Looked up as a plain View because it is the root of an included layout. The typed binding
      // is built from it on the next line.
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // Any exception from HeaderPatternBackgroundBinding.bind leaves this method at once, before
      // the remaining lookups run.
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.new_password_error;
      AppCompatTextView newPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordError == null) {
        break missingId;
      }

      id = R.id.new_password_label;
      AppCompatTextView newPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLabel == null) {
        break missingId;
      }

      id = R.id.new_password_value;
      AppCompatEditText newPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordValue == null) {
        break missingId;
      }

      id = R.id.password_change_message;
      AppCompatTextView passwordChangeMessage = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeMessage == null) {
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

      id = R.id.repeat_new_password_error;
      AppCompatTextView repeatNewPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (repeatNewPasswordError == null) {
        break missingId;
      }

      id = R.id.repeat_new_password_label;
      AppCompatTextView repeatNewPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatNewPasswordLabel == null) {
        break missingId;
      }

      id = R.id.repeat_new_password_value;
      AppCompatEditText repeatNewPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (repeatNewPasswordValue == null) {
        break missingId;
      }

      id = R.id.set_password_button;
      AppCompatButton setPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordButton == null) {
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

      // The cast of rootView sits outside the null checks, so a root of the wrong class throws
      // ClassCastException rather than the missing-view error.
      return new AuthCognitoForgottenPasswordActivityBinding((LinearLayoutCompat) rootView, appBar,
          codeError, codeLabel, codeValue, continueButton, email2Error, email2Label, email2Value,
          emailLabel, emailValue, enterCodeContainer, enterEmailContainer,
          binding_headerPatternContainer, newPasswordError, newPasswordLabel, newPasswordValue,
          passwordChangeMessage, progressBar, progressContainer, repeatNewPasswordError,
          repeatNewPasswordLabel, repeatNewPasswordValue, setPasswordButton, toolbarBack,
          toolbarTitle, toolbarViews, topBar);
    }
    // Turns the failing ID into its full resource name, in the form package:type/entry, for
    // example io.velbetia.gamechanger:id/code_error. The message therefore says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException. Because the lookups run in a fixed order, only the first
    // missing ID is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
