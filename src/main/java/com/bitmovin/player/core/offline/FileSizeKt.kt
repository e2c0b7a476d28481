package com.bitmovin.player.core.offline

import java.io.File

/**
 * Calculates the size of a given file in bytes.
 * If the file is a directory, it calculates the size of that directory recursively.
 *
 * @return The size of the file in bytes.
 */
internal fun File.sizeOf(): Long = this.computeSize()

private fun File.computeSize(): Long =
    if (exists()) {
        if (!isDirectory) {
            length()
        } else {
            // A directory counts its own length plus its children's sizes. A null listing adds 0,
            // and a file that doesn't exist counts as 0.
            length() + (listFiles()?.sumOf {
                it.computeSize()
            } ?: 0L)
        }
    } else {
        0L
    }
