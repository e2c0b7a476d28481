package io.velbetia.gamechanger.retrofit;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Request whose response is parsed as a JSONObject. A non-null jsonRequest is sent as the JSON body.
 */
@Deprecated
public class JsonObjectRequest extends Request<JSONObject> {

    private final String mRequestBody;

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mRequestBody = jsonRequest == null ? null : jsonRequest.toString();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return mRequestBody == null ? new byte[0] : mRequestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
