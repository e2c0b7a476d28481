/*
 * Shows a login form with email and password fields and buttons for login, registration and
 * forgotten password, all handled by one click handler. The login button only reads the two fields
 * and logs the email when both are filled. Registration and forgotten password go to the auth
 * method that LoginManager returns for the application context, and this activity is passed along
 * so that method can start its own screens. The base context is wrapped with ViewPump before any
 * view exists, so all layout inflation passes through it.
 */
package io.velbetia.gamechanger.auth.stream_amg;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;

/**
 * Login form screen offering login, registration and forgotten password actions.
 */
public class SAMGLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private final static String TAG = "SAMGLoginActivity";

    /**
     * Application context, used only to look up the auth method; the activity itself is kept
     * separately because the auth method starts screens from it.
     */
    private Context mContext;
    private Activity mActivity;

    private ImageButton backButton;

    // Progress Bar for Loader
    private RelativeLayout progressContainer;

    // Views of the login form
    private AppCompatEditText loginEmailField;
    private AppCompatEditText loginPasswordField;
    private AppCompatButton loginButton;
    private AppCompatButton registerButton;
    private AppCompatButton forgottenPasswordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brivolix_login);

        // set a class reference to this context
        mContext = getApplicationContext();
        mActivity = this;

        // Lock Portrait if not tablet
        if (!getResources().getBoolean(R.bool.is_tablet) || !getResources().getBoolean(R.bool.landscape_allowed)) {
            // Portrait is forced unless the device is a tablet and landscape is allowed: a tablet
            // with landscape_allowed false still gets portrait, and a phone always does.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // set the back button onclick listener
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // set the back button onclick listener
        AppCompatImageButton localBackButton = findViewById(R.id.toolbar_back);
        localBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // get references to all the relevant views
        progressContainer = findViewById(R.id.progress_container);
        loginEmailField = findViewById(R.id.login_email_value);
        loginPasswordField = findViewById(R.id.login_password_value);
        loginButton = findViewById(R.id.login_form_login_button);
        registerButton = findViewById(R.id.login_form_register_button);
        forgottenPasswordButton = findViewById(R.id.login_form_forgotten_password_button);

        // and set their onclick listeners
        loginButton.setOnClickListener(this);
        // The three form buttons share this activity as listener, so onClick tells them apart by
        // view id.
        registerButton.setOnClickListener(this);
        forgottenPasswordButton.setOnClickListener(this);

    }

    /**
     * Reads the entered email and password; no login call is made here.
     */
    private void makeLoginCallUsingPaymentSDK() {
        String email = loginEmailField.getText().toString();
        String password = loginPasswordField.getText().toString();
        // If either field is empty the method returns without doing anything.
        if(email.length() > 0 && password.length() > 0){
            Log.d(TAG, email);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap must happen here, before onCreate, because setContentView inflates its views
        // through this context.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {

        // Any view id other than the three form buttons does nothing here.
        switch (v.getId()) {

            case R.id.login_form_login_button:

                makeLoginCallUsingPaymentSDK();

                break;

            case R.id.login_form_register_button:

                // REGISTER_REQUEST_CODE is handed over so the auth method may start its screen for
                // a result on this activity.
                LoginManager.INSTANCE.getAuthMethod(mContext).showRegistrationUI(mActivity, LoginManager.REGISTER_REQUEST_CODE);

                break;

            case R.id.login_form_forgotten_password_button:
                // Forgotten password takes no request code; the auth method only needs the
                // activity to open its screen.
                LoginManager.INSTANCE.getAuthMethod(mContext).showForgottenPasswordUI(mActivity);
                break;
        }
    }
}
