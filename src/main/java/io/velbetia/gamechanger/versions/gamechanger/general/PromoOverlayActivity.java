/*
 * Full-screen promo overlay, started with a PromoOverlay in its intent extras under
 * "PROMO_OVERLAY". onCreate loads the promo image from the image handler URL and reveals the close
 * button once the image is ready. It also routes clicks on the image, the backdrop and the close
 * button to onClick. Tapping the backdrop or the close button finishes the activity. Tapping the
 * image sends a Promo_Selected analytics event and opens the promo link in a Chrome custom tab. A
 * promo with no image key ends the activity at once.
 */
package io.velbetia.gamechanger.versions.gamechanger.general;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.PromoOverlay;

import java.util.HashMap;

public class PromoOverlayActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "PromoOverlayActivity";

    private Context mContext;

    private RelativeLayout promoContainer;
    private AppCompatImageView promoImage;
    private AppCompatImageButton closeButton;
    private PromoOverlay promoOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_overlay);

        // Glide gets the application context, so the load is cleared in onDestroy.
        mContext = getApplicationContext();

        promoContainer = findViewById(R.id.promo_overlay_container);
        promoImage = findViewById(R.id.promo_overlay_image);
        closeButton = findViewById(R.id.promo_overlay_close);

        // Null when the extra is absent, which sends control to the finish branch below.
        promoOverlay = (PromoOverlay) getIntent().getSerializableExtra("PROMO_OVERLAY");
        if (promoOverlay != null && promoOverlay.getImageKey() != null) {
            // load promo image and show close button once it is loaded
            Glide.with(mContext)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + promoOverlay.getImageKey())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal failure
                            // handling; the close button's visibility is not touched on failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The close button is made visible only once the image is ready, so it
                            // is not shown over an empty overlay.
                            closeButton.setVisibility(View.VISIBLE);
                            // Returning false still lets Glide set the drawable into promoImage.
                            return false;
                        }
                    })
                    .into(promoImage);

            // Listeners are attached only in this branch; the else branch finishes before anything
            // can be tapped.
            promoImage.setOnClickListener(this);
            promoContainer.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The image and the container are separate click targets, so an image tap is handled by
        // its own case and does not also finish the activity.
        switch(v.getId()) {
            case R.id.promo_overlay_container:
            case R.id.promo_overlay_close:
                finish();
                break;
            case R.id.promo_overlay_image:
                // open promo link in Chrome tab and
                // send analytics event
                if (promoOverlay != null) {
                    // A null or empty link does nothing. Otherwise the event carries the title,
                    // the link and a fixed location label before the tab opens, and the overlay
                    // stays open behind it.
                    if (promoOverlay.getUrl() != null && !promoOverlay.getUrl().isEmpty()) {
                        HashMap<String, String> analyticsData = new HashMap<>();
                        analyticsData.put("Promo_Title", promoOverlay.getTitle());
                        analyticsData.put("Promo_Link", promoOverlay.getUrl());
                        analyticsData.put("Promo_Location", "Overlay Promo");
                        AnalyticsManager.INSTANCE.sendEvent("Promo_Selected", analyticsData);
                        ChromeTabLauncher.INSTANCE.launchChromeTab(this, Uri.parse(promoOverlay.getUrl()));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        Glide.with(mContext).clear(promoImage);
        super.onDestroy();
    }
}
