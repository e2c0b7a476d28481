/*
 * Declares three elevation levels, whose ordinals run SURFACE 0, HIGH 1, LOW 2.
 */
package io.velbetia.gamechanger.constants

enum class Elevation {
    SURFACE,
    HIGH,
    LOW
}
