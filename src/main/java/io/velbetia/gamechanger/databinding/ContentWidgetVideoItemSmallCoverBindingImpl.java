/*
 * Copies a Videos2Data into the small cover layout. It shows a date formatted with the root view's
 * Context instead of the time-since string, and it has no category. The constructor maps seven
 * view slots, passes them to the superclass and calls invalidateAll. setVideo and invalidateAll
 * set dirty bits 0x1 and 0x2 under the object's lock and request a rebind. executeBindings takes
 * and clears the bits, then sets the date, duration and title texts and hides the date or duration
 * when they are null.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ContentWidgetVideoItemSmallCoverBindingImpl extends ContentWidgetVideoItemSmallCoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Puts the image, gradient and lock in slots 4 to 6. mapBindings fills slots 0 to 3 from
        // the layout.
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.gradient, 5);
        sViewsWithIds.put(R.id.lock, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContentWidgetVideoItemSmallCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot for each indexed view 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContentWidgetVideoItemSmallCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: slot 3 becomes date, slot 1 becomes
        // duration and slot 2 becomes title.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.date.setTag(null);
        this.duration.setTag(null);
        // The root in slot 0 has no public field. It is held here only so that its tag can be
        // cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write every view, even before a video is set.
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
            // Returns true while a bit set by setVideo or invalidateAll has not yet been consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is handled; other ids return false. A value that is not a
        // Videos2Data with id 29 throws ClassCastException.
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
            // ORing keeps any pending 0x2 bit from invalidateAll.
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
        // starts another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.videos2.models.Videos2Data video = mVideo;
        java.lang.String videoFormattedDateContextGetContext = null;
        boolean videoDurationBooleanViewVISIBLEViewGONEBoolean = false;
        java.lang.String videoTitle = null;
        boolean videoDateBooleanViewVISIBLEViewGONEBoolean = false;
        int videoDurationBooleanViewVISIBLEViewGONE = 0;
        java.lang.String videoDOTDuration = null;
        int videoDateBooleanViewVISIBLEViewGONE = 0;


        // The mask 0x3 covers both the video-changed bit and the full-refresh bit, so either one
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // Formatting the date needs a Context, which is taken from the root view. With a
                // null video the date, title and duration stay null, and the date and duration are
                // hidden.
                if (video != null) {
                    // read video.formattedDate(getRoot().getContext())
                    videoFormattedDateContextGetContext = video.getFormattedDate(getRoot().getContext());
                    // read video.title
                    videoTitle = video.getTitle();
                    // read video.duration
                    videoDOTDuration = video.getDuration();
                }


                // read video.formattedDate(getRoot().getContext()) != null
                videoDateBooleanViewVISIBLEViewGONEBoolean = videoFormattedDateContextGetContext != null;
                // read video.duration != null
                videoDurationBooleanViewVISIBLEViewGONEBoolean = videoDOTDuration != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(videoDateBooleanViewVISIBLEViewGONEBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(videoDurationBooleanViewVISIBLEViewGONEBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read video.formattedDate(getRoot().getContext()) != null ? VISIBLE : GONE
                videoDateBooleanViewVISIBLEViewGONE = ((videoDateBooleanViewVISIBLEViewGONEBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read video.duration != null ? VISIBLE : GONE
                videoDurationBooleanViewVISIBLEViewGONE = ((videoDurationBooleanViewVISIBLEViewGONEBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, videoFormattedDateContextGetContext);
            // The date's visibility follows the formatted date, so a video without one shows no
            // empty date slot.
            this.date.setVisibility(videoDateBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, videoDOTDuration);
            this.duration.setVisibility(videoDurationBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, videoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
