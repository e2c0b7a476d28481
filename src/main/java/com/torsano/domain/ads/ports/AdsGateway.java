package com.torsano.domain.ads.ports;

/**
 * The ad modules side of the ad requests: which module the ads come from.
 */
public interface AdsGateway {
    /** The id of the ad module in use, reported with ad analytics; null when there is none. */
    String currentModuleId();

    /** The ad modules the ads are asked from, in order; null or empty when there are none. */
    java.util.List<StorytellerModule> getModules();
}
