/*
 * Holds a mutable list of ClipListRoute entries that starts empty.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation;

import java.util.ArrayList;

public final class EntryHistory {
    public final ArrayList<ClipListRoute> entries = new ArrayList<>();
}
