/*
 * Shows a full-screen promotional overlay for a PromoOverlay passed in the launching intent under
 * "PROMO_OVERLAY". onCreate loads the promo image with Glide from the image handler base URL plus
 * the overlay's image key. It reveals the close button only once that image is ready. Every tap
 * goes through the single onClick, which tells the views apart by id: the background and close
 * button dismiss the overlay, while the image logs an analytics event and opens the promo link in
 * a Chrome tab. Without an overlay in the intent, the activity finishes at once.
 */
package io.velbetia.gamechanger.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.PromoOverlay;

import java.util.HashMap;

public class PromoOverlayActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "PromoOverlayActivity";

    /**
     * Holds the application context rather than the activity, so Glide requests made with it
     * follow the application lifecycle, not this screen's.
     */
    private Context mContext;
    private RelativeLayout promoContainer;
    private AppCompatImageView promoImage;
    private AppCompatImageButton closeButton;
    /**
     * Read once from the intent; when it is null, onCreate finishes and attaches no listeners.
     */
    private PromoOverlay promoOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_overlay);

        mContext = getApplicationContext();

        promoContainer = findViewById(R.id.promo_overlay_container);
        promoImage = findViewById(R.id.promo_overlay_image);
        closeButton = findViewById(R.id.promo_overlay_close);

        Intent i = getIntent();
        promoOverlay = (PromoOverlay) i.getSerializableExtra("PROMO_OVERLAY");

        if(promoOverlay != null) {
            // With no image key nothing is loaded, but the listeners below are still attached, so
            // a tap on the container still dismisses.
            if(promoOverlay.getImageKey() != null) {
                Glide.with(mContext)
                        .load(mContext.getResources().getString(R.string.image_handler_url) + promoOverlay.getImageKey())
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide's defaults; the
                                // close button is not made visible on this path.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The close button appears only after a successful load, so it is
                                // never shown over an image that failed to arrive.
                                closeButton.setVisibility(View.VISIBLE);
                                // Returning false lets Glide go on to set the drawable into
                                // promoImage.
                                return false;
                            }
                        })
                        .into(promoImage);
            }

            promoImage.setOnClickListener(this);
            promoContainer.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        }
        else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // The container and close button share one branch. A tap on the image is handled by the
        // image's own listener, so it does not reach the container.
        switch (v.getId()) {
            case R.id.promo_overlay_container:
            case R.id.promo_overlay_close:
                finish();
                break;
            case R.id.promo_overlay_image:
                if(promoOverlay != null) {
                    // Without a URL, a tap on the image does nothing: no event is sent and no tab
                    // is opened.
                    if(promoOverlay.getUrl() != null) {
                        HashMap<String,String> eventDetails = new HashMap<>();
                        eventDetails.put("Promo_Title",promoOverlay.getTitle());
                        eventDetails.put("Promo_Link",promoOverlay.getUrl());
                        eventDetails.put("Promo_Location","Overlay Promo");
                        // The event is sent before the tab opens, carrying the title, the link and
                        // a fixed location label.
                        AnalyticsManager.getInstance(mContext).sendEvent("Promo_Selected",eventDetails);
                        // The activity itself, not mContext, is handed to the launcher, and the
                        // overlay stays open underneath the tab.
                        ChromeTabLauncher.getInstance(this).launchChromeTab(Uri.parse(promoOverlay.getUrl()));
                    }
                }
                break;
        }
    }
}
