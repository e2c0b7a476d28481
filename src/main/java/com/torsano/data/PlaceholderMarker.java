/*
 * Declares nothing: a final class with no state and no behaviour.
 */
package com.torsano.data;

public final class PlaceholderMarker {
}
