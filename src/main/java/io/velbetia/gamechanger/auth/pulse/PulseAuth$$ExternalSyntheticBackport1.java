/*
 * Declares an empty final class with no members in the pulse package.
 */
package io.velbetia.gamechanger.auth.pulse;

public final /* synthetic */ class PulseAuth$$ExternalSyntheticBackport1 {
}
