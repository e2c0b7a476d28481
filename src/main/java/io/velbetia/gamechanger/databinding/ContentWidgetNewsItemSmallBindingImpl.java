/*
 * Fills the small news card from a News item: title, date, category text and an image key, plus
 * one row shown or hidden by a boolean resource. setNews and setVariable mark bit 0x1 and
 * invalidateAll marks 0x2. executeBindings takes and clears the bits under the lock, recomputes
 * item values for either bit, and rereads the resource only for 0x2. Unlike the cover card, the
 * category text has no null check, so no view's visibility here depends on the item.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class ContentWidgetNewsItemSmallBindingImpl extends ContentWidgetNewsItemSmallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by plain id, so all six slots come from binding tags.
        sViewsWithIds = null;
    }
    /**
     * The root card and the row whose visibility follows the boolean resource; the base class
     * exposes neither.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public ContentWidgetNewsItemSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentWidgetNewsItemSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 5, 1 and 2 go to category, date, image and title in the base constructor's
        // order. Slots 0 and 3 are kept below.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.category.setTag(null);
        this.date.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only 0x2, which also passes the 0x3 test, so item
                // values are recomputed too.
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
        // Accepts only variable id 16. Other ids return false and leave the binding unchanged.
        if (16 == variableId) {
            setNews((io.velbetia.gamechanger.models.news.News) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNews(@Nullable io.velbetia.gamechanger.models.news.News News) {
        // executeBindings reads mNews afresh, so when several calls come before one pass, the last
        // item set is the one shown.
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports no change.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock, so a concurrent setNews is
        // never cleared without being bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsDateString = null;
        java.lang.String newsPostTitle = null;
        io.velbetia.gamechanger.models.news.News news = mNews;
        java.lang.String newsPostCategoryName = null;
        java.lang.String newsImageDataKey = null;
        io.velbetia.gamechanger.models.news.ImageData newsImageData = null;

        // Runs on 0x1 or 0x2. Example: the first pass after construction has only 0x2, so this
        // block and the resource block both run.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all strings and the key null, and those nulls are still
                // written to the views.
                if (news != null) {
                    // read news.dateString
                    newsDateString = news.getDateString();
                    // read news.postTitle
                    newsPostTitle = news.getPostTitle();
                    // read news.imageData
                    newsImageData = news.getImageData();
                    // read news.postCategoryName
                    newsPostCategoryName = news.getPostCategoryName();
                }


                if (newsImageData != null) {
                    // read news.imageData.key
                    newsImageDataKey = newsImageData.getKey();
                }
        }
        // The resource is read only on full invalidation, so later setNews calls keep whatever row
        // visibility was set last.
        if ((dirtyFlags & 0x2L) != 0) {

                // read @bool/news_cards_show_date_and_category
                boolean androidBoolNews_cards_show_date_and_category = mboundView3.getResources().getBoolean(R.bool.news_cards_show_date_and_category);


                boolean androidBoolNews_cards_show_date_and_categoryBooleanTrueBooleanFalse = false;
                int androidBoolNews_cards_show_date_and_categoryViewGONEViewVISIBLE = 0;
                if ((dirtyFlags & 0x2L) != 0) {
                    if(androidBoolNews_cards_show_date_and_category) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    androidBoolNews_cards_show_date_and_categoryBooleanTrueBooleanFalse = androidBoolNews_cards_show_date_and_category ? true : false;

                    androidBoolNews_cards_show_date_and_categoryViewGONEViewVISIBLE = androidBoolNews_cards_show_date_and_categoryBooleanTrueBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;

                this.mboundView3.setVisibility(androidBoolNews_cards_show_date_and_categoryViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, newsPostCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, newsDateString);
            // The same key lookup as the other cards, with "640x360" as the size string.
            io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes.loadImage(this.image, newsImageDataKey, "640x360");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, newsPostTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): invalidate all / news_cards_show_date_and_category
        flag 2 (0x4L): @bool/news_cards_show_date_and_category is false
        flag 3 (0x8L): @bool/news_cards_show_date_and_category is true
    flag mapping end*/
}
