/*
 * Holds one shared SingleStoryDataSourceFactory, created when this class is loaded.
 */
package com.torsano.data;

public abstract class SingleStoryDataSourceFactoryHolder {
    public static final SingleStoryDataSourceFactory factory = new SingleStoryDataSourceFactory();
}
