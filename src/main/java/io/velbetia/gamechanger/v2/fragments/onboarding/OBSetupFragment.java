/*
 * Opening page of onboarding: it greets the user, then either starts the flow or skips it. A
 * logged-in user sees "Welcome" and their username on two lines; otherwise the layout's own text
 * stays. Continue logs Onboarding_Started and moves to the next OnboardingActivity page, while
 * Skip logs Onboarding_Skipped and goes straight to the main activity.
 */
package io.velbetia.gamechanger.v2.fragments.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.v2.activities.OnboardingActivity;

public class OBSetupFragment extends Fragment implements View.OnClickListener{

    private AppCompatTextView setupWelcome;
    private AppCompatButton setupContinue, setupSkip;

    private static final String TAG = "OBSetupFragment";

    private View view;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_ob_setup, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        setupWelcome = view.findViewById(R.id.ob_setup_welcome);
        if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {
            // The username follows a line break, so the greeting always takes two lines.
            setupWelcome.setText("Welcome\n" + LoginManager.getInstance(mContext).getAuthMethod().getUsername());
        }

        setupContinue = view.findViewById(R.id.ob_setup_button);
        setupSkip = view.findViewById(R.id.ob_setup_skip);

        setupContinue.setOnClickListener(this);
        setupSkip.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both events are sent with no parameters. Skip jumps past every later onboarding page
        // instead of stepping through them, and the host must be an OnboardingActivity for either
        // cast to work.
        switch (view.getId()) {
            case R.id.ob_setup_button: AnalyticsManager.getInstance(mContext).sendEvent("Onboarding_Started", null);
                ((OnboardingActivity)getActivity()).goToNextPage();
                break;
            case R.id.ob_setup_skip:
                AnalyticsManager.getInstance(mContext).sendEvent("Onboarding_Skipped", null);
                ((OnboardingActivity)getActivity()).goToMainActivity();
                break;
        }
    }
}
