/*
 * Holds one shared StoryComparatorsFactory for static access.
 */
package com.torsano.domain.usecases.data;

public abstract class StoryComparatorsHolder {
    public static final StoryComparatorsFactory comparatorsFactory = new StoryComparatorsFactory();
}
