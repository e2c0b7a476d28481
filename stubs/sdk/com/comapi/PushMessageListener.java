/* Stand-in for the CRM messaging SDK (not served by the registry): told of push messages the CRM sends. */
package com.comapi;

import com.google.firebase.messaging.RemoteMessage;

public interface PushMessageListener {
    void onMessageReceived(RemoteMessage message);
}
