/*
 * Implements the team tab binding by recording changed inputs as bits in mDirtyFlags and applying
 * them to the views in one pass. setIndex and setFixture each store a value, set their bit, notify
 * listeners and request a rebind. executeBindings later takes and clears the mask under the object
 * lock, reads the index and fixture, then refreshes the crest and the team text together. The
 * constructor ends with invalidateAll, which marks the binding dirty so the first pass runs even
 * if no setter is ever called.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ProMatchCentreTeamTabBindingImpl extends ProMatchCentreTeamTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings gets no included layouts and no id-to-slot map.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ProMatchCentreTeamTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: slot 0 is the root card, slot 1 the crest and slot 2 the team
        // text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProMatchCentreTeamTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Tags are cleared once each view has been taken from the bindings array; setRootTag then
        // records this binding on the root.
        this.crest.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.team.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 has no input of its own, but it lies inside the
                // 0x7 test in executeBindings, so the whole pass runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is owed; executeBindings resets the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, which tells the caller the variable does not belong
        // to this layout.
        if (10 == variableId) {
            setIndex((Integer) variable);
        }
        else if (6 == variableId) {
            setFixture((io.velbetia.gamechanger.models.match_centre.Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(@Nullable Integer Index) {
        // The field is written before the locked bit update, so a pass that later takes the lock
        // and sees bit 0x1 reads this index.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so changes inside the Fixture after it is set are
        // not seen until a setter or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a setter that runs during this pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer index = mIndex;
        io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;
        // These defaults of 0 and null are what the views receive when the fixture is null.
        int idxValue = 0;
        java.lang.String fixtureTeamInitialsIndexJavaLangStringNull = null;

        // A change to either input, or the invalidate bit, recomputes both values, so the crest
        // and the text are always refreshed together.
        if ((dirtyFlags & 0x7L) != 0) {





                // read index
                idxValue = androidx.databinding.ViewDataBinding.safeUnbox(index);

                // safeUnbox turns a null index into 0, so a null index reads team 0. A null
                // fixture leaves the text null, which clears the team view.
                if (fixture != null) {
                    // read fixture.getTeamInitials(index)
                    fixtureTeamInitialsIndexJavaLangStringNull = fixture.getTeamInitials(idxValue);
                }
        }
        // loadTeamCrest receives the fixture even when it is null, so its own handling decides
        // what the crest shows. The final boolean is read from resources on every pass.
        if ((dirtyFlags & 0x7L) != 0) {

            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.crest, fixture, idxValue, this.crest.getResources().getBoolean(R.bool.match_list_use_alt_crest));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.team, fixtureTeamInitialsIndexJavaLangStringNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): fixture
        flag 2 (0x4L): null
    flag mapping end*/
}
