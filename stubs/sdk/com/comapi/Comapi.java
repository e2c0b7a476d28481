/*
 * Stand-in for the CRM messaging SDK (not served by the registry): only what the app calls. Setting up
 * needs no server, so it succeeds on the device; the shared client is null until it has.
 */
package com.comapi;

import android.app.Application;

public final class Comapi {
    private static ComapiClient shared;

    private Comapi() {
    }

    public static void initialiseShared(Application app, ComapiConfig config, Callback<ComapiClient> callback) {
        shared = new ComapiClient(config);
        callback.success(shared);
    }

    public static ComapiClient getShared() {
        return shared;
    }
}
