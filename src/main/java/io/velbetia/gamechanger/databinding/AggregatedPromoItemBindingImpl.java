/*
 * Fills the promo card's single image from the promo attributes. setPromo, or setVariable with id
 * 18, stores the value, sets flag 0 and asks for a rebind, while invalidateAll sets flag 1.
 * executeBindings takes and clears the flags under the lock. If either flag is set, it reads the
 * image key through promo and its imageData and hands the key to loadImage.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class AggregatedPromoItemBindingImpl extends AggregatedPromoItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Every child is found by id; slot 0 is the root, located by its layout tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.promo_image, 1);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public AggregatedPromoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the CardView root at 0 and promo_image at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private AggregatedPromoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 alone is enough to reload the image, because executeBindings tests 0x3.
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
    // 18 is the promo variable id, the same one setPromo announces; any other id is refused. A
    // value of another type makes the cast throw.
    if (18 == variableId) {
      setPromo((io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPromo(@Nullable io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes Promo) {
    this.mPromo = Promo;
    synchronized(this) {
        // ORs flag 0 in, so a pending full invalidate is kept.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a setPromo during the pass sets a
      // new flag and leads to another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // mPromo is read once, so the whole pass works from one value even if setPromo runs meanwhile.
    io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes promo = mPromo;
    io.velbetia.gamechanger.models.news.ImageData promoImageData = null;
    java.lang.String promoImageDataKey = null;

    // 0x3 covers flag 0 (promo set) and flag 1 (full invalidate).
    if ((dirtyFlags & 0x3L) != 0) {
                // A null promo or a null imageData leaves the key null, so loadImage receives null
                // instead of the chain failing.
                if (promo != null) {
                    // read promo.imageData
                    promoImageData = promo.getImageData();
                }
                if (promoImageData != null) {
                    // read promo.imageData.key
                    promoImageDataKey = promoImageData.getKey();
                }
            // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so a
            // card whose promo is still null gets loadImage with a null key.
            io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes.loadImage(this.promoImage, promoImageDataKey, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): promo
      flag 1 (0x2L): null
    flag mapping end*/
}
