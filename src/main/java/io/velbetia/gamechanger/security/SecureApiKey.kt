package io.velbetia.gamechanger.security

// Enum for different API keys
enum class SecureApiKey {
    /**
     * These values are passed as they are to the native SecureKeys.getSecureKey.
     */
    FORTRESS_USER,
    FORTRESS_PASS
}
