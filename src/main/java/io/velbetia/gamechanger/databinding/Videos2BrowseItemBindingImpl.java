/*
 * Fills a video card from a Videos2Data, showing its title, category, date, duration and a
 * captions indicator, and hides each optional field when its value is absent. The constructor maps
 * the inflated tree into a nine-slot array, hands every slot to the parent's public fields, then
 * invalidates so the first bind runs. setVideo and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, reads the video
 * once, and writes the text and visibility of five views; the image, lock and details container
 * are never written here.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;

public class Videos2BrowseItemBindingImpl extends Videos2BrowseItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6, 7 and 8 hold views with ids but no expressions, and they reach the parent as
        // image, lock and detailsContainer.
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.lock, 7);
        sViewsWithIds.put(R.id.details_container, 8);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x2, and setVideo
     * adds 0x1; both bits fall inside the 0x3 mask that executeBindings checks.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Videos2BrowseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 5 for the expression-bound views and 6 to 8 for the id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private Videos2BrowseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Tags are cleared only on the six expression-bound views; image, lock and
        // detailsContainer are found by id and left untouched.
        this.card.setTag(null);
        this.category.setTag(null);
        this.closedCaptions.setTag(null);
        this.date.setTag(null);
        this.duration.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 29 and sends it to setVideo; any other id is refused with
        // false, and a value of the wrong type for id 29 fails the cast.
        if (29 == variableId) {
            setVideo((io.velbetia.gamechanger.videos2.models.Videos2Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideo(@Nullable io.velbetia.gamechanger.videos2.models.Videos2Data Video) {
        this.mVideo = Video;
        synchronized(this) {
            // Bit 0x1 marks the video as changed; the views update later, when executeBindings
            // runs, not during this call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so later changes inside the
        // same Videos2Data show only after setVideo or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and reset happen under the lock, so bits set by a concurrent setVideo survive
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String videoFormattedDate = null;
        java.lang.String videoCategory = null;
        boolean videoHasSubtitles = false;
        java.lang.String videoTitle = null;
        java.lang.String videoDuration = null;
        java.lang.String videoCurrentCategory = null;
        // Read once into a local, so the pass sees a single video even if mVideo is replaced
        // during it.
        io.velbetia.gamechanger.videos2.models.Videos2Data video = mVideo;
        int videoDateVisibility = 0;
        int videoCategoryVisibility = 0;
        int videoClosedCaptionsVisibilityVideosVISIBLEVideos2BrowseItemClosedCaptionsVisibilityGONE = 0;
        String videoCategoryVideoCurrentCategory = null;
        boolean videoFormattedDateNotNull = false;
        boolean videoCategoryNotNull = false;
        boolean videoCurrentCategoryNull = false;
        boolean videoDurationNotNull = false;
        int videoDurationVisibility = 0;

        // Entered when either setVideo (0x1) or invalidateAll (0x2) marked the binding; with
        // neither bit set nothing below changes any view.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null video every string stays null and hasSubtitles stays false, so
                // category, date, duration and closedCaptions all end GONE and their texts are
                // cleared. A non-null video has its date formatted with the root view's context on
                // every pass.
                if (video != null) {
                    // read video.category
                    videoCategory = video.getCategory();
                    // read video.formattedDate
                    videoFormattedDate = video.getFormattedDate(getRoot().getContext());
                    // read video.title
                    videoTitle = video.getTitle();
                    // read video.current_category
                    videoCurrentCategory = video.getCurrentCategory();
                    // read video.hasSubtitles()
                    videoHasSubtitles = video.hasSubtitles();
                    // read video.duration
                    videoDuration = video.getDuration();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(videoHasSubtitles) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read video.category != null
                videoCategoryNotNull = (videoCategory) != (null);
                // read video.formattedDate != null
                videoFormattedDateNotNull = (videoFormattedDate) != (null);
                // read video.current_category == null
                videoCurrentCategoryNull = (videoCurrentCategory) == (null);
                // read video.hasSubtitles() ? VISIBLE : GONE
                videoClosedCaptionsVisibilityVideosVISIBLEVideos2BrowseItemClosedCaptionsVisibilityGONE = ((videoHasSubtitles) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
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
                    if(videoCurrentCategoryNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(videoDurationNotNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read video.category != null ? VISIBLE : GONE
                videoCategoryVisibility = ((videoCategoryNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read video.formattedDate != null ? VISIBLE : GONE
                videoDateVisibility = ((videoFormattedDateNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read video.duration != null ? VISIBLE : GONE
                videoDurationVisibility = ((videoDurationNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // read video.current_category == null ? video.category : video.current_category
                videoCategoryVideoCurrentCategory = ((videoCurrentCategoryNull) ? (videoCategory) : (videoCurrentCategory));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text prefers current_category and falls back to category, but visibility follows
            // category alone. Example: category "News" with current_category null shows "News";
            // current_category "Highlights" with category null sets "Highlights" but leaves the
            // view GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, videoCategoryVideoCurrentCategory);
            this.category.setVisibility(videoCategoryVisibility);
            // setTextCase runs after setText and receives the raw category, not the
            // current_category choice; the all-caps flag is read from the view's resources on each
            // bind.
            io.velbetia.gamechanger.utils.SetTextCaseKt.setTextCase(this.category, videoCategory, this.category.getResources().getBoolean(R.bool.videos2_video_category_all_caps));
            // VISIBLE when hasSubtitles() is true, otherwise GONE.
            this.closedCaptions.setVisibility(videoClosedCaptionsVisibilityVideosVISIBLEVideos2BrowseItemClosedCaptionsVisibilityGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, videoFormattedDate);
            this.date.setVisibility(videoDateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, videoDuration);
            // duration is a MaterialButton, yet it gets its text and visibility the same way as
            // the text views, and it is GONE whenever getDuration() returns null.
            this.duration.setVisibility(videoDurationVisibility);
            // The title's visibility is never changed here, so a null title only clears its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, videoTitle);
        }
    }
}
