/*
 * Generic first-in, first-out queue backed by an ArrayList that also accepts null items. Enqueue
 * appends at the end, and dequeue removes index 0, which shifts every remaining element.
 */
package com.melmetix.chat.utils

class Queue<T> {
    private val mutableElements: MutableList<T?> = ArrayList()
    /**
     * Returns the backing list typed as read-only, so it shows later changes.
     */
    val elements: List<T?>
        get() = mutableElements

    val isEmpty: Boolean
        get() = mutableElements.isEmpty()

    fun count(): Int {
        return mutableElements.size
    }

    fun enqueue(item: T?): Boolean {
        return mutableElements.add(item)
    }

    /**
     * Null here means either an empty queue or a null front item.
     */
    fun dequeue(): T? {
        if (!isEmpty) {
            return mutableElements.removeAt(0)
        }
        return null
    }

    fun peek(): T? {
        if (!isEmpty) {
            return mutableElements[0]
        }
        return null
    }

    override fun toString(): String {
        return mutableElements.toString()
    }
}
