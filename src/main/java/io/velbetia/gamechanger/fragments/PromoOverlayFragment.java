/*
 * Shows a promotional image in a dialog with a transparent window background and a close button.
 * The PromoOverlay comes from the arguments bundle. Its image key is joined to the image handler
 * URL resource and loaded by Glide. Tapping the image opens the promo's URL in a Chrome Custom Tab
 * when it has one, and the close button dismisses the dialog.
 */
package io.velbetia.gamechanger.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.PromoOverlay;

public class PromoOverlayFragment extends DialogFragment {

    public static final String TAG = "PromoOverlayFragment";

    // Root view
    private View view;

    // Context
    private Context mContext;

    // Views
    private AppCompatImageView promoImage;
    private AppCompatImageButton closeButton;

    /**
     * Local data object to hold promo overlay data
     */
    private PromoOverlay promoOverlay;

    public PromoOverlayFragment() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_promo_overlay, container, false);

        // Creates translucent dialog window
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        // Setup UI components
        promoImage = view.findViewById(R.id.promo_overlay_image);
        closeButton = view.findViewById(R.id.promo_overlay_close);

        // Get the arguments bundle
        Bundle args = getArguments();
        if (args != null) {
            // Expects a PromoOverlay stored under "PROMO_OVERLAY"; without it no image is loaded
            // and the image tap does nothing.
            promoOverlay = (PromoOverlay) args.getSerializable("PROMO_OVERLAY");
        }

        if(promoOverlay != null) {
            Log.d(TAG, mContext.getString(R.string.image_handler_url) + promoOverlay.getImageKey());

            // The image URL is the image handler base string with the promo's image key appended
            // directly, with no separator added.
            Glide.with(mContext)
                 .load(mContext.getString(R.string.image_handler_url) + promoOverlay.getImageKey())
                 .into(promoImage);

            promoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null URL the tap is ignored and the dialog stays open.
                    if (promoOverlay.getUrl() != null) {
                        // Open content within a Chrome Custom Tab
                        ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(promoOverlay.getUrl()));
                    }
                }
            });
        }

        // Wired regardless of whether promo data was present, so the dialog can always be
        // dismissed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
