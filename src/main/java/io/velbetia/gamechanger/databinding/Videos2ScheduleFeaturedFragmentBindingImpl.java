/*
 * Implements the schedule featured binding by tracking dirty bits and writing the bound variables
 * into views when executeBindings runs. setStreamActive sets 0x1 and setEvent sets 0x2, and each
 * then notifies observers and requests a rebind; invalidateAll sets 0x4, which both view groups
 * treat as dirty. executeBindings takes and clears the flags under the lock, derives the
 * visibility and strings from the current fields, and writes only the groups whose mask matches:
 * 0x5 for the status icon and text, and 0x6 for the three event texts.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class Videos2ScheduleFeaturedFragmentBindingImpl extends Videos2ScheduleFeaturedFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the hero image id to slot 6 of the bindings array, because that view is found by
        // its id rather than by a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event_hero_image, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Videos2ScheduleFeaturedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 slots, with indexes 0 to 5 coming from the layout's
        // binding tags and index 6 from sViewsWithIds; the private constructor unpacks them in the
        // abstract class's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Videos2ScheduleFeaturedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The tags that mapBindings read are reset to null once the views are captured; the hero
        // image carries no such tag, so it is not reset.
        this.eventDescription.setTag(null);
        this.eventStartDate.setTag(null);
        this.eventTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // The constructor's invalidateAll replaces the all-ones starting value with 0x4, so the
        // first executeBindings writes every view from the still-null variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags instead of OR-ing into them; 0x4 alone is
                // enough because both the 0x5 and 0x6 masks include it.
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

    // 21 is the variable id of streamActive, 5 that of event
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setStreamActive((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setEvent((io.velbetia.gamechanger.videos2.models.Videos2Data) variable);
        }
        else {
            // Any other id leaves state unchanged and returns false, which tells the caller that
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStreamActive(@Nullable java.lang.Boolean StreamActive) {
        this.mStreamActive = StreamActive;
        synchronized(this) {
            // Only the streamActive bit is set here, so the next pass rewrites the status views
            // and leaves the event texts alone unless 0x2 or 0x4 is also set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable io.velbetia.gamechanger.videos2.models.Videos2Data Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because the 0 local field count given to super means no
        // observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs after this
            // point sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean streamActive = mStreamActive;
        java.lang.String eventDescriptionEventDescription = null;
        java.lang.String eventStartDateEventFormattedDate = null;
        io.velbetia.gamechanger.videos2.models.Videos2Data event = mEvent;
        int streamActiveViewVISIBLEViewGONE = 0;
        java.lang.String eventTitleEventTitle = null;
        java.lang.String streamActiveViewGONEViewVISIBLEStatusTextAndroidStringLabelAvailableNowStatusTextAndroidStringLabelComingSoon = null;

        // Example: after setStreamActive(true) dirtyFlags is 0x1, and 0x1 & 0x5 is nonzero, so the
        // icon becomes VISIBLE and the text becomes label_available_now. safeUnbox turns a null
        // value into false, so null or false makes the icon GONE and sets the text to
        // label_coming_soon.
        if ((dirtyFlags & 0x5L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(streamActive)
                boolean streamActive_1 = androidx.databinding.ViewDataBinding.safeUnbox(streamActive);
            if((dirtyFlags & 0x5L) != 0) {
                if(streamActive_1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(streamActive) ? @string/label_available_now : @string/label_coming_soon
                streamActiveViewGONEViewVISIBLEStatusTextAndroidStringLabelAvailableNowStatusTextAndroidStringLabelComingSoon = ((streamActive_1) ? (statusText.getResources().getString(R.string.label_available_now)) : (statusText.getResources().getString(R.string.label_coming_soon)));
            // read androidx.databinding.ViewDataBinding.safeUnbox(streamActive) ? View.VISIBLE : View.GONE
            streamActiveViewVISIBLEViewGONE = ((streamActive_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // After setEvent alone, dirtyFlags is 0x2, so this group runs and the status group is
        // skipped. With a null event the three strings stay null and are still written.
        if ((dirtyFlags & 0x6L) != 0) {



                if (event != null) {
                    // read event.getFormattedDate(getRoot().getContext())
                    eventStartDateEventFormattedDate = event.getFormattedDate(getRoot().getContext());
                    // read event.description
                    eventDescriptionEventDescription = event.getDescription();
                    // read event.title
                    eventTitleEventTitle = event.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventDescription, eventDescriptionEventDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventStartDate, eventStartDateEventFormattedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventTitle, eventTitleEventTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.statusIcon.setVisibility(streamActiveViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, streamActiveViewGONEViewVISIBLEStatusTextAndroidStringLabelAvailableNowStatusTextAndroidStringLabelComingSoon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
