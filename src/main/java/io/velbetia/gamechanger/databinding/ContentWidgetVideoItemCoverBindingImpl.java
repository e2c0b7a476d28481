/*
 * Copies a Videos2Data into the cover layout's views. The constructor resolves the views into a
 * ten-slot array through mapBindings, hands them to the superclass and calls invalidateAll.
 * setVideo and invalidateAll each set a bit in mDirtyFlags under the object's lock and then
 * request a rebind. executeBindings later takes and clears those bits and writes the category,
 * time-since, duration and title texts along with their visibilities. Bit 0x1 means the video
 * changed and 0x2 means a full refresh; either one causes the same rewrite of every bound view.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ContentWidgetVideoItemCoverBindingImpl extends ContentWidgetVideoItemCoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.gradient, 7);
        sViewsWithIds.put(R.id.lock, 8);
        sViewsWithIds.put(R.id.details_container, 9);
    }
    // views
    @NonNull
    private final android.view.View mboundView4;

    public ContentWidgetVideoItemCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one slot for each indexed view 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContentWidgetVideoItemCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, slot 3
        // becomes category, slot 1 becomes duration and slot 2 becomes title.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags only on views that receive data. The views that are reached by id alone
        // are left as they are.
        this.card.setTag(null);
        this.category.setTag(null);
        this.date.setTag(null);
        this.duration.setTag(null);
        // Slot 4 has no public field. It is kept here so that its visibility can follow the
        // category.
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write every view, even before any video is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of ORing them. 0x2 alone is enough because
                // executeBindings treats 0x1 and 0x2 the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while a bit set by setVideo or invalidateAll has not yet been consumed
            // by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is handled; any other id returns false and leaves the binding
        // unchanged. Passing an object that is not a Videos2Data with id 29 throws
        // ClassCastException.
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
        this.mVideo = Video;
        synchronized(this) {
            // ORing keeps any 0x2 bit that invalidateAll has left pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners using the same id that setVariable accepts, then schedules the
        // refresh.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a setVideo that arrives during this pass
        // sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoCategory = null;
        java.lang.String videoTimeSince = null;
        int videoCategoryBooleanViewVISIBLEViewGONE = 0;
        java.lang.String videoTitle = null;
        java.lang.String videoDOTDuration = null;
        int videoDurationBooleanViewVISIBLEViewGONE = 0;
        io.velbetia.gamechanger.videos2.models.Videos2Data video = mVideo;
        boolean videoCategoryBooleanViewVISIBLEViewGONEBoolean = false;
        boolean videoDurationBooleanViewVISIBLEViewGONEBoolean = false;

        // The mask 0x3 covers both the video-changed bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null video every string stays null. The category, date, duration and
                // title texts are then set to null, and the category and duration are hidden.
                if (video != null) {
                    // read video.category
                    videoCategory = video.getCategory();
                    // read video.timeSince
                    videoTimeSince = video.getTimeSince();
                    // read video.title
                    videoTitle = video.getTitle();
                    // read video.duration
                    videoDOTDuration = video.getDuration();
                }


                // read video.category != null
                videoCategoryBooleanViewVISIBLEViewGONEBoolean = videoCategory != null;
                // read video.duration != null
                videoDurationBooleanViewVISIBLEViewGONEBoolean = videoDOTDuration != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(videoCategoryBooleanViewVISIBLEViewGONEBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read video.category != null ? VISIBLE : GONE
                videoCategoryBooleanViewVISIBLEViewGONE = ((videoCategoryBooleanViewVISIBLEViewGONEBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(videoDurationBooleanViewVISIBLEViewGONEBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read video.duration != null ? VISIBLE : GONE
                videoDurationBooleanViewVISIBLEViewGONE = ((videoDurationBooleanViewVISIBLEViewGONEBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, videoCategory);
            this.category.setVisibility(videoCategoryBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, videoTimeSince);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, videoDOTDuration);
            this.duration.setVisibility(videoDurationBooleanViewVISIBLEViewGONE);
            // The slot-4 view shares the category's visibility, so it appears and disappears
            // together with the category text.
            this.mboundView4.setVisibility(videoCategoryBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, videoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
