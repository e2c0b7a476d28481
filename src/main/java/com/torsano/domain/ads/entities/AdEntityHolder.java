/*
 * Declares an empty final class that has no fields or methods.
 */
package com.torsano.domain.ads.entities;

public final class AdEntityHolder {
}
