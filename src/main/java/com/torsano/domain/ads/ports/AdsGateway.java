package com.torsano.domain.ads.ports;

/**
 * Declares no methods, so any class may implement it.
 */
public interface AdsGateway {
}
