/*
 * Value holder pairing an input index, a rounding difference and a mutable output, with equality
 * and hashing over all three fields.
 */
package com.torsano.domain.usecases.data;

public final class RoundingHelper {
    public final float roundingDiff;
    public final int inputIndex;
    /**
     * The only mutable field, and because equals and hashCode read it, changing it changes the
     * hash.
     */
    public int output;

    public RoundingHelper(int inputIndex, float roundingDiff, int output) {
        this.inputIndex = inputIndex;
        this.roundingDiff = roundingDiff;
        this.output = output;
    }

    public String toString() {
        return "Helper(inputIndex=" + this.inputIndex + ", roundingDiff=" + this.roundingDiff + ", output=" + this.output + ')';
    }

    public int hashCode() {
        // For example, inputIndex 2, roundingDiff 0.0f and output 5 give (0 + 2*31)*31 + 5 = 1927.
        return ((Float.hashCode(this.roundingDiff) + (Integer.hashCode(this.inputIndex) * 31)) * 31) + Integer.hashCode(this.output);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoundingHelper)) {
            return false;
        }
        RoundingHelper roundingHelper = (RoundingHelper) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
        return this.inputIndex == roundingHelper.inputIndex && Float.compare(this.roundingDiff, roundingHelper.roundingDiff) == 0 && this.output == roundingHelper.output;
    }
}
