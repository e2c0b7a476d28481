/*
 * Lets the user pick a System, Light or Dark colour mode. Tapping one of the three option boxes
 * stores that mode through StorageUtil and sends a Colour_Mode_Selected analytics event. It also
 * gives that box the selected background and clears the other two. The continue button finishes
 * with RESULT_OK and an empty Intent, so the caller learns only that the screen closed normally;
 * the chosen mode is read from storage. Back goes through onBackPressed.
 */
package io.velbetia.gamechanger.v2.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.HashMap;

public class ThemeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ThemeActivity";

    private Context mContext;

    private AppCompatImageButton backButton;

    private LinearLayout themeSystemMode;
    private LinearLayout themeLightMode;
    private LinearLayout themeDarkMode;

    private String themeMode;

    private AppCompatButton continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_theme);
        this.mContext = getApplicationContext();

        // Back button
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this);

        // Continue
        continueButton = findViewById(R.id.ob_preferences_continue);
        continueButton.setOnClickListener(this);

        // Theme selection boxes
        themeSystemMode = findViewById(R.id.preferences_theme_system_mode);
        themeLightMode = findViewById(R.id.preferences_theme_light_mode);
        themeDarkMode = findViewById(R.id.preferences_theme_dark_mode);
        themeSystemMode.setOnClickListener(this);
        themeLightMode.setOnClickListener(this);
        themeDarkMode.setOnClickListener(this);


        setThemeMode();
    }

    private void setThemeMode() {
    }

    @Override
    public void onClick(View v) {
        // Each tap saves its mode at once, so leaving through back still keeps the last mode
        // tapped.
        switch (v.getId()) {
            case R.id.toolbar_back:
                this.onBackPressed();
                break;
            case R.id.ob_preferences_continue:
                Intent intent = new Intent();
                // The result Intent carries no extras, so callers must not expect the mode in it.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.preferences_theme_system_mode:
                selectThemeMode("System");
                themeSystemMode.setBackgroundResource(R.drawable.background_them_selected);
                // A resource ID of 0 removes the background, so only the tapped box looks
                // selected.
                themeLightMode.setBackgroundResource(0);
                themeDarkMode.setBackgroundResource(0);
                break;
            case R.id.preferences_theme_light_mode:
                selectThemeMode("Light");
                themeLightMode.setBackgroundResource(R.drawable.background_them_selected);
                themeSystemMode.setBackgroundResource(0);
                themeDarkMode.setBackgroundResource(0);
                break;
            case R.id.preferences_theme_dark_mode:
                selectThemeMode("Dark");
                themeDarkMode.setBackgroundResource(R.drawable.background_them_selected);
                themeSystemMode.setBackgroundResource(0);
                themeLightMode.setBackgroundResource(0);
                break;
        }


    }

    private void selectThemeMode(String mode) {
        Log.d(TAG, "Set mode: " + mode);

        // The mode is stored exactly as given, as "System", "Light" or "Dark". The same string is
        // sent as the Colour_Mode event parameter.
        StorageUtil.getInstance(this.mContext).saveThemePreference(mode);

        HashMap<String, String> eventParameters = new HashMap<>();
        eventParameters.put("Colour_Mode", mode);
        AnalyticsManager.getInstance(this.mContext).sendEvent("Colour_Mode_Selected", eventParameters);
    }

    protected void attachBaseContext(Context newBase){
        // Wraps the context with ViewPump so its interceptors apply to this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
