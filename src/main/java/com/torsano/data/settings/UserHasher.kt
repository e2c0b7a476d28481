package com.torsano.data.settings

import java.security.MessageDigest

/**
 * Hashes user IDs, so only the hash of an app's external ID is stored or sent.
 */
internal object UserHasher {

    /**
     * SHA-256 of the UTF-8 bytes, as 64 lowercase hex digits.
     */
    fun hash(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        return digest.joinToString(separator = "") { byte -> "%02x".format(byte) }
    }

    /**
     * A null ID stays null.
     */
    @JvmName("hashNullable")
    fun hash(value: String?): String? = value?.let { hash(it) }
}
