package io.velbetia.gamechanger.retrofit;

@Deprecated
public class NetworkResponse {
    /**
     * Always null, so readers of data must handle a missing body.
     */
    public final byte[] data = null;
}
