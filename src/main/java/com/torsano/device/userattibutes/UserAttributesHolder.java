/*
 * Declares an empty final class that has no fields or methods.
 */
package com.torsano.device.userattibutes;

public final class UserAttributesHolder {
}
