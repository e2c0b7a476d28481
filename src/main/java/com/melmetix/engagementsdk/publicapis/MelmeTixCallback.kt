package com.melmetix.engagementsdk.publicapis

/**
 * Result callback of the SDK's public calls: either a result or an error message.
 */
abstract class MelmeTixCallback<T> {
    abstract fun onResponse(result: T?, error: String?)
}
