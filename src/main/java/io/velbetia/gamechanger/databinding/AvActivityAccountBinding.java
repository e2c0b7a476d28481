/*
 * Wraps the account screen layout so callers get each required child view as a typed field instead
 * of repeated lookups. Both inflate overloads end in bind, which searches the inflated tree for 28
 * child ids in a fixed order. It builds an instance only when all of them are found; otherwise it
 * throws a NullPointerException naming the first absent id. The fields are final and set once in
 * the private constructor, so an instance stays tied to the one view tree it was bound from.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Instances can only come from bind or the inflate overloads, because the constructor is private.
 * Every public field is therefore a view that bind has already confirmed is present under the
 * root.
 */
public final class AvActivityAccountBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so callers reach the outermost view only through
     * the ViewBinding interface.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout accountButtonsContainer;

    @NonNull
    public final AppCompatImageView accountCrest;

    @NonNull
    public final AppCompatButton accountEditProfile;

    @NonNull
    public final AppCompatButton accountFcmButton;

    @NonNull
    public final LinearLayout accountLoggedInContainer;

    @NonNull
    public final LinearLayout accountLoggedOutContainer;

    @NonNull
    public final AppCompatButton accountLoginButton;

    @NonNull
    public final AppCompatButton accountLogoutButton;

    @NonNull
    public final CardView accountMenuBottomSheet;

    @NonNull
    public final AppCompatButton accountNotificationsButton;

    @NonNull
    public final LinearLayout accountPageContainer;

    @NonNull
    public final AppCompatButton accountPrivacyButton;

    @NonNull
    public final AppCompatButton accountRegisterButton;

    @NonNull
    public final LinearLayout accountRewardsBalanceContainer;

    @NonNull
    public final AppCompatTextView accountRewardsBalanceTag;

    @NonNull
    public final AppCompatTextView accountRewardsBalanceValue;

    @NonNull
    public final AppCompatButton accountRewardsButton;

    @NonNull
    public final AppCompatTextView accountSubscriber;

    @NonNull
    public final AppCompatButton accountTermsButton;

    @NonNull
    public final AppCompatButton accountTrackingOptionsButton;

    @NonNull
    public final AppCompatTextView accountUsername;

    @NonNull
    public final AppCompatTextView accountWelcome;

    @NonNull
    public final AppCompatTextView accountWelcomeInstruction;

    @NonNull
    public final AppCompatTextView accountWelcomeNew;

    @NonNull
    public final AppCompatTextView accountWelcomeTag;

    /**
     * Typed as a plain View rather than a widget subclass, so only View methods are available on
     * it without a cast.
     */
    @NonNull
    public final View loginFormSplitter;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageButton toolbarBack;

    /**
     * The non-null annotations hold because bind reaches this call only after every lookup has
     * returned a view.
     */
    private AvActivityAccountBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout accountButtonsContainer, @NonNull AppCompatImageView accountCrest,
            @NonNull AppCompatButton accountEditProfile, @NonNull AppCompatButton accountFcmButton,
            @NonNull LinearLayout accountLoggedInContainer,
            @NonNull LinearLayout accountLoggedOutContainer,
            @NonNull AppCompatButton accountLoginButton, @NonNull AppCompatButton accountLogoutButton,
            @NonNull CardView accountMenuBottomSheet,
            @NonNull AppCompatButton accountNotificationsButton,
            @NonNull LinearLayout accountPageContainer, @NonNull AppCompatButton accountPrivacyButton,
            @NonNull AppCompatButton accountRegisterButton,
            @NonNull LinearLayout accountRewardsBalanceContainer,
            @NonNull AppCompatTextView accountRewardsBalanceTag,
            @NonNull AppCompatTextView accountRewardsBalanceValue,
            @NonNull AppCompatButton accountRewardsButton, @NonNull AppCompatTextView accountSubscriber,
            @NonNull AppCompatButton accountTermsButton,
            @NonNull AppCompatButton accountTrackingOptionsButton,
            @NonNull AppCompatTextView accountUsername, @NonNull AppCompatTextView accountWelcome,
            @NonNull AppCompatTextView accountWelcomeInstruction,
            @NonNull AppCompatTextView accountWelcomeNew,
            @NonNull AppCompatTextView accountWelcomeTag, @NonNull View loginFormSplitter,
            @NonNull Toolbar toolbar, @NonNull AppCompatImageButton toolbarBack) {
        this.rootView = rootView;
        this.accountButtonsContainer = accountButtonsContainer;
        this.accountCrest = accountCrest;
        this.accountEditProfile = accountEditProfile;
        this.accountFcmButton = accountFcmButton;
        this.accountLoggedInContainer = accountLoggedInContainer;
        this.accountLoggedOutContainer = accountLoggedOutContainer;
        this.accountLoginButton = accountLoginButton;
        this.accountLogoutButton = accountLogoutButton;
        this.accountMenuBottomSheet = accountMenuBottomSheet;
        this.accountNotificationsButton = accountNotificationsButton;
        this.accountPageContainer = accountPageContainer;
        this.accountPrivacyButton = accountPrivacyButton;
        this.accountRegisterButton = accountRegisterButton;
        this.accountRewardsBalanceContainer = accountRewardsBalanceContainer;
        this.accountRewardsBalanceTag = accountRewardsBalanceTag;
        this.accountRewardsBalanceValue = accountRewardsBalanceValue;
        this.accountRewardsButton = accountRewardsButton;
        this.accountSubscriber = accountSubscriber;
        this.accountTermsButton = accountTermsButton;
        this.accountTrackingOptionsButton = accountTrackingOptionsButton;
        this.accountUsername = accountUsername;
        this.accountWelcome = accountWelcome;
        this.accountWelcomeInstruction = accountWelcomeInstruction;
        this.accountWelcomeNew = accountWelcomeNew;
        this.accountWelcomeTag = accountWelcomeTag;
        this.loginFormSplitter = loginFormSplitter;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
    }

    /**
     * Returns the same LinearLayout that bind cast from its argument, which is the view a caller
     * passes to setContentView or adds to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached tree: passing a null parent means LayoutInflater cannot build layout
     * params for the root element from a parent, so the caller attaches the root itself.
     */
    @NonNull
    public static AvActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true. With attach set to
        // true, LayoutInflater returns the parent instead of the layout's root, and bind needs the
        // root to search from. The parent is still passed so the root's layout params are created
        // for that parent type.
        View root = inflater.inflate(R.layout.av_activity_account, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call below throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the optional addView, so the binding is built from a tree that is already
        // attached when attachment was requested.
        return bind(root);
    }

    /**
     * Each lookup overwrites id before it tests the result. When several views are absent, the one
     * reported is the earliest in this order. For example, if both account_crest and toolbar were
     * absent, id would still hold R.id.account_crest when the break fires, and the message would
     * name that entry.
     */
    @NonNull
    public static AvActivityAccountBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The labeled block has two ways out. The return at its end leaves the method once every
        // view is found, while any break skips past the return to the error path after the block.
        missingId: {
            id = R.id.account_buttons_container;
            // ViewBindings.findChildViewById searches only beneath rootView and returns the view
            // already typed to the local variable, so no explicit cast is written at each lookup.
            LinearLayout accountButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountButtonsContainer == null) {
                break missingId;
            }

            id = R.id.account_crest;
            AppCompatImageView accountCrest = ViewBindings.findChildViewById(rootView, id);
            if (accountCrest == null) {
                break missingId;
            }

            id = R.id.account_edit_profile;
            AppCompatButton accountEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (accountEditProfile == null) {
                break missingId;
            }

            id = R.id.account_fcm_button;
            AppCompatButton accountFcmButton = ViewBindings.findChildViewById(rootView, id);
            if (accountFcmButton == null) {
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
            AppCompatButton accountLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (accountLoginButton == null) {
                break missingId;
            }

            id = R.id.account_logout_button;
            AppCompatButton accountLogoutButton = ViewBindings.findChildViewById(rootView, id);
            if (accountLogoutButton == null) {
                break missingId;
            }

            id = R.id.account_menu_bottom_sheet;
            CardView accountMenuBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (accountMenuBottomSheet == null) {
                break missingId;
            }

            id = R.id.account_notifications_button;
            AppCompatButton accountNotificationsButton = ViewBindings.findChildViewById(rootView, id);
            if (accountNotificationsButton == null) {
                break missingId;
            }

            id = R.id.account_page_container;
            LinearLayout accountPageContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountPageContainer == null) {
                break missingId;
            }

            id = R.id.account_privacy_button;
            AppCompatButton accountPrivacyButton = ViewBindings.findChildViewById(rootView, id);
            if (accountPrivacyButton == null) {
                break missingId;
            }

            id = R.id.account_register_button;
            AppCompatButton accountRegisterButton = ViewBindings.findChildViewById(rootView, id);
            if (accountRegisterButton == null) {
                break missingId;
            }

            id = R.id.account_rewards_balance_container;
            LinearLayout accountRewardsBalanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountRewardsBalanceContainer == null) {
                break missingId;
            }

            id = R.id.account_rewards_balance_tag;
            AppCompatTextView accountRewardsBalanceTag = ViewBindings.findChildViewById(rootView, id);
            if (accountRewardsBalanceTag == null) {
                break missingId;
            }

            id = R.id.account_rewards_balance_value;
            AppCompatTextView accountRewardsBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (accountRewardsBalanceValue == null) {
                break missingId;
            }

            id = R.id.account_rewards_button;
            AppCompatButton accountRewardsButton = ViewBindings.findChildViewById(rootView, id);
            if (accountRewardsButton == null) {
                break missingId;
            }

            id = R.id.account_subscriber;
            AppCompatTextView accountSubscriber = ViewBindings.findChildViewById(rootView, id);
            if (accountSubscriber == null) {
                break missingId;
            }

            id = R.id.account_terms_button;
            AppCompatButton accountTermsButton = ViewBindings.findChildViewById(rootView, id);
            if (accountTermsButton == null) {
                break missingId;
            }

            id = R.id.account_tracking_options_button;
            AppCompatButton accountTrackingOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (accountTrackingOptionsButton == null) {
                break missingId;
            }

            id = R.id.account_username;
            AppCompatTextView accountUsername = ViewBindings.findChildViewById(rootView, id);
            if (accountUsername == null) {
                break missingId;
            }

            id = R.id.account_welcome;
            AppCompatTextView accountWelcome = ViewBindings.findChildViewById(rootView, id);
            if (accountWelcome == null) {
                break missingId;
            }

            id = R.id.account_welcome_instruction;
            AppCompatTextView accountWelcomeInstruction = ViewBindings.findChildViewById(rootView, id);
            if (accountWelcomeInstruction == null) {
                break missingId;
            }

            id = R.id.account_welcome_new;
            AppCompatTextView accountWelcomeNew = ViewBindings.findChildViewById(rootView, id);
            if (accountWelcomeNew == null) {
                break missingId;
            }

            id = R.id.account_welcome_tag;
            AppCompatTextView accountWelcomeTag = ViewBindings.findChildViewById(rootView, id);
            if (accountWelcomeTag == null) {
                break missingId;
            }

            id = R.id.login_form_splitter;
            // A plain View needs no narrowing, so any view carrying this id will pass the check.
            View loginFormSplitter = ViewBindings.findChildViewById(rootView, id);
            if (loginFormSplitter == null) {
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

            // The cast assumes the root element of the layout is a LinearLayout. Binding a view
            // whose type is different throws ClassCastException here, after all the child lookups
            // have succeeded.
            return new AvActivityAccountBinding((LinearLayout) rootView, accountButtonsContainer,
                    accountCrest, accountEditProfile, accountFcmButton, accountLoggedInContainer,
                    accountLoggedOutContainer, accountLoginButton, accountLogoutButton,
                    accountMenuBottomSheet, accountNotificationsButton, accountPageContainer,
                    accountPrivacyButton, accountRegisterButton, accountRewardsBalanceContainer,
                    accountRewardsBalanceTag, accountRewardsBalanceValue, accountRewardsButton,
                    accountSubscriber, accountTermsButton, accountTrackingOptionsButton,
                    accountUsername, accountWelcome, accountWelcomeInstruction, accountWelcomeNew,
                    accountWelcomeTag, loginFormSplitter, toolbar, toolbarBack);
        }
        // Reached only through a break, so id holds the value that failed. getResourceName turns
        // that integer into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built with concat, so the thrown text is the fixed prefix followed
        // directly by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
