/*
 * Stand-in for the cookie-consent SDK (not served by the registry): only what the app calls. There is no
 * consent service here, so a start always fails and no banner is due.
 */
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OTPublishersHeadlessSDK {
    public OTPublishersHeadlessSDK(Context context) {
    }

    public void startSDK(String domainUrl, String domainId, String language, Object params, OTCallback callback) {
        callback.onFailure(new OTResponse("no consent service for " + domainUrl + " (" + domainId + ")"));
    }

    public boolean shouldShowBanner() {
        return false;
    }

    public void setupUI(FragmentActivity activity, int uiType) {
    }
}
