package io.velbetia.gamechanger.security

object SecureKeys {
    // Load the native library
    init {
        // Runs on first access to SecureKeys. It throws UnsatisfiedLinkError if the library cannot
        // be loaded.
        System.loadLibrary("native-lib")
    }

    // Declare the native function
    external fun getSecureKey(key: SecureApiKey): String
}
