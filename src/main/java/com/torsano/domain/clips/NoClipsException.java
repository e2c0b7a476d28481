/*
 * Unchecked exception with a fixed message, plus one prebuilt shared instance that can be thrown.
 */
package com.torsano.domain.clips;

public final class NoClipsException extends RuntimeException {
    public static final NoClipsException instance = new NoClipsException();

    public NoClipsException() {
        super("No clips found");
    }
}
