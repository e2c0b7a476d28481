package io.velbetia.gamechanger.retrofit;

@Deprecated
public class NetworkResponse {
    /**
     * The HTTP status code of the answer.
     */
    public final int statusCode;

    /**
     * The body of the answer; null when it had none, so readers of data must handle a missing body.
     */
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
