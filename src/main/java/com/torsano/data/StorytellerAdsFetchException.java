package com.torsano.data;

public final class StorytellerAdsFetchException extends RuntimeException {
    /**
     * The shared INSTANCE records its stack trace once, when the class initializes.
     */
    public static final StorytellerAdsFetchException INSTANCE = new StorytellerAdsFetchException();

    public StorytellerAdsFetchException() {
        super("Error fetching storyteller ads");
    }
}
