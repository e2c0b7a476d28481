/*
 * Keeps the countdown layout's eight text views in step with two boolean variables: darkText picks
 * the text color of every view, and largeText picks their text sizes. Setters store the value, set
 * a bit in mDirtyFlags (0x1 for darkText, 0x2 for largeText, 0x4 for everything) and ask for a
 * rebind. executeBindings later takes and clears those bits under the object's lock and reapplies
 * only the groups whose bits were set. The constructor maps nine views from the layout and calls
 * invalidateAll, so the first pass applies both colors and sizes. Four of the views are the timer
 * fields held by the base class, and four label views are held privately here.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;

public class LayoutCountdownBindingImpl extends LayoutCountdownBinding  {

    /**
     * Both tables stay null, so mapBindings in the constructor is told of no included layouts and
     * no extra views to find by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * These are the views at binding indices 2, 4, 6 and 8, interleaved with the timer views. They
     * take the label text sizes rather than the timer sizes, but they get the same colors as the
     * timer views.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    /**
     * Pending-work bits are 0x1 for darkText, 0x2 for largeText and 0x4 for everything. Starting
     * at -1 sets every bit until the constructor's invalidateAll replaces the value with 0x4.
     * After construction the field is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public LayoutCountdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of nine views, and the private
        // constructor reads indices 0 to 8 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered here, which is why onFieldChange has nothing
        // to handle. Index 0 is the container, and odd indices 1, 3, 5 and 7 are the day, hour,
        // minute and second timer views.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.countdownContainer.setTag(null);
        this.countdownTimerDays.setTag(null);
        this.countdownTimerHours.setTag(null);
        this.countdownTimerMinutes.setTag(null);
        this.countdownTimerSeconds.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies colors and sizes even if
        // neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already selects both the color block
                // (mask 0x5) and the size block (mask 0x6).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work; there are no included bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3 and 12 are the same ids the setters pass to notifyPropertyChanged. A null value
        // fails on unboxing with a NullPointerException, and a non-Boolean value fails with a
        // ClassCastException.
        boolean variableSet = true;
        // 3: darkText, 12: largeText
        if (3 == variableId) {
            setDarkText((boolean) variable);
        }
        else if (12 == variableId) {
            setLargeText((boolean) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id; nothing
            // is changed.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkText(boolean DarkText) {
        // The field is written before the bit is set, so a pass started by requestRebind reads the
        // new value. notifyPropertyChanged(3) tells listeners of this binding that darkText
        // changed.
        this.mDarkText = DarkText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setLargeText(boolean LargeText) {
        // Follows the same sequence as setDarkText, but with bit 0x2 and property id 12, so only
        // the text sizes are recomputed for this change.
        this.mLargeText = LargeText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the bits and clears them in one locked step. A setter that runs during this
            // pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean darkText = mDarkText;
        // Both values are read once, so every view in the pass gets the same choice even if a
        // setter changes a field meanwhile.
        boolean largeText = mLargeText;
        int countdownTimerDaysColor = 0;
        int countdownTimerHoursColor = 0;
        int countdownTimerMinutesColor = 0;
        int countdownTimerSecondsColor = 0;
        int mboundView2Color = 0;
        int mboundView4Color = 0;
        int mboundView6Color = 0;
        int mboundView8Color = 0;
        float countdownTimerDaysTextSize = 0.0f;
        float countdownTimerHoursTextSize = 0.0f;
        float countdownTimerMinutesTextSize = 0.0f;
        float countdownTimerSecondsTextSize = 0.0f;
        float mboundView2TextSize = 0.0f;
        float mboundView4TextSize = 0.0f;
        float mboundView6TextSize = 0.0f;
        float mboundView8TextSize = 0.0f;
        // Mask 0x5 means darkText changed or everything was invalidated. Example: after only
        // setLargeText, dirtyFlags is 0x2, 0x2 & 0x5 is 0, and the colors are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {



                if ((dirtyFlags & 0x5L) != 0) {
                    if(darkText) {
                            dirtyFlags |= 5389750352L;
                    }
                    else {
                            dirtyFlags |= 2694875176L;
                    }
                }
                // All eight views use the same pair of colors: featured_match_countdown_text_dark
                // when darkText is true, and featured_match_countdown_text otherwise.
                // getColorFromResource resolves the color through each view.
                countdownTimerDaysColor = ((darkText) ? (getColorFromResource(countdownTimerDays, R.color.featured_match_countdown_text_dark)) : (getColorFromResource(countdownTimerDays, R.color.featured_match_countdown_text)));
                countdownTimerHoursColor = ((darkText) ? (getColorFromResource(countdownTimerHours, R.color.featured_match_countdown_text_dark)) : (getColorFromResource(countdownTimerHours, R.color.featured_match_countdown_text)));
                countdownTimerMinutesColor = ((darkText) ? (getColorFromResource(countdownTimerMinutes, R.color.featured_match_countdown_text_dark)) : (getColorFromResource(countdownTimerMinutes, R.color.featured_match_countdown_text)));
                countdownTimerSecondsColor = ((darkText) ? (getColorFromResource(countdownTimerSeconds, R.color.featured_match_countdown_text_dark)) : (getColorFromResource(countdownTimerSeconds, R.color.featured_match_countdown_text)));
                mboundView2Color = ((darkText) ? (getColorFromResource(mboundView2, R.color.featured_match_countdown_text_dark)) : (getColorFromResource(mboundView2, R.color.featured_match_countdown_text)));
                mboundView4Color = ((darkText) ? (getColorFromResource(mboundView4, R.color.featured_match_countdown_text_dark)) : (getColorFromResource(mboundView4, R.color.featured_match_countdown_text)));
                mboundView6Color = ((darkText) ? (getColorFromResource(mboundView6, R.color.featured_match_countdown_text_dark)) : (getColorFromResource(mboundView6, R.color.featured_match_countdown_text)));
                mboundView8Color = ((darkText) ? (getColorFromResource(mboundView8, R.color.featured_match_countdown_text_dark)) : (getColorFromResource(mboundView8, R.color.featured_match_countdown_text)));
        }
        // Mask 0x6 means largeText changed or everything was invalidated. After invalidateAll, 0x4
        // & 0x6 is 0x4, so sizes are recomputed along with colors.
        if ((dirtyFlags & 0x6L) != 0) {



                if ((dirtyFlags & 0x6L) != 0) {
                    if(largeText) {
                            dirtyFlags |= 17516741888L;
                    }
                    else {
                            dirtyFlags |= 8758370944L;
                    }
                }
                // The four timer views take featured_match_countdown_timer or its _large form, and
                // the four label views take featured_match_countdown_label or its _large form.
                // getDimension returns the value already converted to pixels.
                countdownTimerHoursTextSize = ((largeText) ? (countdownTimerHours.getResources().getDimension(R.dimen.featured_match_countdown_timer_large)) : (countdownTimerHours.getResources().getDimension(R.dimen.featured_match_countdown_timer)));
                mboundView8TextSize = ((largeText) ? (mboundView8.getResources().getDimension(R.dimen.featured_match_countdown_label_large)) : (mboundView8.getResources().getDimension(R.dimen.featured_match_countdown_label)));
                mboundView2TextSize = ((largeText) ? (mboundView2.getResources().getDimension(R.dimen.featured_match_countdown_label_large)) : (mboundView2.getResources().getDimension(R.dimen.featured_match_countdown_label)));
                mboundView6TextSize = ((largeText) ? (mboundView6.getResources().getDimension(R.dimen.featured_match_countdown_label_large)) : (mboundView6.getResources().getDimension(R.dimen.featured_match_countdown_label)));
                countdownTimerDaysTextSize = ((largeText) ? (countdownTimerDays.getResources().getDimension(R.dimen.featured_match_countdown_timer_large)) : (countdownTimerDays.getResources().getDimension(R.dimen.featured_match_countdown_timer)));
                countdownTimerMinutesTextSize = ((largeText) ? (countdownTimerMinutes.getResources().getDimension(R.dimen.featured_match_countdown_timer_large)) : (countdownTimerMinutes.getResources().getDimension(R.dimen.featured_match_countdown_timer)));
                countdownTimerSecondsTextSize = ((largeText) ? (countdownTimerSeconds.getResources().getDimension(R.dimen.featured_match_countdown_timer_large)) : (countdownTimerSeconds.getResources().getDimension(R.dimen.featured_match_countdown_timer)));
                mboundView4TextSize = ((largeText) ? (mboundView4.getResources().getDimension(R.dimen.featured_match_countdown_label_large)) : (mboundView4.getResources().getDimension(R.dimen.featured_match_countdown_label)));
        }
        // Views are touched only when their group was computed above; otherwise the local defaults
        // of 0 are never applied.
        if ((dirtyFlags & 0x5L) != 0) {

            this.countdownTimerDays.setTextColor(countdownTimerDaysColor);
            this.countdownTimerHours.setTextColor(countdownTimerHoursColor);
            this.countdownTimerMinutes.setTextColor(countdownTimerMinutesColor);
            this.countdownTimerSeconds.setTextColor(countdownTimerSecondsColor);
            this.mboundView2.setTextColor(mboundView2Color);
            this.mboundView4.setTextColor(mboundView4Color);
            this.mboundView6.setTextColor(mboundView6Color);
            this.mboundView8.setTextColor(mboundView8Color);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setTextSize applies the value in pixels, which matches the
            // pixel values from getDimension, so no second scaling happens.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.countdownTimerDays, countdownTimerDaysTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.countdownTimerHours, countdownTimerHoursTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.countdownTimerMinutes, countdownTimerMinutesTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.countdownTimerSeconds, countdownTimerSecondsTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView2, mboundView2TextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView4, mboundView4TextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView6, mboundView6TextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView8, mboundView8TextSize);
        }
    }
}
