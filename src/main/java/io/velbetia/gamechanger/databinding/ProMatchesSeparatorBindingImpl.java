/*
 * Implements the separator binding: it maps the layout's views, stores directionUp and, on the
 * next rebind, shows an up or down chevron in the arrow to match it. Setters and invalidateAll
 * mark bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits, and bit 0x1 (new value) or 0x2 (full invalidation) makes it refresh the
 * image.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ProMatchesSeparatorBindingImpl extends ProMatchesSeparatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title is located by its ID and stored in slot 2 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.title, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ProMatchesSeparatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root container, 1 the arrow and 2 the title, matching the
        // casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProMatchesSeparatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.arrow.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, leaving only the invalidate bit,
                // which executeBindings still treats as a reason to redraw the arrow.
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
        if (4 == variableId) {
            setDirectionUp((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDirectionUp(@Nullable java.lang.Boolean DirectionUp) {
        this.mDirectionUp = DirectionUp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the same ID 4 that setVariable accepts, then schedules a rebind
        // rather than updating the view at once.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared inside the lock, so a setter that runs during this pass
            // marks them again and triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean directionUp = mDirectionUp;
        boolean directionUpJavaLangBooleanFalse = false;
        android.graphics.drawable.Drawable androidxAppcompatResourcesAppCompatResourceschevronUpChevronDown1 = null;

        // safeUnbox turns null into false, so true gives the up chevron while false or null gives
        // the down one. For example, setDirectionUp(null) sets bit 0x1, 0x1 & 0x3 is non-zero, and
        // the arrow shows ic_chevron_down.
        if ((dirtyFlags & 0x3L) != 0) {



                // read directionUp
                directionUpJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(directionUp);
            if((dirtyFlags & 0x3L) != 0) {
                if(directionUpJavaLangBooleanFalse) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // chevron pointing in the current direction
            if(directionUpJavaLangBooleanFalse) {
                    androidxAppcompatResourcesAppCompatResourceschevronUpChevronDown1 = AppCompatResources.getDrawable(arrow.getContext(), R.drawable.ic_chevron_up);
            }
            else {
                    androidxAppcompatResourcesAppCompatResourceschevronUpChevronDown1 = AppCompatResources.getDrawable(arrow.getContext(), R.drawable.ic_chevron_down);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrow, androidxAppcompatResourcesAppCompatResourceschevronUpChevronDown1);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
