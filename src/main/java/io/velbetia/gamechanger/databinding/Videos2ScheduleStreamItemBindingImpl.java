/*
 * Fills a stream row from two inputs. A Videos2Data item drives the title and the watch/listen
 * button label. A Boolean active flag drives the button's visibility, the status text and the
 * status icon tint. Each setter stores its value, ORs its own bit (0x1 for videoData, 0x2 for
 * streamActive) into the shared mDirtyFlags under the object lock, and requests a rebind.
 * executeBindings snapshots and clears the flags, computes only the groups whose inputs changed,
 * then writes those groups to the views; bit 0x4 from invalidateAll forces both groups.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.velbetia.gamechanger.R;

public class Videos2ScheduleStreamItemBindingImpl extends Videos2ScheduleStreamItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider, which no expression touches, needs an id entry here, in slot 5. The
        // other views fill slots 0 to 4, six slots in all.
        sViewsWithIds.put(R.id.divider, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Videos2ScheduleStreamItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Videos2ScheduleStreamItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass parameter order: button 4, divider 5, status icon 2, status
        // text 3, title 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.btnWatch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon.setTag(null);
        this.statusText.setTag(null);
        this.streamTitle.setTag(null);
        setRootTag(root);
        // An initial full refresh gives every view a value even if neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x5 and 0x6 masks, so a single pass recomputes every view.
                mDirtyFlags = 0x4L;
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
        // Id 30 maps to videoData and id 21 to streamActive; any other id returns false and
        // changes nothing. A value of the wrong type for either id fails its cast.
        if (30 == variableId) {
            setVideoData((io.velbetia.gamechanger.videos2.models.Videos2Data) variable);
        }
        else if (21 == variableId) {
            setStreamActive((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideoData(@Nullable io.velbetia.gamechanger.videos2.models.Videos2Data VideoData) {
        this.mVideoData = VideoData;
        synchronized(this) {
            // Marks only the videoData group (mask 0x5), so the next pass leaves the status views
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setStreamActive(@Nullable java.lang.Boolean StreamActive) {
        this.mStreamActive = StreamActive;
        synchronized(this) {
            // Marks only the streamActive group (mask 0x6), so the title and button label are left
            // as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter called during the view writes
            // sets a new bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.videos2.models.Videos2Data videoData = mVideoData;
        java.lang.Boolean streamActive = mStreamActive;
        java.lang.String videoDataAssetMediaType = null;
        java.lang.String videoDataTitle = null;
        int streamActiveViewGONEViewVISIBLE = 0;
        java.lang.String streamActiveLabelAvailableNowLabelComingSoon = null;
        int streamActiveColorVideos2LiveIndicatorColorGrey = 0;
        java.lang.String videoDataAssetMediaTypeEqualsVideoButtonWatchButtonListen = null;
        boolean videoDataAssetMediaTypeEqualsVideo = false;
        boolean safeUnboxStreamActive = false;

        // Runs when videoData changed or on a full refresh (bit 0x1 or 0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With null videoData the media type and title stay null, so the title is cleared
                // and the button falls back to the listen string.
                if (videoData != null) {
                    // read videoData.assetMediaType
                    videoDataAssetMediaType = videoData.getAssetMediaType();
                    // read videoData.title
                    videoDataTitle = videoData.getTitle();
                }


                // read videoData.assetMediaType.equals("video")
                videoDataAssetMediaTypeEqualsVideo = (videoDataAssetMediaType) != null ? videoDataAssetMediaType.equals("video") : false;
            // The comparison is exact and case-sensitive. Only "video" selects the watch label;
            // "Video", "audio" or a null type select the listen label.
            if((dirtyFlags & 0x5L) != 0) {
                if(videoDataAssetMediaTypeEqualsVideo) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read videoData.assetMediaType.equals("video") ? @string/button_watch : @string/button_listen
            videoDataAssetMediaTypeEqualsVideoButtonWatchButtonListen = ((videoDataAssetMediaTypeEqualsVideo) ? (btnWatch.getResources().getString(R.string.button_watch)) : (btnWatch.getResources().getString(R.string.button_listen)));
        }
        // Runs when streamActive changed or on a full refresh. safeUnbox turns a null flag into
        // false, so an unset flag shows coming soon, hides the button and tints the icon grey.
        if ((dirtyFlags & 0x6L) != 0) {



                // read ViewDataBinding.safeUnbox(streamActive)
                safeUnboxStreamActive = ViewDataBinding.safeUnbox(streamActive);
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxStreamActive) {
                        dirtyFlags |= 0x450L;
                }
                else {
                        dirtyFlags |= 0x228L;
                }
            }
            // read streamActive ? @string/label_available_now : @string/label_coming_soon
            streamActiveLabelAvailableNowLabelComingSoon = ((safeUnboxStreamActive) ? (statusText.getResources().getString(R.string.label_available_now)) : (statusText.getResources().getString(R.string.label_coming_soon)));
            // read streamActive ? View.VISIBLE : View.GONE
            streamActiveViewGONEViewVISIBLE = ((safeUnboxStreamActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read streamActive ? @color/videos2_live_indicator : @color/grey_aaa
            streamActiveColorVideos2LiveIndicatorColorGrey = ((safeUnboxStreamActive) ? (getColorFromResource(statusIcon, R.color.videos2_live_indicator)) : (getColorFromResource(statusIcon, R.color.grey_aaa)));
        }
        // Views are written only after all values are computed. For example, setVideoData alone
        // leaves 0x1: 0x1 & 0x5 passes and 0x1 & 0x6 fails, so only the label and title change.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.btnWatch, videoDataAssetMediaTypeEqualsVideoButtonWatchButtonListen);
            TextViewBindingAdapter.setText(this.streamTitle, videoDataTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // GONE rather than INVISIBLE, so the button gives up its layout space when the stream
            // is not active.
            this.btnWatch.setVisibility(streamActiveViewGONEViewVISIBLE);
            // Tints the icon with the resolved color int, replacing any filter set on an earlier
            // pass.
            this.statusIcon.setColorFilter(streamActiveColorVideos2LiveIndicatorColorGrey);
            TextViewBindingAdapter.setText(this.statusText, streamActiveLabelAvailableNowLabelComingSoon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoData
        flag 1 (0x2L): streamActive
        flag 2 (0x4L): null
    flag mapping end*/
}
