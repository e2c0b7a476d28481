/*
 * Dialog version of the promo overlay, which takes its PromoOverlay from the fragment arguments
 * under "PROMO_OVERLAY". onViewCreated loads the promo image and makes a tap on it open the promo
 * link in a Chrome custom tab. The close button dismisses the dialog.
 */
package io.velbetia.gamechanger.versions.gamechanger.general;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.PromoOverlay;

public class PromoOverlayFragment extends DialogFragment {
    public static final String TAG = "PromoOverlayFragment";

    private Context mContext;
    private View view;
    private AppCompatImageButton closeButton;
    private AppCompatImageView promoImage;

    private PromoOverlay promoOverlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_promo_overlay, container, false);

        // Clears the window background so only the inflated layout is drawn. getDialog() must be
        // non-null here, so the fragment has to be shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = getContext();
        promoImage = view.findViewById(R.id.promo_overlay_image);
        closeButton = view.findViewById(R.id.promo_overlay_close);

        // Missing arguments leave promoOverlay null; then no image is loaded and the image gets no
        // click listener.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            promoOverlay = (PromoOverlay) bundle.getSerializable("PROMO_OVERLAY");
        }

        if (promoOverlay != null) {
            Log.d(TAG, GcApiUrlsJvm.IMAGE_HANDLER_URL + promoOverlay.getImageKey());
            Glide.with(mContext)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + promoOverlay.getImageKey())
                    .into(promoImage);
            promoImage.setOnClickListener(v -> {
                // Only a null link is skipped; any other string goes to Uri.parse and the
                // launcher. The context is read at tap time, not taken from mContext.
                if (promoOverlay.getUrl() != null) {
                    ChromeTabLauncher.INSTANCE.launchChromeTab(getContext(), Uri.parse(promoOverlay.getUrl()));
                }
            });
        }

        // Set whether or not a promo was found, so the dialog can always be dismissed.
        closeButton.setOnClickListener(v -> {
            this.dismiss();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
