/*
 * Fills the video item views from a Videos2Data object. The constructor maps the layout's views
 * into a ten-slot array, hands them to the base class and requests a full rebind. setVideo or
 * setVariable stores the video, marks it dirty and schedules a rebind. executeBindings then reads
 * the dirty bits under the lock, pulls the category, date, title, duration and subtitle flag from
 * the video, and sets the texts and visibilities. All writes to the dirty bits are synchronized on
 * this object, so changes made while a bind runs are kept for the next pass.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ContentWidgetVideoItemBindingImpl extends ContentWidgetVideoItemBinding  {

    /**
     * Null, so no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives fixed slots to views that are reached only by ID and have no expressions: image
        // goes to slot 7, lock to 8 and details_container to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.lock, 8);
        sViewsWithIds.put(R.id.details_container, 9);
    }

    public ContentWidgetVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 6 for the views filled by expressions, and 7 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContentWidgetVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is card 0, duration 1, closedCaptions 2, title 3, category 4, divider 5,
        // date 6, image 7, lock 8, detailsContainer 9. Changing the layout's view order requires
        // these indexes to be changed too.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags on the views that have expressions, since those tags were only used to
        // find their slots. image, lock and detailsContainer are not touched.
        this.card.setTag(null);
        this.category.setTag(null);
        this.closedCaptions.setTag(null);
        this.date.setTag(null);
        this.divider.setTag(null);
        this.duration.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views even if no video is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every earlier bit, including the all-ones start value, with the
                // full-rebind bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a new video or a full rebind, means a bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the only ID this binding accepts, and it goes to setVideo. For any other ID the
        // method returns false, so the caller can tell the variable was not used.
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
        // The field is written before the dirty bit is set, so the bind this schedules reads the
        // new value.
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change listeners that variable 29 changed, before the rebind is
        // requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so field changes
        // never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setVideo call made during this pass
        // sets them again and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoCategory = null;
        java.lang.String videoFormattedDate = null;
        java.lang.String videoTitle = null;
        java.lang.String videoDuration = null;
        boolean videoHasSubtitles = false;
        boolean hasCategory = false;
        boolean hasDate = false;
        boolean hasDuration = false;
        int closedCaptionsVisibility = 0;
        int categoryVisibility = 0;
        int dateVisibility = 0;
        int durationVisibility = 0;
        // The field is read once, so a video set halfway through still gives one consistent set of
        // values in this pass.
        io.velbetia.gamechanger.videos2.models.Videos2Data video = mVideo;

        // Mask 0x3 covers a new video and a full rebind, so both recompute every value.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null video, every string stays null and the subtitle flag stays false, so
                // every visibility below becomes GONE.
                if (video != null) {
                    // read video.category
                    videoCategory = video.getCategory();
                    // read video.getFormattedDate(context)
                    videoFormattedDate = video.getFormattedDate(getRoot().getContext());
                    // read video.title
                    videoTitle = video.getTitle();
                    // read video.hasSubtitles()
                    videoHasSubtitles = video.hasSubtitles();
                    // read video.duration
                    videoDuration = video.getDuration();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(videoHasSubtitles) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read (video.category != null)
                hasCategory = (videoCategory) != (null);
                // read (video.getFormattedDate(context) != null)
                hasDate = (videoFormattedDate) != (null);
                // read video.hasSubtitles() ? View.VISIBLE : View.GONE
                closedCaptionsVisibility = ((videoHasSubtitles) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (video.duration != null)
                hasDuration = (videoDuration) != (null);
            // Each optional view is VISIBLE only when its value is non-null. For example, a
            // category of News, a null date, a duration of 3:20 and subtitles present give
            // category, divider, duration and closedCaptions VISIBLE and date GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(hasCategory) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasDate) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasDuration) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read hasCategory ? View.VISIBLE : View.GONE
                categoryVisibility = ((hasCategory) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read hasDate ? View.VISIBLE : View.GONE
                dateVisibility = ((hasDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read hasDuration ? View.VISIBLE : View.GONE
                durationVisibility = ((hasDuration) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The texts and visibilities are only written when a video change or a full rebind
        // happened. image and lock get no values here.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, videoCategory);
            this.category.setVisibility(categoryVisibility);
            this.closedCaptions.setVisibility(closedCaptionsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, videoFormattedDate);
            this.date.setVisibility(dateVisibility);
            // The divider follows the category's visibility, so it is hidden whenever the category
            // is.
            this.divider.setVisibility(categoryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, videoDuration);
            this.duration.setVisibility(durationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, videoTitle);
        }
    }
    /**
     * All bits start set. The constructor's invalidateAll replaces them with the full-rebind bit
     * before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: video
        0x2L: full rebind requested
        0x4L / 0x8L: video.hasSubtitles() false / true
        0x10L / 0x20L: video.category null / non-null
        0x40L / 0x80L: formatted date null / non-null
        0x100L / 0x200L: video.duration null / non-null
    */
}
