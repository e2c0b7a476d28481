/*
 * Builds four composite comparators once, in the static initializer, and chains each one's keys
 * with Kotlin's then, so a later key only breaks ties left by earlier ones. Every chain starts
 * with pinned-first, then live-first. The Story and StoryReadStatus chains next apply a read or
 * status key, then a position or rank key and a publish-time key, both wrapped in nullsLast, and
 * end with an id-like tiebreak. Instances hold no state of their own.
 */
package com.torsano.domain.usecases.data;

import com.torsano.domain.entities.stories.Story;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryComparators {
    public static final Companion Companion = new Companion();
    public static final class Companion { }
    public static final Comparator<StoryReadStatus> defaultEntryOrder;
    public static final Comparator<StoryReadStatus> defaultItemOrder;
    public static final Comparator<Story> defaultStoryOrder;
    /**
     * Raw Comparator, so callers get no compile-time check of the element type.
     */
    public static final Comparator rankingOrder;

    static {
        PinnedStoryComparator pinnedStoryComparator = new PinnedStoryComparator();
        LiveStoryComparator liveStoryComparator = new LiveStoryComparator();
        // Example: an unpinned live story sorts before an unpinned non-live one published later,
        // because the live key decides before publish time is reached.
        defaultStoryOrder = ComparisonsKt.then(ComparisonsKt.then(ComparisonsKt.then(ComparisonsKt.then(ComparisonsKt.then(pinnedStoryComparator, liveStoryComparator), new StoryReadComparator()), ComparisonsKt.nullsLast(new StorySortOrderComparator())), ComparisonsKt.nullsLast(new PublishAtStoryComparator())), new StoryIdComparator());
        PinnedEntryComparator pinnedEntryComparator = new PinnedEntryComparator();
        LiveEntryComparator liveEntryComparator = new LiveEntryComparator();
        defaultEntryOrder = ComparisonsKt.then(ComparisonsKt.then(ComparisonsKt.then(ComparisonsKt.then(ComparisonsKt.then(pinnedEntryComparator, liveEntryComparator), new CompletedStatusComparator()), ComparisonsKt.nullsLast(new StoryItemPositionComparator())), ComparisonsKt.nullsLast(new PublishAtEntryComparator())), new StoryItemKeyComparator());
        PinnedItemComparator pinnedItemComparator = new PinnedItemComparator();
        LiveItemComparator liveItemComparator = new LiveItemComparator();
        defaultItemOrder = ComparisonsKt.then(ComparisonsKt.then(ComparisonsKt.then(ComparisonsKt.then(ComparisonsKt.then(pinnedItemComparator, liveItemComparator), new StoryItemStatusComparator()), ComparisonsKt.nullsLast(new StoryItemRankComparator())), ComparisonsKt.nullsLast(new PublishAtItemComparator())), new StoryItemUidComparator());
        StoryItemPinnedComparator storyItemPinnedComparator = new StoryItemPinnedComparator();
        StoryItemLiveComparator storyItemLiveComparator = new StoryItemLiveComparator();
        // This chain has no read or status key: it runs pinned, live, sort order, publish date,
        // then id.
        rankingOrder = ComparisonsKt.then(ComparisonsKt.then(ComparisonsKt.then(ComparisonsKt.then(storyItemPinnedComparator, storyItemLiveComparator), ComparisonsKt.nullsLast(new StoryItemSortOrderComparator())), ComparisonsKt.nullsLast(new StoryItemPublishDateComparator())), new StoryItemIdComparator());
    }
}
