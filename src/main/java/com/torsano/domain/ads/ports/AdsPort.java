package com.torsano.domain.ads.ports;

/**
 * Declares no methods, so implementing it imposes no contract.
 */
public interface AdsPort {
}
