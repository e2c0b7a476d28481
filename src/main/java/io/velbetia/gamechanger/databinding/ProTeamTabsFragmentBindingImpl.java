/*
 * Maps the inflated team tabs view tree into typed fields, binds the included header layout, and
 * on each full refresh shows or hides the toolbar crest according to the boolean resource
 * team_tabs_show_crest. The layout has no variables, so the only dirty bit is 0x1. invalidateAll
 * sets it in the constructor, and executeBindings clears it after applying the crest visibility.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ProTeamTabsFragmentBindingImpl extends ProTeamTabsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 hold the tagged views and the included header. The views found by ID take
        // slots 4 to 10, giving 11 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar_views, 5);
        sViewsWithIds.put(R.id.team_spinner, 6);
        sViewsWithIds.put(R.id.spinner_arrow, 7);
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.tabs, 9);
        sViewsWithIds.put(R.id.viewpager, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final io.velbetia.gamechanger.databinding.HeaderPatternBackgroundBinding mboundView11;

    public ProTeamTabsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 11-slot array once. Each cast in the private constructor fixes the
        // widget type expected at that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProTeamTabsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        // Binding tags are cleared from the mapped views once they are captured. setRootTag then
        // tags the root again.
        this.latestToolbarCrest.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 3 holds the root of the included layout. When that slot is empty, the header
        // binding stays null, which is why mboundView11 is marked @Nullable.
        final Object temp = bindings[3];
        this.mboundView11 = (temp != null) ? io.velbetia.gamechanger.databinding.HeaderPatternBackgroundBinding.bind((View) temp) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding tests, so a full refresh and pending work mean
                // the same thing here.
                mDirtyFlags = 0x1L;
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
            // Any variable ID is accepted and its value ignored, so the return value does not tell
            // known IDs from unknown ones.
            return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a refresh requested while this
            // pass runs sets the bit again and is applied in a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int latestToolbarCrestAndroidAttrVisibilityTeamTabsShowCrestViewVISIBLEViewGONE = 0;
        boolean latestToolbarCrestAndroidAttrVisibilityTeamTabsShowCrest = false;

        if ((dirtyFlags & 0x1L) != 0) {

                // read @bool/team_tabs_show_crest
                latestToolbarCrestAndroidAttrVisibilityTeamTabsShowCrest = latestToolbarCrest.getResources().getBoolean(R.bool.team_tabs_show_crest);
                if ((dirtyFlags & 0x1L) != 0) {
                    if (latestToolbarCrestAndroidAttrVisibilityTeamTabsShowCrest) {
                            dirtyFlags |= 0x4L;
                    }
                    else {
                            dirtyFlags |= 0x2L;
                    }
                }
            // read team_tabs_show_crest? View.VISIBLE:View.GONE
            latestToolbarCrestAndroidAttrVisibilityTeamTabsShowCrestViewVISIBLEViewGONE = ((latestToolbarCrestAndroidAttrVisibilityTeamTabsShowCrest) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The crest's visibility is written only here, on a full refresh.
            this.latestToolbarCrest.setVisibility(latestToolbarCrestAndroidAttrVisibilityTeamTabsShowCrestViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes never mark this binding dirty.
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
