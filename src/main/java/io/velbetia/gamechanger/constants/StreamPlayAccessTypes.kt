/*
 * Stores an Int type, while the companion strings name the stream access kinds: OPEN,
 * LOGIN_REQUIRED, PAID, OIDC and NOT_AVAILABLE.
 */
package io.velbetia.gamechanger.constants

class StreamPlayAccessTypes(type: Int) {

    val type : Int

    companion object {
        const val OIDC = "OIDC"
        const val NOT_AVAILABLE = "NOT_AVAILABLE"
        const val LOGIN_REQUIRED = "LOGIN_REQUIRED"
        const val OPEN = "OPEN"
        const val PAID = "PAID"
    }

    init {
        this.type = type
    }
}
