/*
 * Shows or hides parts of the latest-screen header using boolean resources instead of bound
 * variables. The constructor maps the inflated view tree into ten slots, passes the toolbar
 * widgets to the LatestHeaderBinding base and keeps three views of its own, then calls
 * invalidateAll. invalidateAll sets the single dirty bit and requests a rebind. executeBindings
 * then takes and clears that bit under the lock, reads five booleans from resources and sets the
 * visibility of the account button, the menu button, both crest images and the view in slot 3.
 * setVariable ignores its input and onFieldChange returns false, so a rebind happens only after
 * invalidateAll.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;

public class LatestHeaderBindingImpl extends LatestHeaderBinding  {

    /**
     * No included layouts are registered, so mapBindings leaves slot 6 as a plain view, and the
     * constructor binds that view itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives fixed slots to views with IDs but no binding expressions: the toolbar is 7, its
        // child container is 8 and the inbox button is 9. Slots 0 to 6 are filled from tagged
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbar_views, 8);
        sViewsWithIds.put(R.id.latest_inbox_button, 9);
    }
    @Nullable
    private final io.velbetia.gamechanger.databinding.HeaderPatternBackgroundBinding mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;

    public LatestHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns a 10-entry array, one entry per slot from
        // 0 to 9, which the private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LatestHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observable local fields. Each cast must match the widget type at its
        // slot, so changing a widget's type in the layout without changing its cast here throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Each bound view's tag is cleared once mapBindings has placed it in its slot.
        this.latestToolbarAccount.setTag(null);
        this.latestToolbarCrest.setTag(null);
        this.latestToolbarCrestWhite.setTag(null);
        this.latestToolbarMenu.setTag(null);
        this.mboundView6 = bindings[6] != null ? io.velbetia.gamechanger.databinding.HeaderPatternBackgroundBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll comes last so that
        // the first rebind sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with the 0x1 bit alone, which is the only bit
            // executeBindings checks before doing any work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings, because nothing else sets
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so neither the id nor the value is inspected.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. An invalidateAll that arrives while the
        // views below are being updated sets the bit again and schedules another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Resources
        boolean androidBoolLatestHeaderWhiteCrestR0 = false;
        // Resources
        boolean androidBoolLatestHeaderUseWordmarkR1 = false;
        // Resources
        boolean androidBoolLatestHeaderWhiteCrestR2 = false;
        // Resources
        boolean androidBoolShowAccountOnLatestR3 = false;
        // Resources
        boolean androidBoolShowMenuOnLatestR4 = false;
        // The five booleans are read only when bit 0x1 is set. Otherwise they stay false, but the
        // visibility step is skipped too, so those defaults never reach a view.
        if ((dirtyFlags & 0x1L) != 0) {

                    // read android:bool/latest_header_white_crest
                    androidBoolLatestHeaderWhiteCrestR0 = this.latestToolbarCrest.getResources().getBoolean(R.bool.latest_header_white_crest);
                    // read android:bool/latest_header_use_wordmark
                    androidBoolLatestHeaderUseWordmarkR1 = this.mboundView3.getResources().getBoolean(R.bool.latest_header_use_wordmark);
                    // read android:bool/latest_header_white_crest
                    androidBoolLatestHeaderWhiteCrestR2 = this.latestToolbarCrestWhite.getResources().getBoolean(R.bool.latest_header_white_crest);
                    // read android:bool/show_account_on_latest
                    androidBoolShowAccountOnLatestR3 = this.latestToolbarAccount.getResources().getBoolean(R.bool.show_account_on_latest);
                    // read android:bool/show_menu_on_latest
                    androidBoolShowMenuOnLatestR4 = this.latestToolbarMenu.getResources().getBoolean(R.bool.show_menu_on_latest);
            // Adds one bit from a pair to the local copy for each boolean, as listed in the flag
            // mapping. For example, a true white-crest value adds 0x400 and 0x40, and a false one
            // adds 0x200 and 0x20. None of these bits overlap 0x1, so the later 0x1 tests still
            // behave the same.
            if((dirtyFlags & 0x1L) != 0) {
                if(androidBoolLatestHeaderWhiteCrestR0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if(androidBoolLatestHeaderUseWordmarkR1) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if(androidBoolLatestHeaderWhiteCrestR2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if(androidBoolShowAccountOnLatestR3) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1L) != 0) {
                if(androidBoolShowMenuOnLatestR4) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        int viewLatestToolbarAccountAndroidVisibilityShowAccountOnLatestVisibility = 0;
        int viewLatestToolbarCrestAndroidVisibilityLatestHeaderWhiteCrestGoneVisible = 0;
        int viewLatestToolbarCrestWhiteAndroidVisibilityLatestHeaderWhiteCrestVisibleGone = 0;
        int viewLatestToolbarMenuAndroidVisibilityShowMenuOnLatestVisibility = 0;
        int viewMboundView3AndroidVisibilityLatestHeaderUseWordmarkVisibleGone = 0;

        // Converts each boolean to VISIBLE or GONE. The two crest images use opposite mappings, so
        // exactly one of them shows. When latest_header_white_crest is true the white crest is
        // VISIBLE and the other is GONE, and when it is false the reverse holds. GONE also gives
        // up the view's layout space.
        if ((dirtyFlags & 0x1L) != 0) {

                    // read android:visibility.show_account_on_latest ? View.VISIBLE : View.GONE
                    viewLatestToolbarAccountAndroidVisibilityShowAccountOnLatestVisibility = (androidBoolShowAccountOnLatestR3) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read android:visibility.latest_header_white_crest ? View.GONE : View.VISIBLE
                    viewLatestToolbarCrestAndroidVisibilityLatestHeaderWhiteCrestGoneVisible = (androidBoolLatestHeaderWhiteCrestR0) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    // read android:visibility.latest_header_white_crest ? View.VISIBLE : View.GONE
                    viewLatestToolbarCrestWhiteAndroidVisibilityLatestHeaderWhiteCrestVisibleGone = (androidBoolLatestHeaderWhiteCrestR2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read android:visibility.show_menu_on_latest ? View.VISIBLE : View.GONE
                    viewLatestToolbarMenuAndroidVisibilityShowMenuOnLatestVisibility = (androidBoolShowMenuOnLatestR4) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read android:visibility.latest_header_use_wordmark ? View.VISIBLE : View.GONE
                    viewMboundView3AndroidVisibilityLatestHeaderUseWordmarkVisibleGone = (androidBoolLatestHeaderUseWordmarkR1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Applies all five visibilities together, and only on a pass where bit 0x1 was set.
        if ((dirtyFlags & 0x1L) != 0) {

            this.latestToolbarAccount.setVisibility(viewLatestToolbarAccountAndroidVisibilityShowAccountOnLatestVisibility);
            this.latestToolbarCrest.setVisibility(viewLatestToolbarCrestAndroidVisibilityLatestHeaderWhiteCrestGoneVisible);
            this.latestToolbarCrestWhite.setVisibility(viewLatestToolbarCrestWhiteAndroidVisibilityLatestHeaderWhiteCrestVisibleGone);
            this.latestToolbarMenu.setVisibility(viewLatestToolbarMenuAndroidVisibilityShowMenuOnLatestVisibility);
            this.mboundView3.setVisibility(viewMboundView3AndroidVisibilityLatestHeaderUseWordmarkVisibleGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): android:visibility.latest_header_use_wordmark ? View.VISIBLE : View.GONE
        flag 2 (0x4L): android:visibility.latest_header_use_wordmark ? View.VISIBLE : View.GONE
        flag 3 (0x8L): android:visibility.show_menu_on_latest ? View.VISIBLE : View.GONE
        flag 4 (0x10L): android:visibility.show_menu_on_latest ? View.VISIBLE : View.GONE
        flag 5 (0x20L): android:visibility.latest_header_white_crest ? View.VISIBLE : View.GONE
        flag 6 (0x40L): android:visibility.latest_header_white_crest ? View.VISIBLE : View.GONE
        flag 7 (0x80L): android:visibility.show_account_on_latest ? View.VISIBLE : View.GONE
        flag 8 (0x100L): android:visibility.show_account_on_latest ? View.VISIBLE : View.GONE
        flag 9 (0x200L): android:visibility.latest_header_white_crest ? View.GONE : View.VISIBLE
        flag 10 (0x400L): android:visibility.latest_header_white_crest ? View.GONE : View.VISIBLE
    flag mapping end*/
}
