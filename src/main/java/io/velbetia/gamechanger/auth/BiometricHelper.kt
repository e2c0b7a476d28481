package io.velbetia.gamechanger.auth

import android.content.Context
import android.content.SharedPreferences
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.Log

/**
 * Biometric sign-in for the login screens. After a successful password sign-in the user may
 * confirm with a biometric prompt; the email and password are then kept in encrypted preferences
 * and handed back after a later successful biometric prompt, so the screen can sign in again.
 */
class BiometricHelper(private val context: Context, private val listener: BiometricHelperListener) {

    interface BiometricHelperListener {
        fun onBiometricAuthenticationSucceeded(email: String?, password: String?)
        fun onBiometricAuthenticationError()
        fun onBiometricSetupSucceeded()
        fun onBiometricSetupError()
    }

    companion object {
        private const val TAG = "BiometricHelper"
        private const val PREFS = "biometric_preferences"
        private const val SECURE_PREFS = "biometric_secure_preferences"
        private const val KEY_ACTIVE = "biometric_active"
        private const val KEY_EMAIL = "biometric_email"
        private const val KEY_PASSWORD = "biometric_password"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    // Opened only when credentials are read or written: it needs the Android keystore.
    private fun securePrefs(): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            SECURE_PREFS,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /** True once biometric sign-in has been set up and not cleared. */
    fun isBiometricAuthenticationActive(): Boolean = prefs.getBoolean(KEY_ACTIVE, false)

    /**
     * True when biometric sign-in can be offered for this email: the device has enrolled
     * biometrics and sign-in is not already set up for the same email.
     */
    fun checkBiometricAuthentication(email: String?): Boolean {
        if (email.isNullOrEmpty() || !canAuthenticate()) return false
        return !(isBiometricAuthenticationActive() && checkForUsernameChange(email))
    }

    /** True when email is the one biometric sign-in was set up with (the username is unchanged). */
    fun checkForUsernameChange(email: String?): Boolean =
        email != null && email == prefs.getString(KEY_EMAIL, null)

    /** Asks for a biometric confirmation, then stores the credentials for later sign-ins. */
    fun setupBiometricLogin(email: String?, password: String?) {
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
            listener.onBiometricSetupError()
            return
        }
        showPrompt(
            onSuccess = {
                try {
                    securePrefs().edit()
                        .putString(KEY_EMAIL, email)
                        .putString(KEY_PASSWORD, password)
                        .apply()
                    prefs.edit().putBoolean(KEY_ACTIVE, true).putString(KEY_EMAIL, email).apply()
                    listener.onBiometricSetupSucceeded()
                } catch (e: Exception) {
                    Log.e(TAG, "setupBiometricLogin: $e")
                    listener.onBiometricSetupError()
                }
            },
            onError = { listener.onBiometricSetupError() }
        )
    }

    /** Asks for a biometric confirmation and hands back the stored credentials. */
    fun authenticate() {
        showPrompt(
            onSuccess = {
                try {
                    val secure = securePrefs()
                    listener.onBiometricAuthenticationSucceeded(
                        secure.getString(KEY_EMAIL, null),
                        secure.getString(KEY_PASSWORD, null)
                    )
                } catch (e: Exception) {
                    Log.e(TAG, "authenticate: $e")
                    listener.onBiometricAuthenticationError()
                }
            },
            onError = { listener.onBiometricAuthenticationError() }
        )
    }

    /** Forgets the stored credentials and turns biometric sign-in off. */
    fun clearBiometrics() {
        prefs.edit().clear().apply()
        try {
            securePrefs().edit().clear().apply()
        } catch (e: Exception) {
            Log.e(TAG, "clearBiometrics: $e")
        }
    }

    private fun canAuthenticate(): Boolean {
        val manager = context.getSystemService(BiometricManager::class.java) ?: return false
        return manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS
    }

    private fun showPrompt(onSuccess: () -> Unit, onError: () -> Unit) {
        val executor = ContextCompat.getMainExecutor(context)
        val prompt = BiometricPrompt.Builder(context)
            .setTitle(context.getString(R.string.use_biometric_sign_in))
            .setNegativeButton(context.getString(android.R.string.cancel), executor) { _, _ -> onError() }
            .build()
        prompt.authenticate(CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                onSuccess()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                Log.d(TAG, "onAuthenticationError: $errorCode $errString")
                onError()
            }
        })
    }
}
