/*
 * A two-step password reset screen. The first step sends the typed email to
 * CognitoAuth.forgotPasswordInBackground. When the library asks for a reset code, the auth object
 * calls ResetCodeSent, which swaps the email form for the code form. The second step checks the
 * code and passwords locally before calling resetPassword. That call's result comes back through
 * PasswordResetSuccess or PasswordResetFailed. onCreate registers this activity as the
 * CognitoAuth's single forgotten-password listener, so callbacks go to whichever instance
 * registered last.
 */
package io.velbetia.gamechanger.auth.cognito_native;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.databinding.AuthCognitoForgottenPasswordActivityBinding;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity;

public class CognitoForgottenPasswordActivity extends BaseActivity implements CognitoAuth.ForgottenPasswordListener {

    private static final String TAG = "CognitoForgottenPasswor";

    private Context mContext;

    private CognitoAuth cognitoAuth;

    /**
     * Keeps the email sent in step one so ResetCodeSent can copy it into the second form's email
     * field.
     */
    private String userEmail;

    /**
     * The three lookaheads each demand one character class anywhere in the string, and the length
     * is capped at 150. For example, "abcDEF12" passes with exactly 8 characters, while "abcdefg1"
     * fails because it has no upper case letter.
     */
    private static final String passwordRegex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,150}$"; // Must be at least 8 characters containing at least one lower case, one uppercase, and one numeric character.

    private AuthCognitoForgottenPasswordActivityBinding binding;

    /**
     * Start of activity code
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AuthCognitoForgottenPasswordActivityBinding.inflate(getLayoutInflater());

        setTopPaddingView(binding.toolbarViews);
        applyEdgeToEdgeInsets();

        setContentView(binding.getRoot());

        mContext = getApplicationContext();

        String pageTitle = getIntent().getStringExtra("SCREEN_TITLE");
        String pageMessage = getIntent().getStringExtra("RESET_MESSAGE");
        // Both extras must be present before the layout defaults are replaced. showResetPasswordUI
        // supplies both, while showForgottenPasswordUI starts this screen with neither, so the
        // defaults stay.
        if (pageTitle != null && pageMessage != null) {
            binding.toolbarTitle.setText(pageTitle);
            binding.passwordChangeMessage.setText(pageMessage);
        }

        String emailAddress = getIntent().getStringExtra("EMAIL_ADDRESS");
        if (emailAddress != null) binding.emailValue.setText(emailAddress);

        // The cast throws ClassCastException unless LoginManager's configured auth method is a
        // CognitoAuth.
        cognitoAuth = ((CognitoAuth) LoginManager.INSTANCE.getAuthMethod(mContext));
        cognitoAuth.setForgottenPasswordListener(this);

        binding.continueButton.setOnClickListener(view -> sendForgottenPassword());

        binding.setPasswordButton.setOnClickListener(view -> setNewPassword());

        // Header
        binding.toolbarBack.setOnClickListener(view -> onBackPressed());
    }


    /**
     * Sets a new password.
     */
    private void setNewPassword() {
        binding.email2Error.setText("");
        binding.codeError.setText("");
        binding.newPasswordError.setText("");
        binding.repeatNewPasswordError.setText("");
        String email = binding.email2Value.getText().toString();
        String code = binding.codeValue.getText().toString();
        String newPassword = binding.newPasswordValue.getText().toString();
        String repeatPassword = binding.repeatNewPasswordValue.getText().toString();
        // Only the first failing check shows its error, because the fields were cleared above. The
        // code check is a minimum only: "12345" is rejected here, while "1234567" is passed on to
        // the server.
        if (email.length() == 0) {
            binding.email2Error.setText(getString(R.string.please_enter_email));
        } else if (code.length() < 6) {
            binding.codeError.setText(getString(R.string.please_enter_six_digits));
        } else if (!newPassword.matches(passwordRegex)) {
            binding.newPasswordError.setText(getString(R.string.password_invalid));
        } else if (!newPassword.equals(repeatPassword)) {
            binding.repeatNewPasswordError.setText(getString(R.string.passwords_not_matching));
        } else {
            // The email is used as the pool user ID for the confirm call.
            cognitoAuth.resetPassword(email, code, newPassword);
        }
    }

    /**
     * Sends a request for a forgotten password.
     */
    private void sendForgottenPassword() {

        userEmail = binding.emailValue.getText().toString();
        // The email is used as the user ID for the user pool lookup in forgotPasswordInBackground.
        if (userEmail != null) cognitoAuth.forgotPasswordInBackground(userEmail);
    }

    /**
     * Callback for when the reset code has been sent to the user's email.
     */
    @Override
    public void ResetCodeSent() {
        Toast.makeText(mContext, "Verification code sent", Toast.LENGTH_SHORT).show();
        // Moves the screen to the code step; this only happens after the server reports that the
        // reset code was sent.
        binding.enterEmailContainer.setVisibility(View.GONE);
        binding.enterCodeContainer.setVisibility(View.VISIBLE);
        binding.email2Value.setText(userEmail);
    }

    /**
     * Callback for when the password has been reset.
     */
    @Override
    public void PasswordResetSuccess() {
        Toast.makeText(mContext, "Password reset success", Toast.LENGTH_SHORT).show();
        // Closes the screen only on success. On failure the code form stays open so the user can
        // retry.
        finish();
    }

    /**
     * Callback for when the password could not be reset.
     */
    @Override
    public void PasswordResetFailed() {
        Toast.makeText(mContext, "Password reset failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
