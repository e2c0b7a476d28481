/*
 * Binds a News item to the large cover news card: title, date, category text and an image loaded
 * by key, plus two visibility switches. setNews or setVariable store the item and set dirty bit
 * 0x1, while invalidateAll sets 0x2, which also forces a boolean resource to be read.
 * executeBindings takes and clears those bits under the lock and writes only the views each bit
 * covers. The base class owns the public view fields and mNews, and this class adds two unexposed
 * views and the flag bookkeeping.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class ContentWidgetNewsItemCoverBindingImpl extends ContentWidgetNewsItemCoverBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by resource id rather than by binding tag get fixed slots here: gradient
        // goes to 7 and details_container to 8, the two highest of the nine slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gradient, 7);
        sViewsWithIds.put(R.id.details_container, 8);
    }
    /**
     * These views are written by the bindings but not exposed by the base class. mboundView3 takes
     * the resource-driven visibility, and mboundView5 shares the category's visibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.view.View mboundView5;

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public ContentWidgetNewsItemCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a nine-slot array, indexed by the layout's
        // binding tags plus the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContentWidgetNewsItemCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor: card, category, date, details container,
        // gradient, image and title come from slots 0, 4, 6, 8, 7, 1 and 2. A mismatch fails at
        // the casts.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Tags are reset on the views that were mapped by tag; gradient and details_container,
        // found by id, are not touched.
        this.card.setTag(null);
        this.category.setTag(null);
        this.date.setTag(null);
        this.image.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so the all-ones initial flags are replaced
        // here by 0x2 before the first pass.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags. 0x2 alone is enough because both the resource block
     * and the news block test it, so a pending 0x1 is still covered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 16 is accepted. Any other id returns false so the caller knows the value
     * was not taken, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // The item is stored before the bit is set, so a pass that sees the bit also sees the
        // item. Null is allowed: it clears all text and hides the category.
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * The local field count passed up is 0, so no observed field exists and this always reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together inside the lock, so a setNews arriving during
        // this pass sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsDateString = null;
        java.lang.String newsPostTitle = null;
        java.lang.String newsPostCategoryName = null;
        io.velbetia.gamechanger.models.news.News news = mNews;
        java.lang.String newsImageDataKey = null;
        io.velbetia.gamechanger.models.news.ImageData newsImageData = null;
        int newsCategoryVisibilityJavaLangObjectNullNewsPostCategoryNameCategoryViewGONECategoryViewVISIBLE = 0;

        // Mask 0x3 runs when the item changed (0x1) or everything was invalidated (0x2). Example:
        // after setNews only, dirtyFlags is 0x1, so this block and the final block run while the
        // 0x2 resource block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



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

            // Render view when category exists
            boolean newsCategoryVisibilityJavaLangObjectNull = false;

            // Visibility depends only on postCategoryName being non-null. An empty string still
            // counts as present and keeps the category and mboundView5 VISIBLE.
            newsCategoryVisibilityJavaLangObjectNull = (newsPostCategoryName) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= ((newsCategoryVisibilityJavaLangObjectNull) ? (0x8L) : (0x4L));
            }
            if (newsCategoryVisibilityJavaLangObjectNull) {
                    newsCategoryVisibilityJavaLangObjectNullNewsPostCategoryNameCategoryViewGONECategoryViewVISIBLE = android.view.View.VISIBLE;
            } else {
                    newsCategoryVisibilityJavaLangObjectNullNewsPostCategoryNameCategoryViewGONECategoryViewVISIBLE = android.view.View.GONE;
            }
        }
        // Only a full invalidation rereads the boolean resource, so setting a new item never
        // changes mboundView3's visibility.
        if ((dirtyFlags & 0x2L) != 0) {

                // read @bool/news_cards_show_date_and_category
                boolean androidBoolNews_cards_show_date_and_category = mboundView3.getResources().getBoolean(R.bool.news_cards_show_date_and_category);


                boolean androidBoolNews_cards_show_date_and_categoryBooleanTrueBooleanFalse = false;
                int androidBoolNews_cards_show_date_and_categoryViewGONEViewVISIBLE = 0;
                if ((dirtyFlags & 0x2L) != 0) {
                    if(androidBoolNews_cards_show_date_and_category) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    androidBoolNews_cards_show_date_and_categoryBooleanTrueBooleanFalse = androidBoolNews_cards_show_date_and_category ? true : false;

                    androidBoolNews_cards_show_date_and_categoryViewGONEViewVISIBLE = androidBoolNews_cards_show_date_and_categoryBooleanTrueBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;

                this.mboundView3.setVisibility(androidBoolNews_cards_show_date_and_categoryViewGONEViewVISIBLE);
        }
        // Views are written only after every value is computed, and mboundView5 gets the same
        // visibility as the category text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, newsPostCategoryName);
            this.category.setVisibility(newsCategoryVisibilityJavaLangObjectNullNewsPostCategoryNameCategoryViewGONECategoryViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, newsDateString);
            // The image key is passed with the size string "1280x720". The key is null when the
            // item or its imageData is null.
            io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes.loadImage(this.image, newsImageDataKey, "1280x720");
            this.mboundView5.setVisibility(newsCategoryVisibilityJavaLangObjectNullNewsPostCategoryNameCategoryViewGONECategoryViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, newsPostTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): invalidate all / news_cards_show_date_and_category
        flag 2 (0x4L): news.postCategoryName == null
        flag 3 (0x8L): news.postCategoryName != null
        flag 4 (0x10L): @bool/news_cards_show_date_and_category is false
        flag 5 (0x20L): @bool/news_cards_show_date_and_category is true
    flag mapping end*/
}
