package com.torsano.domain.usecases.data;

/**
 * The companion instance of {@link ClipComparators}.
 */
public final class SortCompanion {
}
