/*
 * Fills the news-item card from a News object using a dirty-flag scheme. In mDirtyFlags, bit 0x1
 * means the news value changed and bit 0x2 means everything must be redone, which also covers
 * reading a resource flag that hides or shows the date-and-category row. setNews and invalidateAll
 * only set bits and call requestRebind. executeBindings later takes and clears the bits under the
 * lock and writes to the views only what those bits cover. Six views come from the base class, and
 * two unnamed views are kept here.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ContentWidgetNewsItemBindingImpl extends ContentWidgetNewsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lets mapBindings find details_container by its ID and put it in slot 7; the other slots
        // hold views it finds in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details_container, 7);
    }
    /**
     * Bound views with no public field of their own, kept only so executeBindings can set their
     * visibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.view.View mboundView5;

    public ContentWidgetNewsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, indexes 0 to 7, which the private constructor
        // below casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContentWidgetNewsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag of each bound view after the views have been mapped from the array.
        this.card.setTag(null);
        this.category.setTag(null);
        this.date.setTag(null);
        this.image.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.title.setTag(null);
        // Links this binding to its root view, so the binding can later be fetched from that view.
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, and replaces them with 0x2
        // alone, so the first pass also reads the resource flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is absorbed; 0x2 already makes every
                // block in executeBindings run.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value from the field
            // initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the binding id of the "news" variable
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
        // The field is written outside the lock; only the flag update is guarded.
        this.mNews = News;
        synchronized(this) {
            // Marks only the news-driven views dirty. For example, setNews alone leaves flags at
            // 0x1, so the rebind skips the block that reads the resource boolean and sets the
            // row's visibility.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the news property changed, then asks for
        // a pass of executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and zeroes them in one locked step; a setNews during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsPostTitle = null;
        io.velbetia.gamechanger.models.news.ImageData newsImageData = null;
        boolean newsPostCategoryNameNotNull = false;
        java.lang.String newsDateString = null;
        int mboundView3AndroidBooleanNewsCardsShowDateAndCategoryViewVISIBLEViewGONE = android.view.View.GONE;
        int newsPostCategoryNameNotNullValueCategoryAndroidViewViewVISIBLEValueCategoryAndroidViewViewGONE = 0;
        java.lang.String newsPostCategoryName = null;
        java.lang.String newsImageDataKey = null;
        boolean mboundView3AndroidBooleanNewsCardsShowDateAndCategory = false;

        io.velbetia.gamechanger.models.news.News news = mNews;

        // True for 0x1 or 0x2. With news null, every string stays null and the category visibility
        // falls to GONE.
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

                // read news.imageData.key
                if (newsImageData != null) {
                    // The image key is read only when imageData is non-null, so a News without
                    // image data yields a null key instead of an exception.
                    newsImageDataKey = newsImageData.getKey();
                }

                // read news.postCategoryName != null
                newsPostCategoryNameNotNull = (newsPostCategoryName) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(newsPostCategoryNameNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read news.postCategoryName != null ? View.VISIBLE : View.GONE
                newsPostCategoryNameNotNullValueCategoryAndroidViewViewVISIBLEValueCategoryAndroidViewViewGONE = ((newsPostCategoryNameNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a full invalidate reads the resource boolean; a news change alone never re-reads
        // it.
        if ((dirtyFlags & 0x2L) != 0) {

                // read @bool/news_cards_show_date_and_category
                mboundView3AndroidBooleanNewsCardsShowDateAndCategory = mboundView3.getResources().getBoolean(R.bool.news_cards_show_date_and_category);
            if((dirtyFlags & 0x2L) != 0) {
                if(mboundView3AndroidBooleanNewsCardsShowDateAndCategory) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read (@bool/news_cards_show_date_and_category) ? (View.VISIBLE) : (View.GONE)
                mboundView3AndroidBooleanNewsCardsShowDateAndCategoryViewVISIBLEViewGONE = ((mboundView3AndroidBooleanNewsCardsShowDateAndCategory) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Category text and visibility both follow postCategoryName: a null name sets null
            // text and hides the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, newsPostCategoryName);
            this.category.setVisibility(newsPostCategoryNameNotNullValueCategoryAndroidViewViewVISIBLEValueCategoryAndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, newsDateString);
            // The image view is loaded from the key together with the fixed string "640x360"; a
            // null key is passed through unchanged.
            io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes.loadImage(this.image, newsImageDataKey, "640x360");
            // mboundView5 takes the category's visibility, so it shows and hides together with the
            // category text.
            this.mboundView5.setVisibility(newsPostCategoryNameNotNullValueCategoryAndroidViewViewVISIBLEValueCategoryAndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, newsPostTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The row's visibility follows only the resource boolean, independent of the news
            // item.
            this.mboundView3.setVisibility(mboundView3AndroidBooleanNewsCardsShowDateAndCategoryViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set, so the object is dirty before the constructor body runs
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
