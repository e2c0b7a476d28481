/*
 * Tap gesture with two boolean flags, compared and hashed by both values and printed as
 * PageTapped(nearLeftEdge=..., isOutsideStoryViewport=...).
 */
package com.torsano.ui.pager.gestures;

public final class PageTapped extends PageGesture {
    public final boolean nearLeftEdge;

    public final boolean isOutsideStoryViewport;

    public PageTapped(final boolean nearLeftEdge, final boolean isOutsideStoryViewport) {
        this.nearLeftEdge = nearLeftEdge;
        this.isOutsideStoryViewport = isOutsideStoryViewport;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PageTapped(nearLeftEdge=");
        sb.append(this.nearLeftEdge);
        sb.append(", isOutsideStoryViewport=");
        sb.append(this.isOutsideStoryViewport);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Maps each flag to 0 or 1 and returns the first times 31 plus the second. False/false gives
     * 0, false/true gives 1, true/false gives 31 and true/true gives 32, so all four states hash
     * differently.
     */
    @Override
    public int hashCode() {
        final boolean nearLeftEdge = this.nearLeftEdge;
        int i = 1;
        int n;
        if (nearLeftEdge) {
            n = 1;
        }
        else {
            n = 0;
        }
        int n2;
        // The assignment copies n into n2, and the body only ever sets 1 when n2 is already
        // nonzero, so n2 always ends equal to n.
        if ((n2 = n) != 0) {
            n2 = 1;
        }
        if (!this.isOutsideStoryViewport) {
            i = 0;
        }
        return n2 * 31 + i;
    }

    /**
     * Equal only to another PageTapped whose two flags both match; null or any other type returns
     * false.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PageTapped) {
            if (this.nearLeftEdge != ((PageTapped)other).nearLeftEdge) {
                return false;
            }
            if (this.isOutsideStoryViewport != ((PageTapped)other).isOutsideStoryViewport) {
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }
}
