/*
 * Holds the app-wide auth method, creating it lazily as a SportsAllianceAuth on the first request
 * and returning that same instance afterwards.
 */
package io.velbetia.gamechanger.auth

import android.content.Context
import io.velbetia.gamechanger.auth.sports_alliance.SportsAllianceAuth

object LoginManager {
    private const val TAG = "LoginManager"
    const val REGISTER_REQUEST_CODE = 1089
    const val LOGIN_REQUEST_CODE = 1099

    private var mAuthMethod: AuthMethod? = null

    fun getAuthMethod(mContext: Context) : AuthMethod {
        if (mAuthMethod == null) {
            // Only the first caller's context is used; contexts passed on later calls are ignored.
            mAuthMethod = SportsAllianceAuth(mContext)
        }

        return mAuthMethod!!
    }

    private var instanceContext: Context? = null

    /** Java-style access, LoginManager.getInstance(ctx).getAuthMethod(); same auth method. */
    @JvmStatic
    fun getInstance(mContext: Context): LoginManager {
        // Must be called before the no-argument getAuthMethod, which otherwise throws on the null
        // context.
        instanceContext = mContext
        return this
    }

    fun getAuthMethod(): AuthMethod = getAuthMethod(instanceContext!!)
}
