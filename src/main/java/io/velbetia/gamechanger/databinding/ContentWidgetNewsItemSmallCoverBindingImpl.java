/*
 * Fills the small cover card from a News item: title, date text and an image key, with the date's
 * visibility taken from a boolean resource. As in the other cards, setNews marks 0x1 and
 * invalidateAll marks 0x2. executeBindings clears both bits under the lock before writing. This
 * card reads no category, and the date view is both a text target and the view whose visibility
 * the resource controls.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class ContentWidgetNewsItemSmallCoverBindingImpl extends ContentWidgetNewsItemSmallCoverBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // gradient has no binding tag, so it is mapped by id into slot 4, the last of five.
        sViewsWithIds.put(R.id.gradient, 4);
    }
    /**
     * Held only so its tag can be reset; nothing is bound to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public ContentWidgetNewsItemSmallCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentWidgetNewsItemSmallCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes date, gradient, image and title from slots 3, 4, 1 and 2, matching the base
        // constructor's order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // gradient's tag is not reset because it was found by id, not by tag.
        this.date.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough, because it passes both the 0x2 and the 0x3 tests.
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
        // Only variable id 16 is handled. Others return false.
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
        // Stored before the bit is set, so the pass that clears the bit reads this item.
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this is always false.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset share one lock, so a bit set by a concurrent setNews survives into the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsDateString = null;
        java.lang.String newsPostTitle = null;
        io.velbetia.gamechanger.models.news.News news = mNews;
        java.lang.String newsImageDataKey = null;
        io.velbetia.gamechanger.models.news.ImageData newsImageData = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Only date, title and image data are read. The category is not used by this
                // layout.
                if (news != null) {
                    // read news.dateString
                    newsDateString = news.getDateString();
                    // read news.postTitle
                    newsPostTitle = news.getPostTitle();
                    // read news.imageData
                    newsImageData = news.getImageData();
                }


                if (newsImageData != null) {
                    // read news.imageData.key
                    newsImageDataKey = newsImageData.getKey();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // read @bool/news_cards_show_date_and_category
                boolean androidBoolNews_cards_show_date_and_category = date.getResources().getBoolean(R.bool.news_cards_show_date_and_category);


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

                // GONE means the hidden date takes no space, but its text is still written in the
                // block below.
                this.date.setVisibility(androidBoolNews_cards_show_date_and_categoryViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, newsDateString);
            // Size string "320x180" for this card. The key is null when the item or its imageData
            // is null.
            io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes.loadImage(this.image, newsImageDataKey, "320x180");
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
