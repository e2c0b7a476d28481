/*
 * Abstract root with no members; the gesture types in this package extend it either directly or
 * through PageDragGesture.
 */
package com.torsano.ui.pager.gestures;

public abstract class PageGesture {
}
