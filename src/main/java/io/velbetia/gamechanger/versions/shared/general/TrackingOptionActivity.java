package io.velbetia.gamechanger.versions.shared.general;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity;

/**
 *
 * Activity for managing if the user allows tracking or not.
 *
 */
public class TrackingOptionActivity extends BaseActivity {

    private static final String TAG = "TrackingOption";
    private Context mContext;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_option);

        mContext = getApplicationContext();

        setCustomBackgroundImage();
        setupBackButton();
        setupOptionsSwitch();
    }

    /**
     * Listen for changes of the tracking switch
     */
    private void setupOptionsSwitch() {

        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.tracking_switch);
        // The stored option is shown before the listener is attached, so showing it stores nothing.
        switchCompat.setChecked(StorageUtil.getInstance(mContext).getTrackingOption());
        // Each toggle writes straight to storage; there is no separate save step.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> handleTrackingOptionChanged(isChecked));
    }


    private void handleTrackingOptionChanged(boolean allowTracking) {
        // The switch adjusts the stored tracking option
        StorageUtil.getInstance(mContext).setTrackingOption(allowTracking);
    }

    //////////////////////////////////////////
    // Setup methods
    /////////////////////////////////////////

    private void setupBackButton() {
        final AppCompatImageButton button = (AppCompatImageButton) findViewById(R.id.toolbar_back);
        // The toolbar back button goes through onBackPressed, the same path as the system back
        // key.
        button.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Check to see if there is a custom image, and use it if it exists.
     */
    private void setCustomBackgroundImage() {
        RelativeLayout container = (RelativeLayout) findViewById(R.id.activity_container);
        // search for an image with the name - "notifications_background_image"
        final Resources resources = getApplicationContext().getResources();
        // getIdentifier returns 0 when the app package has no mipmap with this name, so the
        // layout's own background stays in place.
        int id = resources.getIdentifier("notifications_background_image", "mipmap", getApplicationContext().getPackageName());
        // make sure there is an image
        if (id > 0) {
            // If an image exists use that as the background
            container.setBackgroundResource(id);
        }
    }

}
