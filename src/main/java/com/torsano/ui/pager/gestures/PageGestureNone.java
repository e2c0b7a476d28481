/*
 * Memberless gesture value exposed as a shared INSTANCE; with no equals override, two separately
 * built objects are never equal.
 */
package com.torsano.ui.pager.gestures;

public final class PageGestureNone extends PageGesture {
    public static final PageGestureNone INSTANCE = new PageGestureNone();
}
