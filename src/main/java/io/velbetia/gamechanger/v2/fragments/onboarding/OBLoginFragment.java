/*
 * Onboarding login page. The login button opens the login UI of the auth method supplied by
 * LoginManager. Skip moves to the next page through the host, cast to OnboardingActivity. When the
 * activity is created, if the fragment is visible and a user is already logged in, the page
 * advances on its own.
 */
package io.velbetia.gamechanger.v2.fragments.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.v2.activities.OnboardingActivity;

public class OBLoginFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "OBLoginFragment";

    private Context mContext;
    private View view;

    private AppCompatButton loginButton;
    private AppCompatButton skipButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_ob_login, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        loginButton = view.findViewById(R.id.onboarding_login_button);
        loginButton.setOnClickListener(this);

        skipButton = view.findViewById(R.id.ob_login_skip);
        skipButton.setOnClickListener(this);

        // isVisible is true only when the fragment is added, its view is attached and it is not
        // hidden. When it is false, no login check happens here.
        if(isVisible()) {
            if(LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {
                ((OnboardingActivity)getActivity()).goToNextPage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onboarding_login_button:
                // The host activity, not the fragment, is handed to showLoginUI, together with the
                // fixed value 1099.
                LoginManager.getInstance(mContext).getAuthMethod().showLoginUI(getActivity(), 1099);
                break;

            case R.id.ob_login_skip:
                ((OnboardingActivity)getActivity()).goToNextPage();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
