/* Stand-in for the CRM messaging SDK (not served by the registry): the service's answer to a request. */
package com.comapi.internal.network;

public interface ComapiResult<T> {
    boolean isSuccessful();
}
