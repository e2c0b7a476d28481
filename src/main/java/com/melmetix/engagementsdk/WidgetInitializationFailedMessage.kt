/*
 * Private lambda giving the text for widget setup failing without a UUID-compliant user id.
 */
package com.melmetix.engagementsdk

private val widgetInitializationFailedMessage: () -> String = {
    "Widget Initialization Failed due no uuid compliant user id received for user"
}
