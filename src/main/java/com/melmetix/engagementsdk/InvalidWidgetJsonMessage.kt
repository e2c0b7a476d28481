/*
 * Lambda giving the error text for unusable widget-model JSON.
 */
package com.melmetix.engagementsdk

internal val invalidWidgetJsonMsg: () -> String = { "Invalid json passed for get WidgetModel" }
