/*
 * Immutable value that holds a clip's action flags and share count, with a mask-driven copy. Its
 * equals, hashCode and toString are built over all five fields, so equal states hash alike.
 */
package com.torsano.cliprefactoring.presentation.clip.single;

import com.torsano.cliprefactoring.data.cache.model.IntHashCombiner;
import com.torsano.cliprefactoring.domain.model.clip.ClipStringFormatter;

public final class ClipActionsState {
    public final boolean isLiked;
    public final int sharedCount;
    public final boolean isFollowed;
    public final boolean canShowSubtitles;
    public final boolean areSubtitlesOn;

    public ClipActionsState(boolean isLiked, int sharedCount, boolean isFollowed, boolean canShowSubtitles, boolean areSubtitlesOn) {
        this.isLiked = isLiked;
        this.sharedCount = sharedCount;
        this.isFollowed = isFollowed;
        this.canShowSubtitles = canShowSubtitles;
        this.areSubtitlesOn = areSubtitlesOn;
    }

    // Bits of mask select which fields are taken from the source; canShowSubtitles is always kept.
    public static ClipActionsState copy$default(ClipActionsState clipActionsState, boolean isLiked, int sharedCount, boolean isFollowed, boolean areSubtitlesOn, int mask) {
        if ((mask & 1) != 0) {
            isLiked = clipActionsState.isLiked;
        }
        boolean newIsLiked = isLiked;
        if ((mask & 2) != 0) {
            sharedCount = clipActionsState.sharedCount;
        }
        int newSharedCount = sharedCount;
        if ((mask & 4) != 0) {
            isFollowed = clipActionsState.isFollowed;
        }
        boolean newIsFollowed = isFollowed;
        boolean newAreSubtitlesOn = (mask & 16) != 0 ? clipActionsState.areSubtitlesOn : areSubtitlesOn;
        // Throws NullPointerException for a null source before any object is built, even when the
        // mask is zero and no field was read.
        clipActionsState.getClass();
        return new ClipActionsState(newIsLiked, newSharedCount, newIsFollowed, clipActionsState.canShowSubtitles, newAreSubtitlesOn);
    }

    @Override
    public final int hashCode() {
        // Each field is added and the running result is multiplied by 31, with
        // IntHashCombiner.combine folding in sharedCount. The boolean fields count as 1 or 0.
        int result = (this.isLiked ? 1 : 0) * 31;
        result = IntHashCombiner.combine(this.sharedCount, result, 31);
        result = (result + (this.isFollowed ? 1 : 0)) * 31;
        result = (result + (this.canShowSubtitles ? 1 : 0)) * 31;
        return result + (this.areSubtitlesOn ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The text starts with Actions rather than the class name, and ClipStringFormatter
        // receives the builder, the last flag and ')' to finish it.
        StringBuilder sb = new StringBuilder("Actions(isLiked=");
        sb.append(this.isLiked);
        sb.append(", sharedCount=");
        sb.append(this.sharedCount);
        sb.append(", isFollowed=");
        sb.append(this.isFollowed);
        sb.append(", canShowSubtitles=");
        sb.append(this.canShowSubtitles);
        sb.append(", areSubtitlesOn=");
        return ClipStringFormatter.appendAndClose(sb, this.areSubtitlesOn, ')');
    }

    @Override
    public final boolean equals(Object o) {
        // An identical reference skips the field checks. Otherwise every field must match in
        // declaration order, and these are the same five fields that feed hashCode.
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClipActionsState)) {
            return false;
        }
        ClipActionsState other = (ClipActionsState) o;
        if (this.isLiked != other.isLiked) {
            return false;
        }
        if (this.sharedCount != other.sharedCount) {
            return false;
        }
        if (this.isFollowed != other.isFollowed) {
            return false;
        }
        if (this.canShowSubtitles != other.canShowSubtitles) {
            return false;
        }
        return this.areSubtitlesOn == other.areSubtitlesOn;
    }
}
