/*
 * Stand-in for the CRM messaging SDK (not served by the registry): only what the app calls. There is no
 * CRM service here, so every call to it fails as an unreachable server's would: the callback's error()
 * gets an IOException. Reading a push message needs no server and works, for the CRM's own messages only.
 */
package com.comapi;

import android.util.Log;
import com.comapi.internal.network.ComapiResult;
import com.google.firebase.messaging.RemoteMessage;
import java.io.IOException;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class ComapiClient {
    private static final String TAG = "Comapi";

    private final ComapiConfig config;
    private final Service service = new Service();

    ComapiClient(ComapiConfig config) {
        this.config = config;
    }

    public Service service() {
        return service;
    }

    /**
     * A CRM push: its payload "data" (a JSON object) and "url" (the deep link, when there). A message
     * without that payload is not the CRM's: JSONException.
     */
    public static PushDetails parsePushMessage(RemoteMessage message) throws JSONException {
        Map<String, String> payload = message.getData();
        String data = payload.get("data");
        if (data == null) throw new JSONException("no CRM payload in the message");
        return new PushDetails(new JSONObject(data), payload.get("url"));
    }

    private void unreachable(String request, Callback<?> callback) {
        IOException failure = new IOException("CRM service unreachable (api space " + config.apiSpaceId + "): " + request);
        if (config.logConfig.logsToConsole()) {
            Log.d(TAG, failure.getMessage());
        }
        callback.error(failure);
    }

    public class Service {
        private final SessionService session = new SessionService();
        private final ProfileService profile = new ProfileService();

        public SessionService session() {
            return session;
        }

        public ProfileService profile() {
            return profile;
        }
    }

    public class SessionService {
        public void startSession(Callback<Session> callback) {
            unreachable("start session", callback);
        }

        public void endSession(Callback<ComapiResult<Void>> callback) {
            unreachable("end session", callback);
        }
    }

    public class ProfileService {
        public void updateProfile(Map<String, Object> profile, String eTag, Callback<ComapiResult<Map<String, Object>>> callback) {
            unreachable("update profile", callback);
        }
    }

    public static class PushDetails {
        private final JSONObject data;
        private final String url;

        PushDetails(JSONObject data, String url) {
            this.data = data;
            this.url = url;
        }

        public JSONObject getData() {
            return data;
        }

        public String getUrl() {
            return url;
        }
    }
}
