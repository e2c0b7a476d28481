/*
 * Empty final class with no fields, constructors or methods declared.
 */
package com.torsano.domain.usecases.data;

public final class DataPlaceholder {
}
