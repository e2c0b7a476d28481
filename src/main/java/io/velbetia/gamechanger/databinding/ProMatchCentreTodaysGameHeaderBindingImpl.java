/*
 * Loads the competition logo for a fixture, choosing a variant by dark mode, whenever either input
 * changes. setFixture and setDarkMode each store a value, set their own bit in mDirtyFlags, notify
 * listeners and request a rebind. invalidateAll sets a third bit so the first pass runs before
 * either setter is called. executeBindings takes and clears the mask under the lock and, if any of
 * the three bits was set, passes the fixture, a variant string and null to
 * Fixture.loadCompetitionLogo.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProMatchCentreTodaysGameHeaderBindingImpl extends ProMatchCentreTodaysGameHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ProMatchCentreTodaysGameHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: slot 0 is the root RelativeLayout and slot 1 the logo image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProMatchCentreTodaysGameHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Tags are cleared once the views are taken from the array; setRootTag then records this
        // binding on the root.
        this.compLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing. That bit lies inside the 0x7 test, so the next
                // pass reloads the logo.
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
        // Id 6 goes to setFixture, id 2 to setDarkMode, and any other id returns false. The
        // boolean cast unboxes, so a null for id 2 throws NullPointerException.
        if (6 == variableId) {
            setFixture((io.velbetia.gamechanger.models.match_centre.Fixture) variable);
        }
        else if (2 == variableId) {
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        // The field is written before the locked bit update, so a pass that sees bit 0x1 reads
        // this fixture.
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the Fixture after it is set are not
        // picked up until a setter or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the mask to zero under the lock lets a setter that runs during the pass set a
        // fresh bit for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;
        boolean darkMode = mDarkMode;
        // This stays null unless the block below picks the white variant.
        java.lang.String darkModeTrueStringDarkModeFalseJavaLangStringNull = null;

        // Example: darkMode true yields the string white; false yields null, which leaves the
        // variant choice to loadCompetitionLogo.
        if ((dirtyFlags & 0x7L) != 0) {



                // read darkMode ? "white" : null
                darkModeTrueStringDarkModeFalseJavaLangStringNull = ((darkMode) ? ("white") : (null));
        }
        // The fixture is passed even when null, so loadCompetitionLogo decides what to show
        // without one. The final argument is always null here.
        if ((dirtyFlags & 0x7L) != 0) {

            io.velbetia.gamechanger.models.match_centre.Fixture.loadCompetitionLogo(this.compLogo, fixture, darkModeTrueStringDarkModeFalseJavaLangStringNull, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fixture
        flag 1 (0x2L): darkMode
        flag 2 (0x4L): null
    flag mapping end*/
}
