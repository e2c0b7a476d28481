/*
 * Shows a customer's match-day tickets for one product as swipeable pages and lets them add the
 * ticket on screen to a wallet. onCreate reads the ticket info and customer number from the
 * launching intent. When ticket info is present, it asks FortressGB for that product's tickets.
 * The answer arrives in ticketsPerProductData, which stores the list and builds the pager. Tapping
 * save reads the ticket on the current page, stores its barcode in barcodeText and asks FortressGB
 * to add it to the wallet. On success, the callback opens a URL built from a string resource, that
 * barcode and the returned wallet id, so it relies on a tap having run first.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.view.WindowCompat;
import androidx.viewpager.widget.ViewPager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.ticketing.TicketingMethod;
import io.velbetia.gamechanger.ticketing.fortress.FortressGB;
import io.velbetia.gamechanger.ticketing.fortress.models.AggregatedTicketInfo;
import io.velbetia.gamechanger.ticketing.fortress.models.MatchDayTicket;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity;
import io.velbetia.gamechanger.widgets.KKViewPager;

import java.util.HashMap;
import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class FortressMatchTicketActivity extends BaseActivity implements TicketingMethod.TicketsPerProductCallback {
    private static final String TAG = "FortressMatchTicketActi";


    private AppCompatImageButton backButton;
    private KKViewPager viewPager;
    private RelativeLayout saveToGPay;
    private Context mContext;
    private String barcodeText;

    private List<MatchDayTicket> matchDayTickets;
    private AggregatedTicketInfo ticketInfo;
    private String customerNumber;
    private FortressMatchTicketPageAdapter pagerAdapter;


    private View.OnClickListener saveToGPayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Both fields stay null until ticketsPerProductData runs, because viewPager is only
            // looked up in displayMatchDayTickets. Taps made before the tickets arrive do nothing.
            if (FortressMatchTicketActivity.this.matchDayTickets == null || viewPager == null) {
                return;
            }

            Log.d(TAG, "onClick: " + FortressMatchTicketActivity.this.matchDayTickets.size());
            Log.d(TAG, "getCurrentItem: " + viewPager.getCurrentItem());

            // The pager's adapter is built from this same list, so the current page index is also
            // the list index.
            MatchDayTicket matchDayTicket = FortressMatchTicketActivity.this.matchDayTickets.get(viewPager.getCurrentItem());

            if (matchDayTicket != null) {
                // Kept in a field because openWalletLink runs later, from the wallet callback, and
                // needs this barcode.
                barcodeText = matchDayTicket.barcodeText;
                HashMap<String, String> customParams = new HashMap<>();
                customParams.put("Bar Code", matchDayTicket.barcodeText);
                // The barcode goes to FortressGB under the key "Bar Code"; the result comes back
                // through addToWalletCallback.
                FortressGB.INSTANCE.addSeasonTicketToWallet(FortressMatchTicketActivity.this.mContext, FortressMatchTicketActivity.this.addToWalletCallback, customParams);
            }



        }
    };

    /**
     * These BaseActivity hooks return the toolbar views (top) and the container (bottom).
     */
    @Override
    protected View getTopPaddingView() {
        return findViewById(R.id.toolbar_views);
    }

    @Override
    protected View getBottomPaddingView() {
        return findViewById(R.id.container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the content draw behind the system bars. applyEdgeToEdgeInsets runs after
        // setContentView so the views it needs exist.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.ticketing_fortress_match_ticket_activity);
        applyEdgeToEdgeInsets();

        // FLAG_SECURE keeps the ticket screen out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The application context is used for the SDK calls, the page adapter, the string lookup
        // and the toast.
        mContext = getApplicationContext();

        boolean is_tablet = getResources().getBoolean(R.bool.is_tablet);
        boolean landscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);

        // The screen is locked to portrait unless the device is a tablet and landscape is allowed.
        // For example, a phone, or a tablet with landscape_allowed false, stays portrait.
        if (!is_tablet || !landscapeAllowed) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        // The keys "TICKET_INFO" and "CUSTOMER_NUMBER" must match the ones the launching code puts
        // in the intent.
        ticketInfo = (AggregatedTicketInfo) intent.getSerializableExtra("TICKET_INFO");
        customerNumber = intent.getStringExtra("CUSTOMER_NUMBER");


        saveToGPay = findViewById(R.id.match_ticket_save_to_gpay);
        saveToGPay.setOnClickListener(saveToGPayListener);


        // With no ticket info, no request is sent, so the pager stays empty and the save button
        // does nothing.
        if (this.ticketInfo != null) {

            HashMap<String, String> customParams = new HashMap<>();
            customParams.put("Customer Number", this.customerNumber);
            customParams.put("Product Code", this.ticketInfo.productCode);

            FortressGB.INSTANCE.getTicketsPerProduct(mContext, this, customParams);
        }

        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Builds the wallet URL. The resource string is the encoded path, and the barcode and wallet
     * id are appended as further segments without re-encoding. For example, "a/b" with barcode
     * "123" and id "w9" gives "a/b/123/w9". An empty resource string or no stored barcode opens
     * nothing.
     */
    private void openWalletLink(String user_wallet_id) {

        String ticket_pass_url = mContext.getString(R.string.fortress_save_match_ticket_to_wallet);
        if (!ticket_pass_url.isEmpty()) {

            if (barcodeText != null) {
                Uri.Builder builder = new Uri.Builder();

                builder.encodedPath(ticket_pass_url);
                builder.appendEncodedPath(barcodeText);
                builder.appendEncodedPath(user_wallet_id);
                Uri uri = builder.build();

                Log.d(TAG, uri.toString());
                ChromeTabLauncher.INSTANCE.launchChromeTab(this, Uri.parse(uri.toString()));
            }

        }
    }

    /**
     * Answers the wallet request sent from the save click. Success opens the wallet link for the
     * returned id; failure shows a short toast.
     */
    private TicketingMethod.AddToWalletCallback addToWalletCallback = new TicketingMethod.AddToWalletCallback() {
        @Override
        public void ticketAddedToWalletSuccess(String user_wallet_id, String barcode) {
            FortressMatchTicketActivity.this.openWalletLink(user_wallet_id);
        }

        @Override
        public void ticketAddedToWalletError() {
            Toast.makeText(mContext,
                    "This pass cannot be added to your wallet",
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The list is stored before the pager is built so the save click can index into it.
     */
    @Override
    public void ticketsPerProductData(List<MatchDayTicket> ticketsPerProduct) {
        matchDayTickets = ticketsPerProduct;
        displayMatchDayTickets(ticketsPerProduct);
    }

    /**
     * Each call looks up the pager and gives it a new adapter over the given list.
     */
    private void displayMatchDayTickets(List<MatchDayTicket> ticketsPerProduct) {

        viewPager = findViewById(R.id.match_ticket_view_pager);
        pagerAdapter = new FortressMatchTicketPageAdapter(
                getSupportFragmentManager(), mContext, ticketsPerProduct, ticketInfo, customerNumber);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        // The indicator is attached after the adapter is set so it can read the page count.
        ScrollingPagerIndicator indicator = findViewById(R.id.indicator);
        indicator.attachToPager(viewPager);

    }

    @Override
    public void ticketsPerProductError() {
        Log.d(TAG, "ticketsPerProductError");
    }

    /**
     * Adds a slide-out transition to the normal back behaviour; the toolbar back button also goes
     * through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Wrapping the base context lets ViewPump interceptors apply to every view this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
