/* Stand-in for the CRM messaging SDK (not served by the registry): the settings the client is made with. */
package com.comapi;

import com.comapi.internal.log.LogConfig;

public class ComapiConfig {
    String apiSpaceId;
    ComapiAuthenticator authenticator;
    LogConfig logConfig = new LogConfig();
    PushMessageListener pushMessageListener;

    public ComapiConfig apiSpaceId(String apiSpaceId) {
        this.apiSpaceId = apiSpaceId;
        return this;
    }

    public ComapiConfig authenticator(ComapiAuthenticator authenticator) {
        this.authenticator = authenticator;
        return this;
    }

    public ComapiConfig logConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
        return this;
    }

    public ComapiConfig pushMessageListener(PushMessageListener pushMessageListener) {
        this.pushMessageListener = pushMessageListener;
        return this;
    }
}
