/*
 * Stateless gesture with no fields; equality falls back to identity, so compare against the shared
 * INSTANCE.
 */
package com.torsano.ui.pager.gestures;

public final class PageGestureCancel extends PageGesture {
    public static final PageGestureCancel INSTANCE = new PageGestureCancel();
}
