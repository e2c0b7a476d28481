package io.velbetia.gamechanger.retrofit;

/**
 * Retry settings are accepted here but never applied. The static fields are not final, so any
 * caller can change these shared defaults.
 */
@Deprecated
public class DefaultRetryPolicy {

    /** Five seconds in milliseconds */
    public static int RETRY_5_SECONDS = 5000;
    /** The default number of retries */
    public static int DEFAULT_MAX_RETRIES = 1;
    /** The default backoff multiplier */
    public static float DEFAULT_BACKOFF_MULT = 1f;

    /**
     * Constructor. The arguments are accepted but not used.
     *
     * @param initialTimeoutMs The initial timeout for the policy.
     * @param maxNumRetries The maximum number of retries.
     * @param backoffMultiplier Backoff multiplier for the policy.
     */
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
    }
}
