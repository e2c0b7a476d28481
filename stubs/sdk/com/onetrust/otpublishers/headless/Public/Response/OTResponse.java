/* Stand-in for the cookie-consent SDK (not served by the registry): only what the app calls. */
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    private final String message;

    public OTResponse(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
