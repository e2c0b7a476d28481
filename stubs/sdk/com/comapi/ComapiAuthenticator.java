/*
 * Stand-in for the CRM messaging SDK (not served by the registry): answers the service's challenge with a
 * signed token when a session starts. The service can't be reached here, so no challenge ever comes.
 */
package com.comapi;

import com.comapi.internal.network.AuthClient;
import com.comapi.internal.network.ChallengeOptions;

public abstract class ComapiAuthenticator {
    public abstract void onAuthenticationChallenge(AuthClient authClient, ChallengeOptions challengeOptions);
}
