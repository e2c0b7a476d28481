/*
 * Base auth method holding, for one context, the login state, validated JWT, user name and ID,
 * entitlement flags and user segment data. Its login, registration, profile and token hooks are
 * no-ops or defaults that subclasses override. Each piece of state sits in a private field behind
 * an open getter and setter pair, and a Kotlin property forwards to that pair, so overriding the
 * functions changes what callers of either form see. logout and clearUserDetails reset different
 * parts of the state, and getUserSegments fills userSegmentData asynchronously from a view model.
 */
package io.velbetia.gamechanger.auth

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.auth0.android.jwt.JWT
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.melmetix.UZMelmeTixDelegate
import io.velbetia.gamechanger.models.user_segments.UserSegmentData
import io.velbetia.gamechanger.rewards.RewardsManager
import io.velbetia.gamechanger.screen_builder.ui.segmentation.UserSegmentationViewModel

open class AuthMethod(@JvmField val context: Context) {

    /**
     * Name of the shared-preferences file that clearUserDetails wipes, built from the package
     * name; for example, com.example becomes com.example.login_preferences.
     */
    @JvmField
    val loginPreferences: String = context.packageName + ".login_preferences"

    companion object {
        const val VIDEO_ENTITLEMENT = 0
        const val AUDIO_ENTITLEMENT = 1
    }

    // Subclasses override the accessor functions; the properties below give Kotlin callers the
    // property form of the same functions.
    private var userLoggedIn = false
    open fun isUserLoggedIn(): Boolean = userLoggedIn
    open fun setUserLoggedIn(value: Boolean) { userLoggedIn = value }
    var isUserLoggedIn: Boolean
        /**
         * The renamed JVM accessors avoid a clash with the isUserLoggedIn() and setUserLoggedIn()
         * functions, which would otherwise have the same JVM signatures.
         */
        @JvmName("isUserLoggedInProperty") get() = isUserLoggedIn()
        @JvmName("setUserLoggedInProperty") set(value) = setUserLoggedIn(value)
    @JvmField
    var userHasVideoEntitlements = false
    @JvmField
    var userHasAudioEntitlements = false

    open fun initialise() {
        // Creates the profile only when a validated token is present; with no token this does
        // nothing.
        validatedToken?.let { UZMelmeTixDelegate.createProfile(it) }
    }

    private var token: JWT? = null
    open fun getValidatedToken(): JWT? = token
    open fun setValidatedToken(value: JWT?) { token = value }
    var validatedToken: JWT?
        @JvmName("getValidatedTokenProperty") get() = getValidatedToken()
        @JvmName("setValidatedTokenProperty") set(value) = setValidatedToken(value)

    private var name: String? = null
    open fun getUsername(): String? = name
    open fun setUsername(value: String?) { name = value }
    var username: String?
        @JvmName("getUsernameProperty") get() = getUsername()
        @JvmName("setUsernameProperty") set(value) = setUsername(value)

    private var id: String? = null
    open fun getUserID(): String? = id
    open fun setUserID(value: String?) { id = value }
    var userID: String?
        @JvmName("getUserIDProperty") get() = getUserID()
        @JvmName("setUserIDProperty") set(value) = setUserID(value)

    private val TAG = "AuthMethod"

    /**
     * Null until the observer in getUserSegments delivers data, and reset to null by logout.
     */
    var userSegmentData: UserSegmentData? = null

    open fun showResetPasswordUI(activity: Activity, emailAddress: String) {}

    open fun hasRegistration(): Boolean {
        // Defaults to a boolean resource, so registration can be switched on or off without
        // overriding this method.
        return context.resources.getBoolean(R.bool.registration_enabled)
    }

    open fun showRegistrationUI(activity: Activity, requestCode: Int) {}
    open fun showLoginUI(activity: Activity, requestCode: Int) {}

    open fun showForgottenPasswordUI(activity: Activity) {}

    open fun showProfileUI(activity: Activity?) {}

    /**
     * Only signs out of the rewards provider, if one exists, and drops the segment data; the login
     * flag, token, entitlements and stored preferences are not touched here.
     */
    open fun logout() {
        val rewardsProvider = RewardsManager.getInstance(context).getRewardsProvider()
        rewardsProvider?.logout()
        userSegmentData = null
    }

    open fun refreshToken() {}

    open fun hasProfile(): Boolean {
        return true
    }

    open fun isPaidMember(): Boolean {
        return false
    }

    open fun getRefreshToken(): String? {
        return null
    }

    open fun getFirstName(): String? {
        return null
    }

    open fun getAuthFragment(): Fragment? {
        return null
    }

    open fun getCustomerNumber(context: Context): String? {
        Log.d(TAG, "getCustomerNumber: ")
        // The claim name comes from a string resource, and the result is null when no validated
        // token is held.
        return validatedToken?.getClaim(
            context.resources.getString(
                R.string.fortress_customer_id
            )
        )?.asString()
    }

    open fun getMembershipLevel(): String? {
        return null
    }

    open fun getKSession(entryId: String?) {}

    open fun clearUserDetails() {
        userHasVideoEntitlements = false
        userHasAudioEntitlements = false

        // Clears every key in the login preferences file, not only keys written by this class;
        // apply() writes the change asynchronously.
        val sp = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.clear()
        editor.apply()
    }

    open fun getAccessToken(): String? {
        return null
    }

    fun getUserSegments(activity: FragmentActivity?) {
        Log.d(TAG, "getUserSegments: 1")


        // Both an activity and a user ID are required; otherwise nothing is requested and
        // userSegmentData keeps its current value.
        if (activity != null && userID != null) {
            // The view model is keyed by user ID, so each user gets a separate instance scoped to
            // the activity, and a returning user reuses the existing one.
            val model = ViewModelProvider(
                activity,
                UserSegmentationViewModel.Factory(userID!!)
            ).get(
                userID!!,
                UserSegmentationViewModel::class.java
            )


            // The observer is tied to the activity's lifecycle, so userSegmentData updates on each
            // emission while the activity is active and stops when it is destroyed.
            model.userSegmentData.observe(activity as LifecycleOwner, Observer {
                Log.d(TAG, "getUserSegments 2: ${userSegmentData?.data?.attributes?.segments}")
                userSegmentData = it
            })
        }
    }
}
