/*
 * Onboarding page where the user picks a System, Light or Dark theme. Tapping a theme row saves
 * the mode name through StorageUtil, sends a Colour_Mode_Selected analytics event and highlights
 * that row; nothing in this class applies the theme. Back, Skip and Continue move between
 * OnboardingActivity pages, and Continue first plays a completion animation.
 */
package io.velbetia.gamechanger.v2.fragments.onboarding;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.OnboardingActivity;

import java.util.HashMap;

public class OBPreferencesFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "OBPreferencesFragment";

    private View view;
    private Context mContext;

    // Back button
    private AppCompatImageButton backButton;

    // Skip button
    private AppCompatButton skipButton;

    // Continue button
    private AppCompatButton continueButton;

    // Theme buttons
    private LinearLayout themeSystemMode, themeLightMode, themeDarkMode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_ob_preferences, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        backButton = view.findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this);

        skipButton = view.findViewById(R.id.ob_preferences_skip);
        skipButton.setOnClickListener(this);

        continueButton = view.findViewById(R.id.ob_preferences_continue);
        continueButton.setOnClickListener(this);


        // The three theme options are clickable LinearLayouts rather than buttons; onClick tells
        // them apart by id.
        themeSystemMode = view.findViewById(R.id.preferences_theme_system_mode);
        themeLightMode = view.findViewById(R.id.preferences_theme_light_mode);
        themeDarkMode = view.findViewById(R.id.preferences_theme_dark_mode);

        themeSystemMode.setOnClickListener(this);
        themeLightMode.setOnClickListener(this);
        themeDarkMode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A theme tap saves before the highlight changes. The chosen row gets the selected
        // background and the other two are cleared with resource 0, so at most one row looks
        // selected. No row is highlighted when the page opens, because the stored theme is not
        // read here.
        switch (view.getId()) {
            case R.id.preferences_theme_system_mode: selectThemeMode("System");
                themeSystemMode.setBackgroundResource(R.drawable.background_them_selected);
                themeLightMode.setBackgroundResource(0);
                themeDarkMode.setBackgroundResource(0);
                break;
            case R.id.preferences_theme_light_mode: selectThemeMode("Light");
                themeLightMode.setBackgroundResource(R.drawable.background_them_selected);
                themeSystemMode.setBackgroundResource(0);
                themeDarkMode.setBackgroundResource(0);
                break;
            case R.id.preferences_theme_dark_mode: selectThemeMode("Dark");
                themeDarkMode.setBackgroundResource(R.drawable.background_them_selected);
                themeSystemMode.setBackgroundResource(0);
                themeLightMode.setBackgroundResource(0);
                break;

            // Skip and Continue differ only in the animation: a tapped theme is already saved, and
            // if no row was tapped, storage is left as it was.
            case R.id.toolbar_back: ((OnboardingActivity)getActivity()).goToPreviousPage();
                break;

            case R.id.ob_preferences_skip: ((OnboardingActivity)getActivity()).goToNextPage();
                break;

            case R.id.ob_preferences_continue: completeStep();
        }
    }

    /**
     * Saves the mode string exactly as given, so readers of the theme preference see one of
     * "System", "Light" or "Dark". The same string is sent as the Colour_Mode parameter. Tapping
     * the same row again repeats both the save and the event.
     */
    private void selectThemeMode(String mode) {

        // Save theme
        Log.d(TAG, "Set mode: " + mode);
        StorageUtil.getInstance(mContext).saveThemePreference(mode);
        HashMap<String,String> params = new HashMap<>();
        params.put("Colour_Mode", mode);
        AnalyticsManager.getInstance(mContext).sendEvent("Colour_Mode_Selected", params);
    }

    /**
     * Shows the completion overlay and plays the animation. When the animation ends it moves to
     * the next page, then hides the overlay 600 ms later. Each call replaces any earlier listener.
     */
    private void completeStep() {

        RelativeLayout completeContainer = this.view.findViewById(R.id.ob_complete_container);
        LottieAnimationView animationView = this.view.findViewById(R.id.ob_complete_animation_view);
        completeContainer.setVisibility(View.VISIBLE);
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((OnboardingActivity)getActivity()).goToNextPage();

                // new Handler() binds to the looper of the thread running onAnimationEnd, and the
                // runnable hides the container captured from this call.
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        completeContainer.setVisibility(View.GONE);
                    }
                }, 600);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationView.playAnimation();

    }
}
