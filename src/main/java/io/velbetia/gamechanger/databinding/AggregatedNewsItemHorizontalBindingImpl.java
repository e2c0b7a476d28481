/*
 * Concrete binding for the horizontal news item. It records in a bit mask whether the views need
 * updating, and when executeBindings runs it copies the item's title, category name and image key
 * into the title, category and image views. setNews sets bit 0 and asks for a rebind;
 * invalidateAll sets bit 1, so the first pass runs even when no news is set. The date, lock and
 * membership views are only looked up by id and get no values here.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class AggregatedNewsItemHorizontalBindingImpl extends AggregatedNewsItemHorizontalBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array: date, lock and membership indicator go to
    // slots 4, 5 and 6, the slots the constructor casts for those fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.news_item_date, 4);
    sViewsWithIds.put(R.id.news_item_lock, 5);
    sViewsWithIds.put(R.id.membership_indicator, 6);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public AggregatedNewsItemHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: slot 0 is the CardView root, slots 1 to 3 are the image, title and category
    // views filled by expressions, and slots 4 to 6 are the views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private AggregatedNewsItemHorizontalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the tags of the root and the three expression-filled views after mapping; the views
    // found by id keep their tags.
    this.mboundView0.setTag(null);
    this.newsItemCategory.setTag(null);
    this.newsItemImage.setTag(null);
    this.newsItemTitle.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the views show the state for a null item right after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing; 0x2 alone still passes the 0x3 test in executeBindings, so all
        // three bound views are refreshed.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, from setNews or invalidateAll, means executeBindings has not yet applied a
      // change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the id that setNews itself notifies with is accepted; any other id returns false, so
    // the caller knows nothing was set.
    if (16 == variableId) {
      // A value of another type throws ClassCastException here; null is accepted and clears the
      // item.
      setNews((io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNews(@Nullable io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes News) {
    // The field is written before the flag, so the pass scheduled below reads the new item.
    this.mNews = News;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells registered property listeners about the change, then schedules the rebind.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the mask under the lock means that a setNews arriving during this
      // pass sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String newsPostTitle = null;
    io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes news = mNews;
    java.lang.String newsImageDataKey = null;
    java.lang.String newsPostCategoryName = null;
    io.velbetia.gamechanger.models.news.ImageData newsImageData = null;

    if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves every local null, which falls through to the null-key branch
                // below.
                if (news != null) {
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
    if ((dirtyFlags & 0x3L) != 0) {
            // All three views are written whenever either bit is set; with a null item the title
            // and category get null text and loadImage gets a null key.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsItemCategory, newsPostCategoryName);
            io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes.loadImage(this.newsItemImage, newsImageDataKey, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsItemTitle, newsPostTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): news
      flag 1 (0x2L): null
    flag mapping end*/
}
