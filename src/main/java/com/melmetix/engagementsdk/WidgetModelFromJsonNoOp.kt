/*
 * Private lambda with an empty body, so invoking it does nothing.
 */
package com.melmetix.engagementsdk

private val widgetModelFromJsonNoOpLog: () -> Unit = {
}
