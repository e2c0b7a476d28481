/*
 * Exposes one eagerly created, shared instance of a class that holds no state.
 */
package com.torsano.domain.usecases.attributes;

public final class AttributeDefaults {

    public static final AttributeDefaults INSTANCE = new AttributeDefaults();

}
