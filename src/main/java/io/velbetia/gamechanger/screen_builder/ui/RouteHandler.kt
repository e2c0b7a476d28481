/*
 * Route hosts are sent either to a navigation graph ID or to a lambda that receives the URI and an
 * optional activity.
 */
package io.velbetia.gamechanger.screen_builder.ui

import android.net.Uri
import androidx.fragment.app.FragmentActivity

sealed class RouteHandler(val host: String) {

    fun asUri(path: String? = null)  = "app://$host" + "/" + (path ?: "")

    class NavGraphRouteHandler(host: String, val navigationID: Int): RouteHandler(host)
    class LambdaRouteHandler(host: String, val lambda: (Uri, FragmentActivity?) -> Unit): RouteHandler(host)

}
