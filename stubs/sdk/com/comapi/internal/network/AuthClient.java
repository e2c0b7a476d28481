/* Stand-in for the CRM messaging SDK (not served by the registry): takes the token that answers a challenge. */
package com.comapi.internal.network;

public interface AuthClient {
    void authenticateWithToken(String token);
}
