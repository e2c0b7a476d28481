/*
 * Holds typed references to the views of the auth_cognito_login_activity layout, built by inflate
 * or by calling bind on a tree that is already inflated. bind checks each required ID in turn and
 * wraps three included layouts in their own binding classes: biometric login, header pattern and
 * social buttons. It then returns one instance, or throws naming the first ID it could not find.
 * Control takes the same inflate-then-bind path as AuthCognitoForgottenPasswordActivityBinding;
 * only the layout, the IDs and the field types differ.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.velbetia.gamechanger.R;

/**
 * All fields are final and non-null once constructed, and each points at the view found by the one
 * bind call that made this instance.
 */
public final class AuthCognitoLoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The input container and the text field inside it are bound as separate fields: this
   * TextInputLayout, and emailValue, a TextInputEditText, each found by its own ID.
   */
  @NonNull
  public final TextInputLayout accountEmailContainer;

  @NonNull
  public final MaterialTextView accountTitle;

  @NonNull
  public final ImageView accountTitleCrest;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding for an included layout. Reach its root through getRoot() and its inner views
   * through its own fields.
   */
  @NonNull
  public final AuthBiometricLoginBinding biometricLogin;

  @NonNull
  public final TextInputEditText emailValue;

  @NonNull
  public final MaterialTextView forgottenPasswordButton;

  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ConstraintLayout mainAccountContainer;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final TextInputEditText passwordValue;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A FrameLayout here, while the forgotten-password screen's progressContainer is a
   * RelativeLayout, so shared code cannot treat the two fields as one type.
   */
  @NonNull
  public final FrameLayout progressContainer;

  /**
   * Another nested binding, built from the social_buttons view during bind.
   */
  @NonNull
  public final LayoutSocialLoginButtonsBinding socialButtons;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarViews;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, so only bind creates instances, and it passes already-checked, non-null arguments.
   */
  private AuthCognitoLoginActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputLayout accountEmailContainer, @NonNull MaterialTextView accountTitle,
      @NonNull ImageView accountTitleCrest, @NonNull AppBarLayout appBar,
      @NonNull AuthBiometricLoginBinding biometricLogin, @NonNull TextInputEditText emailValue,
      @NonNull MaterialTextView forgottenPasswordButton,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull MaterialButton loginButton, @NonNull ConstraintLayout mainAccountContainer,
      @NonNull TextInputLayout passwordContainer, @NonNull TextInputEditText passwordValue,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressContainer,
      @NonNull LayoutSocialLoginButtonsBinding socialButtons,
      @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView toolbarTitle,
      @NonNull LinearLayout toolbarViews, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.accountEmailContainer = accountEmailContainer;
    this.accountTitle = accountTitle;
    this.accountTitleCrest = accountTitleCrest;
    this.appBar = appBar;
    this.biometricLogin = biometricLogin;
    this.emailValue = emailValue;
    this.forgottenPasswordButton = forgottenPasswordButton;
    this.headerPatternContainer = headerPatternContainer;
    this.loginButton = loginButton;
    this.mainAccountContainer = mainAccountContainer;
    this.passwordContainer = passwordContainer;
    this.passwordValue = passwordValue;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.socialButtons = socialButtons;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthCognitoLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthCognitoLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for it. Attaching stays manual below, so
    // the inflater returns the layout root itself.
    View root = inflater.inflate(R.layout.auth_cognito_login_activity, parent, false);
    // A true flag with a null parent throws here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so after a break out of the labelled block id names the view that
   * was not found.
   */
  @NonNull
  public static AuthCognitoLoginActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_email_container;
      TextInputLayout accountEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailContainer == null) {
        break missingId;
      }

      id = R.id.account_title;
      MaterialTextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.account_title_crest;
      ImageView accountTitleCrest = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleCrest == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.biometric_login;
      // Found as a plain View because it is an included layout's root. It is wrapped on the next
      // line.
      View biometricLogin = ViewBindings.findChildViewById(rootView, id);
      if (biometricLogin == null) {
        break missingId;
      }
      // Bound as soon as it is found, before the email_value lookup. An exception from
      // AuthBiometricLoginBinding.bind leaves this method and skips every later lookup.
      AuthBiometricLoginBinding binding_biometricLogin = AuthBiometricLoginBinding.bind(biometricLogin);

      id = R.id.email_value;
      TextInputEditText emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.forgotten_password_button;
      MaterialTextView forgottenPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPasswordButton == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.main_account_container;
      ConstraintLayout mainAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainAccountContainer == null) {
        break missingId;
      }

      id = R.id.password_container;
      TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_value;
      TextInputEditText passwordValue = ViewBindings.findChildViewById(rootView, id);
      if (passwordValue == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.social_buttons;
      View socialButtons = ViewBindings.findChildViewById(rootView, id);
      if (socialButtons == null) {
        break missingId;
      }
      // The third nested binding. Like the other two, it is only built after its root view was
      // found under this ID.
      LayoutSocialLoginButtonsBinding binding_socialButtons = LayoutSocialLoginButtonsBinding.bind(socialButtons);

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

      // rootView is cast outside the checked block, so a wrong root class gives
      // ClassCastException, not the missing-view message.
      return new AuthCognitoLoginActivityBinding((LinearLayoutCompat) rootView,
          accountEmailContainer, accountTitle, accountTitleCrest, appBar, binding_biometricLogin,
          emailValue, forgottenPasswordButton, binding_headerPatternContainer, loginButton,
          mainAccountContainer, passwordContainer, passwordValue, progressBar, progressContainer,
          binding_socialButtons, toolbarBack, toolbarTitle, toolbarViews, topBar);
    }
    // getResourceName yields a name like io.velbetia.gamechanger:id/login_button for the failing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first missing view, in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
