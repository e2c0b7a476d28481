package io.velbetia.gamechanger.melmetix

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.auth0.android.jwt.JWT

/**
 * Stub delegate: all MelmeTix features are disabled.
 */
object UZMelmeTixDelegate {

    fun createProfile(ssoJwt: JWT) { /* no-op */ }

    val contentSession: Boolean = true

    /**
     * Always returns null, so no link is ever handled or rewritten here.
     */
    fun handleWebLinks(context: FragmentActivity, uri: Uri): Uri? = null
}
