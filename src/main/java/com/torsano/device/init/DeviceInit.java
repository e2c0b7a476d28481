/*
 * Declares an empty final class that has no fields or methods.
 */
package com.torsano.device.init;

public final class DeviceInit {
}
