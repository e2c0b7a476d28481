/*
 * Builds and holds typed references to the views of the fragment_account layout, so callers can
 * reach them without doing their own id lookups. An instance comes from inflate, which inflates
 * the layout and then passes its root to bind, or from calling bind directly on a root that was
 * inflated elsewhere. bind looks up each required id under the root in a fixed order and throws at
 * the first one it cannot find, so the private constructor only ever receives non-null views. Two
 * entries, headerPatternContainer and rewardsButtonContainer, are not views but nested bindings
 * built from the root view of an included layout. Every field is final and set once, so a binding
 * always points at the views of the one layout it was built from.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.utils.CropImageView;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout there; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once from bind's lookup of the matching R.id and is never null,
   * because bind throws instead of building an instance when a lookup fails.
   */
  @NonNull
  public final MaterialButton accountAppSettingsButton;

  @NonNull
  public final MaterialButton accountBtnDeleteAccount;

  @NonNull
  public final LinearLayout accountButtonsContainer;

  @NonNull
  public final MaterialButton accountCookiePolicyButton;

  @NonNull
  public final ImageView accountCrest;

  @NonNull
  public final ImageView accountCrestLoggedOut;

  @NonNull
  public final MaterialButton accountDeleteButton;

  @NonNull
  public final MaterialButton accountDevMode;

  @NonNull
  public final MaterialButton accountEditProfile;

  @NonNull
  public final MaterialTextView accountFanId;

  @NonNull
  public final MaterialTextView accountFanIdLabel;

  @NonNull
  public final LinearLayout accountIdsContainer;

  @NonNull
  public final AppCompatTextView accountLetsMakeItOfficial;

  @NonNull
  public final MaterialButton accountLicensesButton;

  @NonNull
  public final LinearLayout accountLoggedInContainer;

  @NonNull
  public final LinearLayout accountLoggedOutContainer;

  @NonNull
  public final MaterialButton accountLoginButton;

  @NonNull
  public final MaterialButton accountLogoutButton;

  /**
   * Typed as RelativeLayout, so the layout element with this id must be a RelativeLayout or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout accountMenuBottomSheet;

  @NonNull
  public final MaterialButton accountNotificationsButton;

  @NonNull
  public final MaterialTextView accountPageAppVersion;

  @NonNull
  public final LinearLayout accountPageContainer;

  @NonNull
  public final MaterialButton accountPrivacyPolicyButton;

  @NonNull
  public final MaterialButton accountQrCode;

  @NonNull
  public final MaterialButton accountRateAppButton;

  @NonNull
  public final MaterialButton accountRegisterButton;

  @NonNull
  public final MaterialButton accountRewardsButton;

  @NonNull
  public final MaterialTextView accountSubscriber;

  @NonNull
  public final MaterialButton accountTermsOfUseButton;

  @NonNull
  public final MaterialTextView accountUserId;

  @NonNull
  public final MaterialTextView accountUsername;

  @NonNull
  public final MaterialTextView accountWelcome;

  @NonNull
  public final MaterialTextView accountWelcomeInstruction;

  @NonNull
  public final MaterialTextView accountWelcomeNew;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Uses the app's own CropImageView type, so the element with id backgroundImage must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final CropImageView backgroundImage;

  /**
   * Not a View but a binding over an included layout, built in bind from the view with id
   * header_pattern_container; that layout's views are reached through this object's own fields.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  /**
   * Kept as a plain View, so only View methods are available without a cast, and any view class
   * with this id passes bind.
   */
  @NonNull
  public final View loginFormSplitter;

  @NonNull
  public final LinearLayout noRegistrationContainer;

  @NonNull
  public final LinearLayout registerContainer;

  /**
   * A nested binding like headerPatternContainer, built from the view with id
   * rewards_button_container.
   */
  @NonNull
  public final RewardsAccountButtonBinding rewardsButtonContainer;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RelativeLayout toolbarViews;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, so bind is the only way to create an instance, and that is what guarantees every
   * field is non-null. Many parameters share a type, such as the MaterialButtons, so swapping two
   * arguments here or in bind's call would still compile but wire a field to the wrong view; keep
   * both lists in the same order as the fields.
   */
  private FragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton accountAppSettingsButton,
      @NonNull MaterialButton accountBtnDeleteAccount,
      @NonNull LinearLayout accountButtonsContainer,
      @NonNull MaterialButton accountCookiePolicyButton, @NonNull ImageView accountCrest,
      @NonNull ImageView accountCrestLoggedOut, @NonNull MaterialButton accountDeleteButton,
      @NonNull MaterialButton accountDevMode, @NonNull MaterialButton accountEditProfile,
      @NonNull MaterialTextView accountFanId, @NonNull MaterialTextView accountFanIdLabel,
      @NonNull LinearLayout accountIdsContainer,
      @NonNull AppCompatTextView accountLetsMakeItOfficial,
      @NonNull MaterialButton accountLicensesButton,
      @NonNull LinearLayout accountLoggedInContainer,
      @NonNull LinearLayout accountLoggedOutContainer,
      @NonNull MaterialButton accountLoginButton, @NonNull MaterialButton accountLogoutButton,
      @NonNull RelativeLayout accountMenuBottomSheet,
      @NonNull MaterialButton accountNotificationsButton,
      @NonNull MaterialTextView accountPageAppVersion, @NonNull LinearLayout accountPageContainer,
      @NonNull MaterialButton accountPrivacyPolicyButton, @NonNull MaterialButton accountQrCode,
      @NonNull MaterialButton accountRateAppButton,
      @NonNull MaterialButton accountRegisterButton,
      @NonNull MaterialButton accountRewardsButton, @NonNull MaterialTextView accountSubscriber,
      @NonNull MaterialButton accountTermsOfUseButton, @NonNull MaterialTextView accountUserId,
      @NonNull MaterialTextView accountUsername, @NonNull MaterialTextView accountWelcome,
      @NonNull MaterialTextView accountWelcomeInstruction,
      @NonNull MaterialTextView accountWelcomeNew, @NonNull AppBarLayout appBar,
      @NonNull CropImageView backgroundImage,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull View loginFormSplitter, @NonNull LinearLayout noRegistrationContainer,
      @NonNull LinearLayout registerContainer,
      @NonNull RewardsAccountButtonBinding rewardsButtonContainer,
      @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView toolbarTitle,
      @NonNull RelativeLayout toolbarViews, @NonNull ConstraintLayout topBar) {
    // Only stores references; the constructor does no lookups and makes no copies or view changes.
    this.rootView = rootView;
    this.accountAppSettingsButton = accountAppSettingsButton;
    this.accountBtnDeleteAccount = accountBtnDeleteAccount;
    this.accountButtonsContainer = accountButtonsContainer;
    this.accountCookiePolicyButton = accountCookiePolicyButton;
    this.accountCrest = accountCrest;
    this.accountCrestLoggedOut = accountCrestLoggedOut;
    this.accountDeleteButton = accountDeleteButton;
    this.accountDevMode = accountDevMode;
    this.accountEditProfile = accountEditProfile;
    this.accountFanId = accountFanId;
    this.accountFanIdLabel = accountFanIdLabel;
    this.accountIdsContainer = accountIdsContainer;
    this.accountLetsMakeItOfficial = accountLetsMakeItOfficial;
    this.accountLicensesButton = accountLicensesButton;
    this.accountLoggedInContainer = accountLoggedInContainer;
    this.accountLoggedOutContainer = accountLoggedOutContainer;
    this.accountLoginButton = accountLoginButton;
    this.accountLogoutButton = accountLogoutButton;
    this.accountMenuBottomSheet = accountMenuBottomSheet;
    this.accountNotificationsButton = accountNotificationsButton;
    this.accountPageAppVersion = accountPageAppVersion;
    this.accountPageContainer = accountPageContainer;
    this.accountPrivacyPolicyButton = accountPrivacyPolicyButton;
    this.accountQrCode = accountQrCode;
    this.accountRateAppButton = accountRateAppButton;
    this.accountRegisterButton = accountRegisterButton;
    this.accountRewardsButton = accountRewardsButton;
    this.accountSubscriber = accountSubscriber;
    this.accountTermsOfUseButton = accountTermsOfUseButton;
    this.accountUserId = accountUserId;
    this.accountUsername = accountUsername;
    this.accountWelcome = accountWelcome;
    this.accountWelcomeInstruction = accountWelcomeInstruction;
    this.accountWelcomeNew = accountWelcomeNew;
    this.appBar = appBar;
    this.backgroundImage = backgroundImage;
    this.headerPatternContainer = headerPatternContainer;
    this.loginFormSplitter = loginFormSplitter;
    this.noRegistrationContainer = noRegistrationContainer;
    this.registerContainer = registerContainer;
    this.rewardsButtonContainer = rewardsButtonContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.topBar = topBar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; with a null parent,
   * LayoutInflater cannot build layout params for the root, so layout attributes on the root
   * element are ignored.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_account and binds it; parent may be null only when attachToParent
   * is false.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that LayoutInflater returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params for that root; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if a required view is missing, the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout with a descendant of the declared widget type for every
   * id below; views are only read, never changed. Returns a new binding, or throws
   * NullPointerException naming the first missing id, or ClassCastException when a view or the
   * root has another type.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The only normal exit is the return at the end of the block; each break jumps to the code
    // after it with id still set to the lookup that just failed. Because id is overwritten before
    // each lookup, the order here decides which id is reported: with both account_crest and
    // top_bar absent, the message names account_crest, since it is checked first.
    missingId: {
      id = R.id.account_app_settings_button;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root view itself, and returns null when nothing matches; its result is cast to the
      // declared type on assignment.
      MaterialButton accountAppSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (accountAppSettingsButton == null) {
        break missingId;
      }

      id = R.id.account_btn_delete_account;
      MaterialButton accountBtnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountBtnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.account_buttons_container;
      LinearLayout accountButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountButtonsContainer == null) {
        break missingId;
      }

      id = R.id.account_cookie_policy_button;
      MaterialButton accountCookiePolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (accountCookiePolicyButton == null) {
        break missingId;
      }

      id = R.id.account_crest;
      ImageView accountCrest = ViewBindings.findChildViewById(rootView, id);
      if (accountCrest == null) {
        break missingId;
      }

      id = R.id.account_crest_logged_out;
      ImageView accountCrestLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (accountCrestLoggedOut == null) {
        break missingId;
      }

      id = R.id.account_delete_button;
      MaterialButton accountDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteButton == null) {
        break missingId;
      }

      id = R.id.account_dev_mode;
      MaterialButton accountDevMode = ViewBindings.findChildViewById(rootView, id);
      if (accountDevMode == null) {
        break missingId;
      }

      id = R.id.account_edit_profile;
      MaterialButton accountEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (accountEditProfile == null) {
        break missingId;
      }

      id = R.id.account_fan_id;
      MaterialTextView accountFanId = ViewBindings.findChildViewById(rootView, id);
      if (accountFanId == null) {
        break missingId;
      }

      id = R.id.account_fan_id_label;
      MaterialTextView accountFanIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountFanIdLabel == null) {
        break missingId;
      }

      id = R.id.account_ids_container;
      LinearLayout accountIdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountIdsContainer == null) {
        break missingId;
      }

      id = R.id.account_lets_make_it_official;
      // Declared as AppCompatTextView rather than MaterialTextView like the other texts, so the
      // lookup accepts either class, since MaterialTextView is a subclass of AppCompatTextView.
      AppCompatTextView accountLetsMakeItOfficial = ViewBindings.findChildViewById(rootView, id);
      if (accountLetsMakeItOfficial == null) {
        break missingId;
      }

      id = R.id.account_licenses_button;
      MaterialButton accountLicensesButton = ViewBindings.findChildViewById(rootView, id);
      if (accountLicensesButton == null) {
        break missingId;
      }

      id = R.id.account_logged_in_container;
      LinearLayout accountLoggedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountLoggedInContainer == null) {
        break missingId;
      }

      id = R.id.account_logged_out_container;
      LinearLayout accountLoggedOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountLoggedOutContainer == null) {
        break missingId;
      }

      id = R.id.account_login_button;
      MaterialButton accountLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginButton == null) {
        break missingId;
      }

      id = R.id.account_logout_button;
      MaterialButton accountLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutButton == null) {
        break missingId;
      }

      id = R.id.account_menu_bottom_sheet;
      RelativeLayout accountMenuBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuBottomSheet == null) {
        break missingId;
      }

      id = R.id.account_notifications_button;
      MaterialButton accountNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (accountNotificationsButton == null) {
        break missingId;
      }

      id = R.id.account_page_app_version;
      MaterialTextView accountPageAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (accountPageAppVersion == null) {
        break missingId;
      }

      id = R.id.account_page_container;
      LinearLayout accountPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountPageContainer == null) {
        break missingId;
      }

      id = R.id.account_privacy_policy_button;
      MaterialButton accountPrivacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (accountPrivacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.account_qr_code;
      MaterialButton accountQrCode = ViewBindings.findChildViewById(rootView, id);
      if (accountQrCode == null) {
        break missingId;
      }

      id = R.id.account_rate_app_button;
      MaterialButton accountRateAppButton = ViewBindings.findChildViewById(rootView, id);
      if (accountRateAppButton == null) {
        break missingId;
      }

      id = R.id.account_register_button;
      MaterialButton accountRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (accountRegisterButton == null) {
        break missingId;
      }

      id = R.id.account_rewards_button;
      MaterialButton accountRewardsButton = ViewBindings.findChildViewById(rootView, id);
      if (accountRewardsButton == null) {
        break missingId;
      }

      id = R.id.account_subscriber;
      MaterialTextView accountSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscriber == null) {
        break missingId;
      }

      id = R.id.account_terms_of_use_button;
      MaterialButton accountTermsOfUseButton = ViewBindings.findChildViewById(rootView, id);
      if (accountTermsOfUseButton == null) {
        break missingId;
      }

      id = R.id.account_user_id;
      MaterialTextView accountUserId = ViewBindings.findChildViewById(rootView, id);
      if (accountUserId == null) {
        break missingId;
      }

      id = R.id.account_username;
      MaterialTextView accountUsername = ViewBindings.findChildViewById(rootView, id);
      if (accountUsername == null) {
        break missingId;
      }

      id = R.id.account_welcome;
      MaterialTextView accountWelcome = ViewBindings.findChildViewById(rootView, id);
      if (accountWelcome == null) {
        break missingId;
      }

      id = R.id.account_welcome_instruction;
      MaterialTextView accountWelcomeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (accountWelcomeInstruction == null) {
        break missingId;
      }

      id = R.id.account_welcome_new;
      MaterialTextView accountWelcomeNew = ViewBindings.findChildViewById(rootView, id);
      if (accountWelcomeNew == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      CropImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      // Fetched as a plain View because only its id matters here; it is wrapped in its own binding
      // on the next line.
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // Whatever HeaderPatternBackgroundBinding.bind throws is not caught here, so it leaves this
      // method directly and the lookups after this point never run.
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.login_form_splitter;
      // Any view class with this id is accepted, since the variable is a plain View.
      View loginFormSplitter = ViewBindings.findChildViewById(rootView, id);
      if (loginFormSplitter == null) {
        break missingId;
      }

      id = R.id.no_registration_container;
      LinearLayout noRegistrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (noRegistrationContainer == null) {
        break missingId;
      }

      id = R.id.register_container;
      LinearLayout registerContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerContainer == null) {
        break missingId;
      }

      id = R.id.rewards_button_container;
      // Like header_pattern_container, this view is looked up as a plain View and then wrapped in
      // its own binding.
      View rewardsButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsButtonContainer == null) {
        break missingId;
      }
      // Also not caught; a failure here ends bind before the toolbar and top bar lookups.
      RewardsAccountButtonBinding binding_rewardsButtonContainer = RewardsAccountButtonBinding.bind(rewardsButtonContainer);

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
      RelativeLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // This is the last check, so getting past it means every lookup returned a view.
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed, so a root of the wrong type fails here
      // with ClassCastException rather than with the missing-view message. The nested bindings are
      // passed in place of the raw views found for their ids.
      return new FragmentAccountBinding((LinearLayout) rootView, accountAppSettingsButton,
          accountBtnDeleteAccount, accountButtonsContainer, accountCookiePolicyButton, accountCrest,
          accountCrestLoggedOut, accountDeleteButton, accountDevMode, accountEditProfile,
          accountFanId, accountFanIdLabel, accountIdsContainer, accountLetsMakeItOfficial,
          accountLicensesButton, accountLoggedInContainer, accountLoggedOutContainer,
          accountLoginButton, accountLogoutButton, accountMenuBottomSheet,
          accountNotificationsButton, accountPageAppVersion, accountPageContainer,
          accountPrivacyPolicyButton, accountQrCode, accountRateAppButton, accountRegisterButton,
          accountRewardsButton, accountSubscriber, accountTermsOfUseButton, accountUserId,
          accountUsername, accountWelcome, accountWelcomeInstruction, accountWelcomeNew, appBar,
          backgroundImage, binding_headerPatternContainer, loginFormSplitter,
          noRegistrationContainer, registerContainer, binding_rewardsButtonContainer, toolbarBack,
          toolbarTitle, toolbarViews, topBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message; an id unknown to these resources would make it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup always surfaces as a NullPointerException with a message, never as a binding
    // holding null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
