/*
 * Lazy log message for session closing, built only when invoked.
 */
package com.melmetix.engagementsdk

object CloseSessionLog : () -> Any {
    override fun invoke(): Any {
        return "Closing the Session"
    }
}
