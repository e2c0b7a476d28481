/*
 * Connects the buy-tabs layout's views to typed fields, and sets whether the toolbar title and
 * crest are shown from two boolean resources. The public constructor has mapBindings gather the
 * layout's views into a ten-slot array. The private constructor passes most slots to the base
 * class, keeps three locally, and calls invalidateAll to mark the binding dirty and schedule a
 * pass. executeBindings then takes and clears mDirtyFlags under the object's lock, reads the
 * resources and applies the two visibilities. The class declares no variables and observes no
 * fields, so invalidateAll is the only thing here that starts a pass.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;

public class BuyTabsFragmentBindingImpl extends BuyTabsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views found by id fixed slots 5 to 9 of the bindings array; the constructor reads
        // the lower slots 0 to 4 for the other views it needs.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar_views, 6);
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;
    @Nullable
    private final io.velbetia.gamechanger.databinding.HeaderPatternBackgroundBinding headerPatternBackground;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView crestImage;

    public BuyTabsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, indexes 0 to 9, so it can hold slot 9, the highest one, which
        // viewpager takes in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BuyTabsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the shared views to the base class by slot, for example slot 5 for app_bar and
        // slot 9 for viewpager; the 0 is the count of observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        // Clears the marker tag that mapBindings used to find this view while collecting the
        // array.
        this.buyTabsView.setTag(null);
        this.toolbarLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.toolbarLayout.setTag(null);
        // Slot 4 can be empty; then the header binding stays null, which is why the field is
        // @Nullable and not @NonNull.
        this.headerPatternBackground = bindings[4] != null ? io.velbetia.gamechanger.databinding.HeaderPatternBackgroundBinding.bind((android.view.View) bindings[4]) : null;
        this.crestImage = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.crestImage.setTag(null);
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view so the binding can be found again from the root.
        setRootTag(root);
        // Runs last so every final field is assigned before the first pass can read crestImage or
        // toolbarTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every step in executeBindings tests only bit 0x1, so setting it forces both
                // resources to be read again and both visibilities to be applied again.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction this is true, and it stays true until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no bindable variables to store; every id is reported as set and nothing is
        // kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can ever mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them in one locked step. An invalidateAll that arrives
        // during the pass then sets a fresh bit for the next pass, and the bit is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showTitle = false;
        boolean showCrest = false;
        if ((dirtyFlags & 0x1L) != 0) {
            // Both values come from resources, so each configuration's resource qualifiers can
            // give a different answer.
            showTitle = toolbarTitle.getResources().getBoolean(R.bool.tabbed_shop_show_title);
            showCrest = crestImage.getResources().getBoolean(R.bool.tabbed_shop_show_crest);
            if ((dirtyFlags & 0x1L) != 0) {
                // Example: show_title true and show_crest false give 0x1 | 0x4 | 0x8, which is 0xD
                // in the local copy.
                dirtyFlags |= showTitle ? 0x4L : 0x2L;
            }
            if ((dirtyFlags & 0x1L) != 0) {
                dirtyFlags |= showCrest ? 0x10L : 0x8L;
            }
        }
        int crestVisibility = 0;
        int titleVisibility = 0;

        // GONE takes the view out of the layout entirely, so the space it used is given back to
        // its siblings.
        if ((dirtyFlags & 0x1L) != 0) {

                // read android.view.View.VISIBLE : android.view.View.GONE
            crestVisibility = ((showCrest) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read android.view.View.VISIBLE : android.view.View.GONE
            titleVisibility = ((showTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.crestImage.setVisibility(crestVisibility);
            this.toolbarTitle.setVisibility(titleVisibility);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
