/*
 * Abstract, memberless subtype of PageGesture that PageDragReset and PageDragVertical extend.
 */
package com.torsano.ui.pager.gestures;

public abstract class PageDragGesture extends PageGesture {
}
