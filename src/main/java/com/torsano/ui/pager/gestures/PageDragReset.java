/*
 * Stateless drag gesture; it overrides no equals, so compare by identity against the shared
 * INSTANCE.
 */
package com.torsano.ui.pager.gestures;

public final class PageDragReset extends PageDragGesture {
    public static final PageDragReset INSTANCE = new PageDragReset();
}
