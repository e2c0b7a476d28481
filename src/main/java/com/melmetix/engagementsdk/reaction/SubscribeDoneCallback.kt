/*
 * Holds a lambda that returns a fixed subscribe-done message.
 */
package com.melmetix.engagementsdk.reaction

private val subscribeDoneCallback = { "Callback with subscribe done" }
