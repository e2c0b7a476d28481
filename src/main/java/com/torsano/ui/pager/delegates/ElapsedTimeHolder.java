/*
 * Mutable holder for one public long, elapsedMillis, which starts at zero.
 */
package com.torsano.ui.pager.delegates;

public final class ElapsedTimeHolder {
    public long elapsedMillis;
}
