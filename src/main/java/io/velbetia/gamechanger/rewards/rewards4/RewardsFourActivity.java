/*
 * Shows the rewards screen and switches its sections by the numeric status the rewards provider
 * reports. onCreate looks up every view and then calls checkRewardsState. That method shows either
 * the linked-account panel with points and balance, or a not-linked panel whose message and single
 * button depend on the status. For status 2 the button opens a terms dialog, whose join button
 * asks the provider to register the user; onRegisterComplete then closes the dialog and reruns
 * checkRewardsState. The points callbacks report the result of a points award as a snackbar over
 * the content root.
 */
package io.velbetia.gamechanger.rewards.rewards4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.rewards.RewardsActionEnum;
import io.velbetia.gamechanger.rewards.RewardsManager;
import io.velbetia.gamechanger.rewards.RewardsMethod;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity;

public class RewardsFourActivity extends BaseActivity implements RewardsMethod.RegistrationCallback,
        RewardsMethod.AssignPointsCallback {

    private static final String TAG = "RewardsFourActivity";
    private static final int POPUP_ACTIVITY = 9300;

    /**
     * Application context, used for manager lookups and string resources; the dialog is built from
     * the activity itself instead.
     */
    private Context mContext;
    /**
     * Held so click listeners can hand this activity to the login UI.
     */
    private Activity mActivity;
    /**
     * Assigned by showDialog; onRegisterComplete dismisses it without a null check, so that
     * callback relies on showDialog having run first.
     */
    private Dialog termsDialog;

    private LinearLayout collectPointsContainer;
    private ConstraintLayout accountLinkedContainer;
    private LinearLayout balanceContainer;
    private LinearLayout pointsContainer;
    private ConstraintLayout rewardsAccountPointsContainer;
    private AppCompatTextView accountBalance;
    private AppCompatTextView accountBalanceLabel;
    private AppCompatTextView accountPoints;
    private AppCompatTextView accountPointsLabel;
    private AppCompatButton accountSpendPointsButton;
    private AppCompatButton accountButton;

    private LinearLayout notLinkedContainer;
    private AppCompatTextView notLinkedMessage;
    private AppCompatButton notLinkedButton;

    private LinearLayout howItWorksContainer;

    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_four);
        setTopPaddingView(findViewById(R.id.toolbar_views));
        applyEdgeToEdgeInsets();

        Log.d(TAG, "onCreate: ");

        mContext = getApplicationContext();
        mActivity = this;

        // Lock to portrait unless this is a tablet that allows landscape
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        boolean canGoLandscape = getResources().getBoolean(R.bool.landscape_allowed);
        // Portrait is forced unless both flags are true, so any phone, or a tablet whose
        // landscape_allowed is false, stays in portrait.
        if (!isTablet || !canGoLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        accountLinkedContainer = findViewById(R.id.rewards_account_linked_container);
        rewardsAccountPointsContainer = findViewById(R.id.rewards_account_points_container);
        accountPoints = findViewById(R.id.rewards_account_points);
        accountPointsLabel = findViewById(R.id.rewards_account_points_label);
        accountBalance = findViewById(R.id.rewards_account_balance);
        accountBalanceLabel = findViewById(R.id.rewards_account_balance_label);
        balanceContainer = findViewById(R.id.rewards_account_balance_container);
        accountSpendPointsButton = findViewById(R.id.rewards_account_spend_points_button);
        accountButton = findViewById(R.id.rewards_account_account_button);

        notLinkedContainer = findViewById(R.id.rewards_not_linked_container);
        notLinkedMessage = findViewById(R.id.rewards_not_linked_message);
        notLinkedButton = findViewById(R.id.rewards_not_linked_button);

        collectPointsContainer = findViewById(R.id.rewards_collect_points_container);

        howItWorksContainer = findViewById(R.id.rewards_how_it_works_container);

        // Runs after every view field is assigned, since each branch of the switch uses them.
        checkRewardsState();
    }

    /**
     * Status values are handled as: 1 linked, 2 needs linking through the terms dialog, 3 needs
     * activation, and anything else needs sign-in. Each call sets visibilities and replaces click
     * listeners, so rerunning it after registration does not stack handlers.
     */
    private void checkRewardsState() {

        RewardsManager rwMgr = RewardsManager.Companion.getInstance(mContext);
        int rewardsStatus = rwMgr.getRewardsProvider().rewardsStatus();

        // The default label sits before case 2, but Java still sends 2 to its own case; default
        // only catches unlisted values such as 0, and it ends with break, so nothing falls through
        // into case 2.
        switch (rewardsStatus) {
            case 1:
                notLinkedContainer.setVisibility(View.GONE);
                // The how-it-works section is hidden only in this branch; the other branches leave
                // its visibility as the layout set it.
                howItWorksContainer.setVisibility(View.GONE);
                accountLinkedContainer.setVisibility(View.VISIBLE);
                collectPointsContainer.setVisibility(View.VISIBLE);
                rewardsAccountPointsContainer.setVisibility(View.VISIBLE);
                // When the provider says not to show the balance, the container is left as it was
                // rather than hidden.
                if (rwMgr.getRewardsProvider().shouldShowRewardsBalance()) {
                    balanceContainer.setVisibility(View.VISIBLE);
                    accountBalance.setText(rwMgr.getRewardsProvider().getRewardsBalance());
                }
                accountPoints.setText(rwMgr.getRewardsProvider().getRewardsPoints());
                accountSpendPointsButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Listeners look up the manager again at click time instead of capturing
                        // rwMgr.
                        RewardsManager.Companion.getInstance(mContext).getRewardsProvider().openSpendPoints();
                    }
                });
                accountButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        RewardsManager.Companion.getInstance(mContext).getRewardsProvider().openRewardsAccount(mContext.getString(R.string.rewards_account_url));
                    }
                });
                break;
            case 3:
                collectPointsContainer.setVisibility(View.GONE);
                accountLinkedContainer.setVisibility(View.GONE);
                rewardsAccountPointsContainer.setVisibility(View.GONE);
                notLinkedContainer.setVisibility(View.VISIBLE);
                notLinkedMessage.setText(mContext.getString(R.string.rewards_not_activated));
                notLinkedButton.setText(mContext.getString(R.string.rewards_button_activate));
                notLinkedButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        RewardsManager.Companion.getInstance(mContext).getRewardsProvider().activateUserAccount(mContext.getString(R.string.rewards_activate_url));
                    }
                });
                break;
            // Covers users who are not signed in, and launches the login UI on this activity.
            default:
                collectPointsContainer.setVisibility(View.GONE);
                accountLinkedContainer.setVisibility(View.GONE);
                rewardsAccountPointsContainer.setVisibility(View.GONE);
                notLinkedContainer.setVisibility(View.VISIBLE);
                notLinkedMessage.setText(mContext.getString(R.string.rewards_sign_in_required));
                notLinkedButton.setText(mContext.getString(R.string.rewards_button_sign_in));
                notLinkedButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        LoginManager.INSTANCE.getAuthMethod(mContext).showLoginUI(
                                mActivity, 1099);
                    }
                });
                break;
            case 2:
                collectPointsContainer.setVisibility(View.GONE);
                accountLinkedContainer.setVisibility(View.GONE);
                rewardsAccountPointsContainer.setVisibility(View.GONE);
                notLinkedContainer.setVisibility(View.VISIBLE);
                notLinkedMessage.setText(mContext.getString(R.string.rewards_sign_in_required));
                notLinkedButton.setText(mContext.getString(R.string.rewards_button_link));
                notLinkedButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Linking goes through the terms dialog; registration starts only from its
                        // join button.
                        showDialog();
                    }
                });
                break;
        }
    }

    /**
     * Builds a new dialog on each call and stores it in termsDialog, replacing any earlier
     * reference.
     */
    public void showDialog() {

        termsDialog = new Dialog(this);

        termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps do nothing; only the close button or a
        // completed registration dismisses it.
        termsDialog.setCancelable(false);
        termsDialog.setContentView(R.layout.activity_rewards_four_terms_popup);

        AppCompatTextView popupMessage = termsDialog.findViewById(R.id.popup_text);
        // Needed so that links inside the popup text respond to taps.
        popupMessage.setMovementMethod(LinkMovementMethod.getInstance());

        AppCompatButton joinButton = termsDialog.findViewById(R.id.popup_button);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                RewardsManager rwMgr = RewardsManager.Companion.getInstance(mContext);
                // This activity, which implements the registration and points callbacks, fills
                // both leading arguments; the token comes from getValidatedToken on the current
                // auth method.
                rwMgr.getRewardsProvider().registerUserForRewards(RewardsFourActivity.this,
                        RewardsFourActivity.this,
                        LoginManager.INSTANCE.getAuthMethod(mContext).getValidatedToken());
            }
        });

        AppCompatImageButton closeButton = termsDialog.findViewById(R.id.toolbar_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                termsDialog.dismiss();
            }
        });
        termsDialog.show();
    }

    @Override protected void attachBaseContext(Context context) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to the views
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public void onRegisterComplete() {
        // Closes the terms dialog, then redraws the screen from the provider's current status.
        termsDialog.dismiss();
        checkRewardsState();
    }

    @Override
    public void assignPointsSuccess(RewardsActionEnum action) {
        // The manager builds the snackbar anchored to the window's content root, and this method
        // shows it.
        RewardsManager rwMgr = RewardsManager.Companion.getInstance(mContext);
        rwMgr.showSuccessSnackbar(this, action, findViewById(android.R.id.content), 0).show();
    }

    @Override
    public void assignPointsError() {
        RewardsManager rwMgr = RewardsManager.Companion.getInstance(mContext);
        rwMgr.showErrorSnackbar(this, findViewById(android.R.id.content), 0).show();
    }
}
