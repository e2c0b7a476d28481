/*
 * Onboarding page about location. Back and skip move the onboarding pager through the host, cast
 * to OnboardingActivity. Continue only asks the host to request location permissions and does not
 * change the page itself. The public completeStep shows a completion overlay, plays its animation,
 * advances to the next page when the animation ends and hides the overlay 600 ms later. Nothing in
 * this class calls completeStep.
 */
package io.velbetia.gamechanger.v2.fragments.onboarding;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.v2.activities.OnboardingActivity;

public class OBLocationFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "OBLocationFragment";

    private Context mContext;
    private View view;

    private AppCompatImageButton backButton;
    private AppCompatButton skipButton;
    private AppCompatButton continueButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_ob_location, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        backButton = view.findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this);

        skipButton = view.findViewById(R.id.ob_location_skip);
        skipButton.setOnClickListener(this);

        continueButton = view.findViewById(R.id.ob_location_continue);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                ((OnboardingActivity)getActivity()).goToPreviousPage();
                break;

            case R.id.ob_location_skip:
                ((OnboardingActivity)getActivity()).goToNextPage();
                break;

            case R.id.ob_location_continue:
                ((OnboardingActivity)getActivity()).requestLocationPermissions();
                break;
        }
    }

    /**
     * Needs the view from onCreateView, so it can only run after the view exists. Each call
     * replaces the animation's listeners, so one playback triggers at most one page change.
     */
    public void completeStep() {
        final RelativeLayout completeContainer = view.findViewById(R.id.ob_complete_container);
        LottieAnimationView animationView = view.findViewById(R.id.ob_complete_animation_view);

        completeContainer.setVisibility(View.VISIBLE);
        // Without this, repeated calls would stack end listeners and advance several pages in a
        // row.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((OnboardingActivity)getActivity()).goToNextPage();

                // Hiding is delayed 600 ms so the overlay still covers the page while the pager
                // moves on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        completeContainer.setVisibility(View.GONE);
                    }
                }, 600);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animationView.playAnimation();
    }
}
