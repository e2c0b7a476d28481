/*
 * Fills the small browse item's views from one Videos2Data: the title, category, date and duration
 * texts, and whether the category, date, duration and closed-caption views are shown. setVideo or
 * invalidateAll sets a bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits under the same lock, reads each value from the
 * video once and writes all bound views in one pass. The constructor maps the layout into a
 * nine-slot array, hands the slots to the superclass and calls invalidateAll, so the first pass
 * runs even if no video is ever set.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class Videos2BrowseItemSmallBindingImpl extends Videos2BrowseItemSmallBinding {

    /**
     * No included layouts, so mapBindings maps only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views are found by id; their slots 6 to 8 become image, nowPlaying and lock, which
        // no expression here writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.now_playing, 7);
        sViewsWithIds.put(R.id.lock, 8);
    }

    public Videos2BrowseItemSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8: slot 0 is the card root, slots 1 to 5 are the bound text
        // views, and slots 6 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private Videos2BrowseItemSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: category is slot 3,
        // closedCaptions 5, date 4, duration 1 and title 2; zero local fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Tags are cleared only on the six views that executeBindings writes; the three id-mapped
        // views are left as they are.
        this.cardBackground.setTag(null);
        this.category.setTag(null);
        this.closedCaptions.setTag(null);
        this.date.setTag(null);
        this.duration.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view finds it.
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with the full-rebind bit and schedules the
        // first pass; with a null video, that pass hides the category, date, duration and caption
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending video bit, which loses nothing because
                // executeBindings tests both bits with the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count; once executeBindings has taken and zeroed them,
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 29 is accepted, the same id setVideo notifies; a non-null value that is not a
        // Videos2Data throws ClassCastException, and any other id returns false without touching
        // state.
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
        // The field is written before the lock is taken; only the dirty bit is guarded.
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners on this binding hear of the new video before the scheduled
        // rebind updates the views.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields, changes inside a Videos2Data reach the views only after another
        // setVideo or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together means a setVideo made during this pass sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoCategory = null;
        java.lang.String videoFormattedDate = null;
        io.velbetia.gamechanger.videos2.models.Videos2Data video = mVideo;
        boolean videoCategoryNotNull = false;
        boolean videoFormattedDateNotNull = false;
        int videoHasSubtitlesVisibility = 0;
        boolean videoHasSubtitles = false;
        int videoCategoryVisibility = 0;
        boolean videoDurationNotNull = false;
        java.lang.String videoDuration = null;
        java.lang.String videoTitle = null;
        int videoFormattedDateVisibility = 0;
        int videoDurationVisibility = 0;

        // True after either setVideo (0x1) or invalidateAll (0x2); with a null video every string
        // stays null and hasSubtitles stays false.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is called once per pass; getFormattedDate needs a Context, taken
                // from the root view.
                if (video != null) {
                    // read video.category
                    videoCategory = video.getCategory();
                    // read video.getFormattedDate(context)
                    videoFormattedDate = video.getFormattedDate(getRoot().getContext());
                    // read video.title
                    videoTitle = video.getTitle();
                    // read video.hasSubtitles
                    videoHasSubtitles = video.hasSubtitles();
                    // read video.duration
                    videoDuration = video.getDuration();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if (videoHasSubtitles) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read video.category != null
                videoCategoryNotNull = (videoCategory) != (null);
                // read video.getFormattedDate(context) != null
                videoFormattedDateNotNull = (videoFormattedDate) != (null);
                // read video.hasSubtitles ? View.VISIBLE : View.GONE
                videoHasSubtitlesVisibility = ((videoHasSubtitles) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read video.duration != null
                videoDurationNotNull = (videoDuration) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(videoCategoryNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(videoFormattedDateNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(videoDurationNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read video.category != null ? View.VISIBLE : View.GONE
                videoCategoryVisibility = ((videoCategoryNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read video.getFormattedDate(context) != null ? View.VISIBLE : View.GONE
                videoFormattedDateVisibility = ((videoFormattedDateNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read video.duration != null ? View.VISIBLE : View.GONE
                videoDurationVisibility = ((videoDurationNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: category "News", a null date, duration "3:20" and hasSubtitles true leave
        // category, duration and closedCaptions VISIBLE and date GONE. The title text is set even
        // when null, and its visibility is never changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, videoCategory);
            this.category.setVisibility(videoCategoryVisibility);
            // Runs after the plain setText with the same category and the
            // videos2_video_category_all_caps boolean resource, so whatever it does to the text is
            // applied last.
            io.velbetia.gamechanger.utils.SetTextCaseKt.setTextCase(this.category, videoCategory, this.category.getResources().getBoolean(R.bool.videos2_video_category_all_caps));
            this.closedCaptions.setVisibility(videoHasSubtitlesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, videoFormattedDate);
            this.date.setVisibility(videoFormattedDateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, videoDuration);
            this.duration.setVisibility(videoDurationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, videoTitle);
        }
    }
    // dirty flag: bit 0 (0x1L) video changed, bit 1 (0x2L) full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
