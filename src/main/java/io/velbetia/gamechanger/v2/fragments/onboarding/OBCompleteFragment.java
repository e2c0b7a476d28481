/*
 * Shows the last onboarding page. As soon as its activity is created it sends a local
 * "ONBOARDING_COMPLETE" broadcast and starts a Lottie animation two seconds later. Both buttons go
 * through one click handler, and that handler casts the host activity to OnboardingActivity. Back
 * returns to the previous page. Continue opens the main activity and then logs a completion event.
 */
package io.velbetia.gamechanger.v2.fragments.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.v2.activities.OnboardingActivity;

public class OBCompleteFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "OBCompleteFragment";

    private Context mContext;
    /**
     * Kept from onCreateView so that onActivityCreated can look up child views. The fragment
     * lifecycle runs onCreateView first, so it is set by then.
     */
    private View view;

    private AppCompatImageButton backButton;
    private AppCompatButton continueButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_ob_complete, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        backButton = view.findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this);

        continueButton = view.findViewById(R.id.ob_complete_continue);
        continueButton.setOnClickListener(this);

        // Send broadcast saying that onboarding is complete
        Intent intent = new Intent("ONBOARDING_COMPLETE");
        // Sent each time onActivityCreated runs, which is when the page's view is set up, not when
        // Continue is tapped. LocalBroadcastManager delivers it only to receivers in this app's
        // process.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        final LottieAnimationView animationView = view.findViewById(R.id.ob_complete_animation_view);
        // A Handler built with no arguments posts to the current thread's looper, here the main
        // thread. This delays playback by 2000 ms after setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animationView.playAnimation();
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        // Ids that match neither case fall through and do nothing.
        switch (v.getId()) {
            case R.id.toolbar_back:
                ((OnboardingActivity)getActivity()).goToPreviousPage();
                break;

            case R.id.ob_complete_continue:
                ((OnboardingActivity)getActivity()).goToMainActivity();
                // Logged after the navigation call, with no event data.
                AnalyticsManager.getInstance(mContext).sendEvent("Onboarding_Completed", null);
                break;
        }
    }
}
