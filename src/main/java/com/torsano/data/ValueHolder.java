/*
 * Mutable pair of public fields: count starts at zero and label starts as an empty string.
 */
package com.torsano.data;

public final class ValueHolder {
    public int count;

    public String label = "";
}
