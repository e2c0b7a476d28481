/*
 * Connects a layout's views to a TableData value. The constructor maps the view tree into a
 * nine-slot array, passes the slots to the ProTableColumnsBinding base, and schedules a first
 * rebind. setTableData, called directly or through setVariable with id 24, stores the value, sets
 * a dirty bit and requests a rebind. executeBindings later reads and clears the bits under the
 * object lock. When the data bit or the full-refresh bit is set, it loads the competition logo
 * into compLogo. The dirty-flag field is the only state that the setter and the binding pass
 * share.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ProTableColumnsBindingImpl extends ProTableColumnsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fixed slot numbers for the views found by id. Slots 0 and 1 are not listed here, so the
        // entries for the root layout and compLogo come from the library's tag-based mapping
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.labels_container, 2);
        sViewsWithIds.put(R.id.landscape_fields, 3);
        sViewsWithIds.put(R.id.wins, 4);
        sViewsWithIds.put(R.id.losses, 5);
        sViewsWithIds.put(R.id.draws, 6);
        sViewsWithIds.put(R.id.points_for, 7);
        sViewsWithIds.put(R.id.points_against, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ProTableColumnsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, one slot for each index 0 through 8 that the next constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProTableColumnsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tag the mapping used to find this view, now that the view is held in a field.
        this.compLogo.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value is replaced with only
        // the full-refresh bit 0x2 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops every earlier bit, because 0x2 alone makes
                // executeBindings redo all of its work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change not yet applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the variable id this class accepts for tableData; a value of another type throws
        // ClassCastException at this cast.
        if (24 == variableId) {
            setTableData((io.velbetia.gamechanger.models.tables.TableData) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTableData(@Nullable io.velbetia.gamechanger.models.tables.TableData TableData) {
        this.mTableData = TableData;
        synchronized(this) {
            // Set under the lock so the bit cannot be lost between the read and the clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local observable fields, so there is never anything to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a setter called during the pass
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.models.tables.TableData tableData = mTableData;

        // 0x3 is tableData (0x1) or full refresh (0x2). After invalidateAll the flags are 0x2, so
        // the logo still loads even when tableData is null.
        if ((dirtyFlags & 0x3L) != 0) {
            io.velbetia.gamechanger.models.tables.TableData.loadCompetitionLogo(this.compLogo, tableData, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tableData
        flag 1 (0x2L): null
    flag mapping end*/
}
