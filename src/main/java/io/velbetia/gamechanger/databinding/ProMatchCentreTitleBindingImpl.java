/*
 * Applies the dark mode flag to the title's text colour through a dirty-bit mask. setDarkMode
 * stores the flag, sets bit 0x1, notifies listeners and requests a rebind. invalidateAll sets bit
 * 0x2 so the first pass runs even with no input set. executeBindings swaps the mask to zero under
 * the lock and, if any bit in 0x3 was set, picks white or the match medium text colour and applies
 * it to the title.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ProMatchCentreTitleBindingImpl extends ProMatchCentreTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProMatchCentreTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped: the root itself is the title text view, at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProMatchCentreTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        // The tag is cleared after the view is taken from the array; setRootTag then records this
        // binding on the root.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces earlier bits. Because 0x2 lies in the 0x3 test, the
                // colour is still set on the next pass.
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
        if (2 == variableId) {
            // Casting an Object to boolean unboxes it, so passing null for this id throws
            // NullPointerException.
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        // The bit is set under the lock after the field write, so the pass that later takes the
        // lock reads the new flag.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing besides the setter and invalidateAll in
        // this class requests a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask together means a setDarkMode call during the pass sets a
        // new bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = mDarkMode;
        int titleAndroidColorBlackDarkModeAndroidColorContentWidgetMatchMediumTextTitleAndroidColorWhiteDarkModeAndroidColorBlackAndroidColorContentWidgetMatchMediumText = 0;

        // Example: darkMode true gives the white colour; false, including the default before any
        // set, gives content_widget_match_medium_text. Both are resolved against the title view's
        // resources on each pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // read darkMode ? @color/white : @color/content_widget_match_medium_text
                titleAndroidColorBlackDarkModeAndroidColorContentWidgetMatchMediumTextTitleAndroidColorWhiteDarkModeAndroidColorBlackAndroidColorContentWidgetMatchMediumText = ((darkMode) ? (getColorFromResource(title, R.color.white)) : (getColorFromResource(title, R.color.content_widget_match_medium_text)));
        }
        // This uses the same mask test as the block above, so the colour just computed is always
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {

            this.title.setTextColor(titleAndroidColorBlackDarkModeAndroidColorContentWidgetMatchMediumTextTitleAndroidColorWhiteDarkModeAndroidColorBlackAndroidColorContentWidgetMatchMediumText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): darkMode
        flag 1 (0x2L): null
    flag mapping end*/
}
