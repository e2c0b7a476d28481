/*
 * Shows the rewards screen: a header whose layout depends on the rewards status, and a list of
 * page rows. onCreate registers broadcast listeners, finds views and creates the adapter, then
 * calls addScreenElements. addScreenElements reads the stored RewardsScreen, fills the header
 * through checkRewardsState and adds rows whose target users match the current status. When the
 * status is 1, it also requests transactions, which come back through getTransactionsList. A
 * successful login result with request code 1099 replaces the adapter and rebuilds the screen.
 * onInitialisionComplete re-runs the header logic.
 */
package io.velbetia.gamechanger.rewards.club_cash;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.BaseActivity;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.rewards.RewardsManager;
import io.velbetia.gamechanger.rewards.RewardsMethod;
import io.velbetia.gamechanger.rewards.adapters.RewardsPageAdapter;
import io.velbetia.gamechanger.rewards.page_model.RewardsPageDatum;
import io.velbetia.gamechanger.rewards.page_model.RewardsScreen;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ClubCashActivity extends BaseActivity implements
        RewardsPageAdapter.RewardsPageListener,
        RewardsMethod.TransactionsCallback,
        RewardsMethod.InitialiseCallback {

    private static final String TAG = "ClubCashActivity";
    /**
     * The application context, used for the singleton managers, storage and LocalBroadcastManager;
     * registering and unregistering go through the same instance.
     */
    private Context mContext;
    private Activity mActivity;

    private CoordinatorLayout rewardsContainer;
    private RelativeLayout rewardsProgress;
    private ImageButton backButton;
    private AppCompatTextView toolbarTitle;


    private LinearLayout notLinkedContainer;
    private AppCompatTextView notLinkedMessage;
    private AppCompatButton notLinkedButton;

    private LinearLayout accountLinkedContainer;
    private AppCompatTextView accountPoints;
    private AppCompatTextView accountPointsLabel;
    private AppCompatTextView accountPending;
    private AppCompatTextView accountPendingLabel;
    private LinearLayout pointsContainer;
    private LinearLayout pendingContainer;
    private AppCompatButton accountButton;

    private RecyclerView mRecyclerView;
    private RewardsPageAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    // Screen data
    private RewardsScreen rewardsScreenData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gc2_activity_rewards_club_cash);

        mContext = getApplicationContext();
        mActivity = this;

        // The order matters: setupUI must find the views and create mAdapter before
        // addScreenElements uses them.
        registerListeners();
        setupUI();
        addScreenElements();

    }


    /**
     * BroadcastReceiver - logs login, logout and entitlements broadcasts
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logs the three actions; it does not refresh the screen.
            switch (intent.getAction()) {
                case "login-successful":
                    Log.d(TAG, "mMessageReceiver - " + intent.getAction());
                    break;
                case "logout-successful":
                    Log.d(TAG, "mMessageReceiver - " + intent.getAction());
                    break;
                case "entitlements-successful":
                    Log.d(TAG, "mMessageReceiver - " + intent.getAction());
                    break;
            }
        }
    };

    private void registerListeners() {
        // One receiver is registered under three separate filters, and the single
        // unregisterReceiver call in onDestroy removes all of them.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));
    }

    /**
     * Chooses the header variant from the provider's integer status. 1 shows the linked container
     * with points and pending values. 2 and 3 show the requires-activating texts. Any other value
     * shows the not-logged-in texts. Button texts and messages are replaced only when the screen
     * data supplies them, otherwise the layout defaults remain.
     */
    private void checkRewardsState(RewardsScreen rewardsScreenData) {
        int rewardsStatus = RewardsManager.getInstance(mContext).getRewardsProvider().rewardsStatus();

        switch (rewardsStatus) {
            case 1:
                // Rewards are active
                notLinkedContainer.setVisibility(View.GONE);
                accountLinkedContainer.setVisibility(View.VISIBLE);

                accountPending.setText(RewardsManager.getInstance(mContext).getRewardsProvider().getPendingPoints());
                accountPoints.setText(RewardsManager.getInstance(mContext).getRewardsProvider().getRewardsPoints());

                if (rewardsScreenData.getHeroActiveButtonText() != null) {
                    accountButton.setText(rewardsScreenData.getHeroActiveButtonText());
                }

                // The click listener is set again on every call, so the latest screen data's
                // account URL is used.
                accountButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RewardsManager.getInstance(mContext).getRewardsProvider().openRewardsAccount(rewardsScreenData.getRewardsAccountUrl());
                    }
                });
                break;
            case 2:
            case 3:
                // Rewards Requires activation
                accountLinkedContainer.setVisibility(View.GONE);
                notLinkedContainer.setVisibility(View.VISIBLE);
                if (rewardsScreenData.getHeroRequiresActivatingButtonText() != null) {
                    notLinkedButton.setText(rewardsScreenData.getHeroRequiresActivatingButtonText());
                }
                if (rewardsScreenData.getHeroRequiresActivatingMessage() != null) {
                    notLinkedMessage.setText(rewardsScreenData.getHeroRequiresActivatingMessage());
                }
                notLinkedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RewardsManager.getInstance(mContext).getRewardsProvider().activateUserAccount(rewardsScreenData.getHeroRequiresActivatingButtonUrl());
                    }
                });
                break;
            // Includes status 4 and any unlisted value. The button starts the login UI with
            // request code 1099, which onActivityResult handles.
            default:
                // Rewards not active -
                accountLinkedContainer.setVisibility(View.GONE);
                notLinkedContainer.setVisibility(View.VISIBLE);
                if (rewardsScreenData.getHeroNotLoggedInButtonText() != null) {
                    notLinkedButton.setText(rewardsScreenData.getHeroNotLoggedInButtonText());
                }
                if (rewardsScreenData.getHeroNotLoggedInMessage() != null) {
                    notLinkedMessage.setText(rewardsScreenData.getHeroNotLoggedInMessage());
                }
                notLinkedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginManager.getInstance(mContext).getAuthMethod().showLoginUI(ClubCashActivity.this, 1099);
                    }
                });
                break;
        }
    }

    private void setupUI() {


        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbarTitle = findViewById(R.id.toolbar_title);

        rewardsProgress = findViewById(R.id.rewards_progress_container);
        rewardsContainer = findViewById(R.id.rewards_container);
        // Stays invisible until addRewardsPageData has filled the list.
        rewardsContainer.setVisibility(View.INVISIBLE);

        // Account Linked Layout
        accountLinkedContainer = findViewById(R.id.rewards_account_linked_container);
        accountPoints = findViewById(R.id.rewards_account_points);
        accountPointsLabel = findViewById(R.id.rewards_account_points_label);
        accountPending = findViewById(R.id.rewards_account_pending);
        accountPendingLabel = findViewById(R.id.rewards_account_pending_label);
        pendingContainer = findViewById(R.id.rewards_account_balance_container);
        accountButton = findViewById(R.id.rewards_account_account_button);

        // Not linked layout
        notLinkedContainer = findViewById(R.id.rewards_not_linked_container);
        notLinkedMessage = findViewById(R.id.rewards_not_linked_message);
        notLinkedButton = findViewById(R.id.rewards_not_linked_button);

        mRecyclerView = (RecyclerView) findViewById(R.id.rewards_page_recycler);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The activity is passed as the adapter's listener, which receives viewAllTransactions and
        // openMoreUrl.
        mAdapter = new RewardsPageAdapter(mContext, this);
        mRecyclerView.setAdapter(mAdapter);

        /** Allows the header background to be customised **/
        setCustomHeaderBackgroundImage();
    }

    private void setCustomHeaderBackgroundImage() {
        LinearLayout headerLayout = findViewById(R.id.rewards_header);
        // getIdentifier returns 0 when no mipmap named notifications_background_image exists, so
        // the layout's own background stays in place.
        int imageId = mContext.getResources().getIdentifier("notifications_background_image", "mipmap", mContext.getPackageName());
        if (imageId > 0) {
            headerLayout.setBackgroundResource(imageId);
        }
    }

    /**
     * Shows progress, reads the stored screen, then fills the header, title and rows. Nothing past
     * the progress step runs when storage has no RewardsScreen.
     */
    private void addScreenElements() {
        // Add the rewards page elements and logged in / connection status
        rewardsProgress.setVisibility(View.VISIBLE);

        rewardsScreenData = StorageUtil.getInstance(mContext).getRewardsScreen();


        if (rewardsScreenData != null) {

            checkRewardsState(rewardsScreenData);


            if (rewardsScreenData.getRewardsPageName() != null) {
                toolbarTitle.setText(rewardsScreenData.getRewardsPageName());
            }

            addRewardsPageData(rewardsScreenData.getRewardsPageData());
        }
    }


    /**
     * Keeps rows whose target users match the status: "not-logged-in" needs exactly 4, "active"
     * needs 1, "requires-activating" needs 2 or 3, and "" is always kept. Other values are
     * dropped. For example, with status 2 only "requires-activating" and "" rows are added.
     */
    private void addRewardsPageData(List<RewardsPageDatum> rewardsPageDatumList) {
        
        if (rewardsPageDatumList != null) {
            for (RewardsPageDatum rpd : rewardsPageDatumList) {
                switch (rpd.getRowTargetUsers()) {
                    case "not-logged-in":
                        if (RewardsManager.getInstance(mContext).getRewardsProvider().rewardsStatus() == 4) {
                            mAdapter.addRow(rpd);
                        }
                        break;
                    case "active":
                        if (RewardsManager.getInstance(mContext).getRewardsProvider().rewardsStatus() == 1) {
                            mAdapter.addRow(rpd);
                        }
                        break;
                    case "requires-activating":
                        if (RewardsManager.getInstance(mContext).getRewardsProvider().rewardsStatus() == 3
                                || RewardsManager.getInstance(mContext).getRewardsProvider().rewardsStatus() == 2) {
                            mAdapter.addRow(rpd);
                        }
                        break;
                    case "":
                        mAdapter.addRow(rpd);
                        break;
                }
            }
        }

        // Transactions are only fetched for status 1. The result arrives later through the
        // TransactionsCallback method getTransactionsList.
        if (RewardsManager.getInstance(mContext).getRewardsProvider().rewardsStatus() == 1) {
            // Make a call for transactions
            RewardsManager.getInstance(mContext).getRewardsProvider().getTransactionsList(this);

        }

        // Runs after rows are added and the transaction request is made, so progress is hidden
        // even while transactions are still pending.
        rewardsProgress.setVisibility(View.GONE);
        rewardsContainer.setVisibility(View.VISIBLE);

    }


    /**
     * Reads as many bytes as available() reports in one read call and decodes them with the
     * platform default charset. Returns null on IOException.
     */
    public String inputStreamToString(InputStream is) {
        try {
            byte[] bytes = new byte[is.available()];
            is.read(bytes, 0, bytes.length);
            return new String(bytes);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void getTransactionsList(ClubCashTransactions clubCashTransactions) {
        Log.d(TAG, "getTransactionsList");
        displayTransactionsList(clubCashTransactions);
    }

    /**
     * Ignores a null list and also a null adapter, which are both possible if the callback arrives
     * before setupUI.
     */
    private void displayTransactionsList(ClubCashTransactions clubCashTransactions) {
        if (clubCashTransactions != null && mAdapter != null) {
            mAdapter.addTransactionsList(clubCashTransactions);
        }

    }

    /**
     * overridePendingTransition applies to the transition started by the finish call just before
     * it, giving a slide-out to the right.
     */
    @Override
    public void onBackPressed() {
        this.finish();

        // Set our custom animation.
        overridePendingTransition(R.anim.enter_from_left,
                R.anim.exit_to_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors act on the views
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode);

        switch (requestCode) {
            // 1099 is the request code passed to showLoginUI from the not-logged-in header button.
            case 1099:
                if (resultCode == RESULT_OK) {
                    Log.d(TAG, "Login Request: RESULT_OK");

                    // Kick off a call to initialise the auth provider
                    LoginManager.getInstance(mContext).getAuthMethod().initialise();

                    // A fresh adapter is needed because addScreenElements only appends rows;
                    // reusing the old one would show both sets of rows.
                    mAdapter = new RewardsPageAdapter(mContext, this);
                    mRecyclerView.setAdapter(mAdapter);
                    addScreenElements();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses mContext so the same LocalBroadcastManager instance that registered the receiver
        // removes it.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void viewAllTransactions() {
        RewardsManager.getInstance(mContext).getRewardsProvider().openTransactionsList(this);
    }

    @Override
    public void openMoreUrl(String url) {
        // Only URLs that URLUtil accepts as valid are opened; anything else is ignored without
        // feedback.
        if(URLUtil.isValidUrl(url)) {
            ChromeTabLauncher.getInstance(this).launchChromeTab(Uri.parse(url));
        }
    }

    @Override
    public void onInitialisionComplete() {
        Toast.makeText(mContext,"onInitialisionComplete", Toast.LENGTH_SHORT).show();

        // Rebuilds only the header from the stored screen data; the list rows are not re-filtered.
        checkRewardsState(rewardsScreenData);
    }

    @Override
    public void onInitialisionFailed() {
        Log.d(TAG, "onInitialisionFailed");
    }
}
