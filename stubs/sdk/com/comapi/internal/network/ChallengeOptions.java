/* Stand-in for the CRM messaging SDK (not served by the registry): the service's challenge to sign. */
package com.comapi.internal.network;

public interface ChallengeOptions {
    String getNonce();
}
