/*
 * Binds the main activity layout by mapping its view tree into a twelve-slot array and passing
 * typed views and two nested include bindings to the ActivityMainBinding base. A single dirty bit,
 * 0x1, drives all later work: the constructor calls invalidateAll to set it and request a rebind,
 * and executeBindings clears it. That pass reads the floating_nav_bar boolean resource to show or
 * hide the coordinator and to pick the navHostFragment's bottom anchor. No variables or observed
 * fields take part, so the views change only when the whole binding is invalidated again.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.utils.BindingAdapterUtilKt;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 5 to 11; slots 0 to 4 are the views whose tags the constructor
     * resets.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.audio_control_include, 5);
        sViewsWithIds.put(R.id.bottom_nav_layout, 6);
        sViewsWithIds.put(R.id.progressBarHolder, 7);
        sViewsWithIds.put(R.id.ob_complete_animation_view, 8);
        sViewsWithIds.put(R.id.bottom_sheet, 9);
        sViewsWithIds.put(R.id.bottom_sheet_recycler, 10);
        sViewsWithIds.put(R.id.bottom_barrier, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the array size, one slot for each index 0 through 11 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // report. The two include slots are wrapped with their own binding's bind, or passed as
        // null when that view is absent.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (bindings[5] != null) ? FragmentAudioControlsBinding.bind((android.view.View) bindings[5]) : null
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (bindings[6] != null) ? AppBottomNavBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.audioControlContainer.setTag(null);
        this.bottomNav.setTag(null);
        this.coordinator.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navHostFragment.setTag(null);
        // The root is tagged with this binding before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever tested in executeBindings, so this is the whole
                // invalidation; the lock orders it against the read-and-clear there.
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
        // Nothing is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared in one locked step, so an invalidation that arrives
            // mid-pass sets a fresh bit and requests its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean navHostFragmentRootViewBoolBoolean = false;
        boolean coordinatorRootViewBoolBoolean = false;
        int coordinatorRootView8 = 0;

        if ((dirtyFlags & 0x1L) != 0) {

                // The same boolean resource is read through two views and is read again on every
                // pass.
                navHostFragmentRootViewBoolBoolean = navHostFragment.getResources().getBoolean(R.bool.floating_nav_bar);
                coordinatorRootViewBoolBoolean = coordinator.getResources().getBoolean(R.bool.floating_nav_bar);
                if((dirtyFlags & 0x1L) != 0) {
                    if(navHostFragmentRootViewBoolBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if(coordinatorRootViewBoolBoolean) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }


                // with the floating nav bar the coordinator is hidden
                coordinatorRootView8 = (coordinatorRootViewBoolBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }

        // For example, with floating_nav_bar true the coordinator becomes GONE and 0 goes to
        // setDynamicBottomToBottomOf. With false it stays VISIBLE and the navHostFragment gets
        // R.id.bottom_barrier.
        if ((dirtyFlags & 0x1L) != 0) {

            this.coordinator.setVisibility(coordinatorRootView8);
            BindingAdapterUtilKt.setDynamicBottomToBottomOf(this.navHostFragment, ((navHostFragmentRootViewBoolBoolean) ? 0 : R.id.bottom_barrier));
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
