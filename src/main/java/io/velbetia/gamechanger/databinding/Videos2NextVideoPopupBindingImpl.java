/*
 * Writes a Videos2Data into the next-video popup. The constructor maps seven view slots, clears
 * the tags on the three bound views and marks everything dirty. setVideo sets dirty bit 0x1 and
 * requests a rebind. executeBindings reads the title and duration, writes them as text, and hides
 * the duration view when there is no duration.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;

public class Videos2NextVideoPopupBindingImpl extends Videos2NextVideoPopupBinding  {

    /**
     * Null because no other layouts are included.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 3–6. Slots 0–2 hold the card, duration and title views whose tags are
     * cleared.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.close_popup, 4);
        sViewsWithIds.put(R.id.countdown_progress, 5);
        sViewsWithIds.put(R.id.countdown_seconds, 6);
    }
    /**
     * Starts with all bits set until invalidateAll assigns 0x2. Bit 0x1 marks a new video.
     */
    private long mDirtyFlags = -1L;

    public Videos2NextVideoPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of slots, covering 0–6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Videos2NextVideoPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: close button, progress, seconds,
        // duration, image, title, card.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.duration.setTag(null);
        this.nextTitle.setTag(null);
        this.nextVideoCard.setTag(null);
        setRootTag(root);
        // Runs after the views are stored so the scheduled rebind can write to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask outright with the full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, either before the first pass or after a setVideo.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the video's variable id, matching setVideo's notifyPropertyChanged call. Other ids
        // return false.
        if (29 == variableId) {
            setVideo((io.velbetia.gamechanger.videos2.models.Videos2Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(@Nullable io.velbetia.gamechanger.videos2.models.Videos2Data Video) {
        // Assigned before the dirty bit so the rebind reads the new video.
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock lets a concurrent setVideo schedule another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.videos2.models.Videos2Data video = mVideo;
        java.lang.String videoTitle = null;
        java.lang.String videoDuration = null;
        boolean videoDurationNotNull = false;
        int videoDurationVisibility = 0;

        // Mask 0x3 covers both a new video (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null video leaves the title and duration null, which makes the duration GONE
                // below.
                if (video != null) {
                    // read Video.title
                    videoTitle = video.getTitle();
                    // read Video.duration
                    videoDuration = video.getDuration();
                }


                // Visibility depends only on whether the duration is null. For example, a null
                // duration gives GONE and a "12:34" duration gives VISIBLE.
                videoDurationNotNull = videoDuration != null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(videoDurationNotNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read Video.duration != null ? View.VISIBLE : View.GONE
                    videoDurationVisibility = ((videoDurationNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Text and visibility are written together so a hidden duration view also has its text
        // cleared to the null value.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, videoDuration);
            this.duration.setVisibility(videoDurationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextTitle, videoTitle);
        }
    }
}
