/*
 * Shows a swipeable pager of season passes, optionally preceded by a membership card page, and
 * lets the user add the visible pass to a wallet. onCreate reads the passes and the starting page
 * from the launching intent, builds the page adapter, and hides the add-to-wallet row while the
 * membership page is selected. The wallet button maps the current page back to a pass index and
 * hands that pass to FortressGB together with addToWalletCallback. On success, the callback opens
 * a configured link built from the returned object and class ids. Screen capture is blocked for
 * the whole window.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.view.WindowCompat;
import androidx.viewpager.widget.ViewPager;

import com.auth0.android.jwt.JWT;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.AuthMethod;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.ticketing.TicketingMethod;
import io.velbetia.gamechanger.ticketing.fortress.FortressGB;
import io.velbetia.gamechanger.ticketing.fortress.models.Pass;
import io.velbetia.gamechanger.ticketing.fortress.models.SeasonPasses;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity;
import io.velbetia.gamechanger.widgets.KKViewPager;

import java.lang.reflect.Method;
import java.util.HashMap;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class FortressSeasonTicketActivity extends BaseActivity {

    private static final String TAG = "FortressSeasonTicket";
    private Context mContext;
    private KKViewPager viewPager;
    private FortressSeasonTicketPageAdapter pagerAdapter;
    private AppCompatImageButton backButton;
    private boolean showMembershipCard;
    /**
     * Read from the intent in onCreate and indexed by the wallet button; null when the
     * SEASON_PASSES extra is absent.
     */
    private SeasonPasses seasonPasses;
    private String customerNumber;
    private RelativeLayout saveToGPay;
    private LinearLayout addToWalletContainer;

    // -------------------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------------------
    @Override
    protected View getTopPaddingView()    { return findViewById(R.id.toolbar_views); }
    @Override
    protected View getBottomPaddingView() { return findViewById(R.id.container);    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the system bars; applyEdgeToEdgeInsets runs after
        // setContentView because the padding views above are looked up by id in the inflated
        // layout.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.ticketing_fortress_season_ticket_activity);
        applyEdgeToEdgeInsets();

        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        mContext = this;
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        boolean landscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);

        // Rotation stays free only on tablets whose resources also allow landscape; phones, and
        // tablets without that flag, are locked to portrait.
        if (isTablet && landscapeAllowed) { // Do nothing
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // When true, page 0 is the membership card and pass i sits on page i+1; the page listener
        // and the wallet button both rely on this offset.
        showMembershipCard = mContext.getResources().getBoolean(R.bool.fortress_show_membership_card);

        Intent intent = getIntent();
        seasonPasses = (SeasonPasses) intent.getSerializableExtra("SEASON_PASSES");
        // Defaults to the first page when the extra is absent.
        int startingPosition = intent.getIntExtra("STARTING_POSITION", 0);

        saveToGPay = findViewById(R.id.season_pass_save_to_gpay);
        saveToGPay.setOnClickListener(saveToGPayListener);
        addToWalletContainer = (LinearLayout) findViewById(R.id.ticketing_add_to_wallet_container);
        // The page listener is attached after setCurrentItem, so it never sees the starting page;
        // its visibility is set here instead. INVISIBLE keeps the row's space so the layout does
        // not jump between pages.
        if (showMembershipCard && startingPosition == 0) {
            addToWalletContainer.setVisibility(View.INVISIBLE);
        }


        // Wire the viewPager
        viewPager = (KKViewPager) findViewById(R.id.season_ticket_view_pager);
        // With the hide flag set the adapter gets no passes, so it shows only the membership page
        // if that is enabled, or no pages at all.
        if (!mContext.getResources().getBoolean(R.bool.fortress_hide_season_tickets)) {
            pagerAdapter = new FortressSeasonTicketPageAdapter(getSupportFragmentManager(), mContext, seasonPasses, showMembershipCard);
        } else {
            pagerAdapter = new FortressSeasonTicketPageAdapter(getSupportFragmentManager(), mContext, null, showMembershipCard);
        }
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the starting position is checked against the adapter's page
        // count.
        viewPager.setCurrentItem(startingPosition);
        viewPager.setAnimationEnabled(true);
        viewPager.setFadeEnabled(true);
        viewPager.setFadeFactor(0.6f);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Same rule as the initial check in onCreate, keeping the row in step as the user
                // swipes.
                if(showMembershipCard && position == 0) {
                    addToWalletContainer.setVisibility(View.INVISIBLE);
                } else {
                    addToWalletContainer.setVisibility(View.VISIBLE);
                }
            }
        });


        // Set up the ScrollingPagerIndicator
        final ScrollingPagerIndicator pagerIndicator = findViewById(R.id.indicator);
        pagerIndicator.attachToPager(viewPager);

        // Wire the back button
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private final View.OnClickListener saveToGPayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps the page back to a pass index. With the membership card on, page 0 becomes -1,
            // which has no wallet pass, and page 2 becomes pass 1; without the card, page and
            // index match.
            int selected = 0;
            if (FortressSeasonTicketActivity.this.viewPager != null) {
                selected = viewPager.getCurrentItem();
            }

            if (FortressSeasonTicketActivity.this.showMembershipCard) {
                selected--;
            }

            if (selected < 0) {
                Toast.makeText(mContext, R.string.ticketing_add_to_wallet_not_available, Toast.LENGTH_SHORT).show();
                return;
            }

            // Rejects missing passes and an index past the end of the list, which can happen when
            // the adapter was built without passes.
            if (FortressSeasonTicketActivity.this.seasonPasses != null
                    && FortressSeasonTicketActivity.this.seasonPasses.passes != null
                    && selected < FortressSeasonTicketActivity.this.seasonPasses.passes.size()) {
                Pass pass = FortressSeasonTicketActivity.this.seasonPasses.passes.get(selected);
                if (pass != null) {
                    HashMap<String,String> additionalInfo = new HashMap<>();
                    // The pass id is the only extra information sent with the wallet request.
                    additionalInfo.put("Customer Number", pass.id);
                    // FortressGB reports the outcome through addToWalletCallback, which either
                    // opens the wallet link or shows a toast.
                    FortressGB.INSTANCE.addSeasonTicketToWallet(mContext, addToWalletCallback, additionalInfo);
                } else {
                    Toast.makeText(mContext, R.string.ticketing_unable_to_load_pass, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, R.string.ticketing_unable_to_load_pass, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private final TicketingMethod.AddToWalletCallback addToWalletCallback = new TicketingMethod.AddToWalletCallback() {
        @Override
        public void ticketAddedToWalletSuccess(String classID, String objectID) {
            Log.d(TAG, "ticketAddedToWalletSuccess");
            // Both ids go straight into the link; an empty objectID means nothing is opened.
            openWalletLink(classID, objectID);
        }

        @Override
        public void ticketAddedToWalletError() {
            Toast.makeText(mContext,"This pass cannot be added to your wallet",Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Opens the configured save-to-wallet link for the given pass in a Chrome tab.
     * @param classID appended to the link after the object id
     * @param objectID appended to the link first; nothing is opened when empty
     */
    private void openWalletLink(String classID, String objectID) {
        // An empty configured string skips the whole step. For example, a base of base with
        // objectID o1 and classID c1 yields base/o1/c1.
        String uriString = mContext.getString(R.string.fortress_save_season_ticket_to_wallet);
        if (!TextUtils.isEmpty(uriString)) {
            if (!TextUtils.isEmpty(objectID)) {
                Uri.Builder builder = Uri.parse(uriString).buildUpon();
                // appendEncodedPath takes each id as already encoded, so reserved characters in
                // the ids are not escaped.
                builder.appendEncodedPath(objectID);
                builder.appendEncodedPath(classID);
                Uri formedUri = builder.build();

                Log.d(TAG, "openWalletLink: " + formedUri);
                ChromeTabLauncher.INSTANCE.launchChromeTab(this, formedUri);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the closing screen slides out to the right while the
        // previous one enters from the left.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every view this activity inflates goes through ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void failAndFinish(String msg) {
        Toast.makeText(FortressSeasonTicketActivity.this, msg, Toast.LENGTH_LONG).show();
        finish();
    }

    private JWT resolveValidatedJwt() {
        try {
            AuthMethod auth = LoginManager.INSTANCE.getAuthMethod(this);
            if (auth == null) {
                Log.w(TAG, "Auth method is null");
                return null;
            }
            Method m = auth.getClass().getMethod("getValidatedToken");
            Object obj = m.invoke(auth);
            if (obj == null) {
                Log.w(TAG, "Validated token is null");
                return null;
            }
            return (JWT) obj;
        } catch (Exception ex) {
            Log.w(TAG, "resolveValidatedJwt failed", ex);
            return null;
        }
    }

}
