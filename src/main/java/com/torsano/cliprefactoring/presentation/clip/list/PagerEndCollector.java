/*
 * Collects page indexes from a flow and asks LoadClipsIfNeeded for more clips when the pager nears
 * its end. The ClipListState supplies the paging config, the can-paginate flag and the scroll
 * state that gate each call.
 */
package com.torsano.cliprefactoring.presentation.clip.list;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PagerEndCollector implements FlowCollector {
    public final ClipListState clipListState;
    public final PagerState pagerState;
    public final LoadClipsIfNeeded onLoadMore;

    public PagerEndCollector(ClipListState clipListState, PagerState pagerState, LoadClipsIfNeeded loadClipsIfNeeded) {
        this.clipListState = clipListState;
        this.pagerState = pagerState;
        this.onLoadMore = loadClipsIfNeeded;
    }

    // Requests more clips once the current page comes within the paging threshold of the end.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int intValue = ((Number) obj).intValue();
        ClipListState clipListState = this.clipListState;
        // All four checks must pass: a paging config exists, pagination is allowed, the list is
        // IDLE and the page is in range. For example, 20 pages with a buffer of 3 trigger from
        // index 17 on.
        if (clipListState.getPagingConfig() != null && clipListState.getCanPaginate()
                && clipListState.getListState() == ClipListScrollState.IDLE
                && intValue >= this.pagerState.getPageCount() - this.clipListState.getPagingConfig().getPageBuffer()) {
            this.onLoadMore.invoke();
        }
        return Unit.INSTANCE;
    }
}
