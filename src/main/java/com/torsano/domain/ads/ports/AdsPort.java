package com.torsano.domain.ads.ports;

import androidx.lifecycle.LifecycleOwner;

/**
 * The ad context of the player screen that is showing, for the ad requests made while it shows.
 */
public interface AdsPort {
    void setAdContext(AdContext adContext, LifecycleOwner owner);

    AdContext loadAdContext();
}
