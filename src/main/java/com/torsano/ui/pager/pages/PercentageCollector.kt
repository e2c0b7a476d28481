/*
 * Turns a list of counts into whole percentages that add up to 100 and emits them to the wrapped
 * collector. Each count becomes a RoundingHelper with its index, floored percent and fractional
 * remainder. The leftover points go one by one through the order GroupBFloatComparator gives, and
 * GroupAComparator sorts the result again before emitting.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.usecases.data.GroupAComparator
import com.torsano.domain.usecases.data.GroupBFloatComparator
import com.torsano.domain.usecases.data.RoundingHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.floor

internal class PercentageCollector(
    private val collector: FlowCollector<List<Int>>,
    private val holder: PollPageViewModel,
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        val total = value.sum()
        val entries = value.mapIndexed { index, count ->
            val exact = count.toFloat() / total * 100f
            val floored = floor(exact)
            RoundingHelper(index, exact - floored, floored.toInt())
        }
        // Every share is rounded down; the points still missing to 100 go to the largest remainders.
        val byRemainder = entries.sortedWith(GroupBFloatComparator())
        var assigned = 0
        for (entry in byRemainder) {
            assigned += entry.percent
        }
        // Example: counts [1, 1, 1] give 33.33 each and floor to 33, so assigned is 99, left is 1,
        // and only the first entry in byRemainder becomes 34.
        var left = 100f - assigned
        for (entry in byRemainder) {
            if (left > 0f) {
                entry.percent++
                left -= 1f
            }
        }
        // The same RoundingHelper objects are sorted again, so the incremented percents carry into
        // the emitted list.
        val percent = byRemainder.sortedWith(GroupAComparator()).map { it.percent }
        collector.emit(percent)
    }
}
