package io.velbetia.gamechanger.retrofit;

import java.util.Collections;
import java.util.Map;

/**
 * Base of the Volley-shaped requests that OkHttpAdapter.enqueueRequest runs over OkHttp. Holds the
 * method, url and both listeners; subclasses override getHeaders, getParams, getBody and
 * getBodyContentType to shape what is sent.
 */
@Deprecated
public abstract class Request<T> {

    /** Supported request methods. Only POST carries a body; every other method is sent as GET. */
    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.Listener<T> mListener;
    private final Response.ErrorListener mErrorListener;
    private DefaultRetryPolicy mRetryPolicy;
    private Object mTag;

    public Request(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public Response.Listener<T> getListener() {
        return mListener;
    }

    public Response.ErrorListener getErrorListener() {
        return mErrorListener;
    }

    /** A label the caller gives the request (the screen's TAG). */
    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }

    /** Extra headers sent with the request. */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /** Form parameters of a POST; sent form-encoded when the body is empty. */
    public Map<String, String> getParams() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /** Raw body of a POST; empty by default, so a POST with params goes out form-encoded. */
    public byte[] getBody() throws AuthFailureError {
        return new byte[0];
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
