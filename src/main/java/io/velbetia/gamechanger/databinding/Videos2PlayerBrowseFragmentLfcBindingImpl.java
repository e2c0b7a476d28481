/*
 * Implements the browse-fragment binding by mapping the inflated tree into seven indexed slots and
 * passing the view slots to the parent constructor. A long bit mask, mDirtyFlags, read and written
 * under synchronized(this), records pending work. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the included header binding. setPlayer
 * only stores the value.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class Videos2PlayerBrowseFragmentLfcBindingImpl extends Videos2PlayerBrowseFragmentLfcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: slot 0 is the root RelativeLayout, slot 1 the LinearLayoutCompat,
        // slot 2 the header include inside slot 1, and slots 3 to 6 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"videos2_browse_text_collapsing_header"},
            new int[] {2},
            new int[] {io.velbetia.gamechanger.R.layout.videos2_browse_text_collapsing_header});
        // Each id maps to the slot the private constructor reads. For example, back_button goes to
        // slot 4, which is passed as backButton, and search_container goes to slot 3, passed as
        // searchContainer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.velbetia.gamechanger.R.id.search_container, 3);
        sViewsWithIds.put(io.velbetia.gamechanger.R.id.back_button, 4);
        sViewsWithIds.put(io.velbetia.gamechanger.R.id.mini_category_header, 5);
        sViewsWithIds.put(io.velbetia.gamechanger.R.id.tv_logo, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public Videos2PlayerBrowseFragmentLfcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Videos2PlayerBrowseFragmentLfcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because textLayout is the only observed local, numbered 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (io.velbetia.gamechanger.databinding.Videos2BrowseTextCollapsingHeaderBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared after mapBindings has used the tree, so this view keeps no leftover
        // tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.textLayout);
        setRootTag(root);
        // This call sets a nonzero mask, so the binding reports pending work from the moment it is
        // constructed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings resets the
                // mask to 0.
                mDirtyFlags = 0x4L;
        }
        textLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending state is checked outside this object's lock, so the two checks are
        // not atomic together.
        if (textLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted and sent to setPlayer; any other id returns false,
        // telling the caller this layout has no such variable.
        if (17 == variableId) {
            setPlayer((io.velbetia.gamechanger.models.PlayerNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable io.velbetia.gamechanger.models.PlayerNew Player) {
        // This stores the value for getPlayer only, setting no dirty bit and requesting no rebind.
        this.mPlayer = Player;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so observers in the included layout follow the same
        // lifecycle.
        textLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextLayout((io.velbetia.gamechanger.databinding.Videos2BrowseTextCollapsingHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextLayout(io.velbetia.gamechanger.databinding.Videos2BrowseTextCollapsingHeaderBinding TextLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; any other field id on textLayout is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the header's bindings run, and this binding has no
            // expressions of its own to evaluate.
            mDirtyFlags = 0;
        }
        executeBindingsOn(textLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
