/*
 * Declares an empty final class that has no fields or methods.
 */
package com.torsano.domain;

public final class DomainHolder {
}
