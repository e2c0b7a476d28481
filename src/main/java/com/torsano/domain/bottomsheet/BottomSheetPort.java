/*
 * Declares an empty public interface that has no abstract methods.
 */
package com.torsano.domain.bottomsheet;

public interface BottomSheetPort {
}
