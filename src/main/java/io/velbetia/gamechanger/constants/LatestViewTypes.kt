/*
 * Stores an Int type, while the companion gives the Video and News labels.
 */
package io.velbetia.gamechanger.constants

class LatestViewTypes (type: Int) {

    val type : Int

    companion object {
        const val VIDEO = "Video"
        const val NEWS = "News"
    }

    init {
        this.type = type
    }
}
