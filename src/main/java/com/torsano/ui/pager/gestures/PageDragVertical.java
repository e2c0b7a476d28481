/*
 * Drag gesture carrying one float distance, with value-based equals and hashCode and a toString
 * such as PageDragVertical(distance=12.5).
 */
package com.torsano.ui.pager.gestures;

public final class PageDragVertical extends PageDragGesture {
    public final float distance;

    public PageDragVertical(final float distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PageDragVertical(distance=");
        sb.append(this.distance);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.distance);
    }

    /**
     * Float.compare treats NaN as equal to NaN and keeps 0.0f unequal to -0.0f, which matches
     * Float.hashCode, so equal objects always hash alike.
     */
    @Override
    public boolean equals(final Object o) {
        return this == o || (o instanceof PageDragVertical && Float.compare(this.distance, ((PageDragVertical)o).distance) == 0);
    }
}
