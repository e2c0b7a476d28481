package com.torsano.domain.clips;

/**
 * Holds the shared {@link MergeClipsWithAdsUseCaseFactory} instance.
 */
public abstract class ClipModule {
    /**
     * Created once when ClipModule is initialized and then shared. Its get() still returns a new
     * use case on each call.
     */
    public static final MergeClipsWithAdsUseCaseFactory instance = new MergeClipsWithAdsUseCaseFactory();
}
