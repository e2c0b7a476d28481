package io.velbetia.gamechanger.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Zips two [LiveData] sources into a single [LiveData] that only emits when both
 * sources have provided a value.
 */
fun <A, B> LiveData<A>.zip(b: LiveData<B>): LiveData<Pair<A, B>> {
    val data = MediatorLiveData<Pair<A, B>>()

    var ref1: A? = null
    var ref2: B? = null

    // A null value counts as not yet received. After both are set, every emission from either
    // source re-emits the latest pair.
    fun update() {
        val value1 = ref1
        val value2 = ref2
        if (value1 != null && value2 != null) {
            data.value = Pair(value1, value2)
        }
    }

    data.addSource(this) { value ->
        ref1 = value
        update()
    }

    data.addSource(b) { value ->
        ref2 = value
        update()
    }

    return data
}
