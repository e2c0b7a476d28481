/*
 * Declares the promo card binding: one image field, the promo attributes it is built from, and
 * static inflate and bind entry points that resolve the aggregated_promo_item layout through
 * ViewDataBinding. setPromo is left to the subclass, which stores the value in mPromo and
 * schedules the image load; getPromo reads the value back.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes;

/**
 * Promo card of the latest feed: the promo variable's image fills the card.
 */
public abstract class AggregatedPromoItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView promoImage;

  /**
   * Stays null until setPromo is called, and getPromo returns it as is.
   */
  @Bindable
  protected AggregatedFeedItemAttributes mPromo;

  protected AggregatedPromoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView promoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promoImage = promoImage;
  }

  /**
   * The implementation stores the value in mPromo and requests a rebind; null is accepted.
   */
  public abstract void setPromo(@Nullable AggregatedFeedItemAttributes promo);

  @Nullable
  public AggregatedFeedItemAttributes getPromo() {
    return mPromo;
  }

  @NonNull
  public static AggregatedPromoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AggregatedPromoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The overloads that take a component do the inflating, and the others only supply the default
    // component.
    return ViewDataBinding.<AggregatedPromoItemBinding>inflateInternal(inflater, R.layout.aggregated_promo_item, root, attachToRoot, component);
  }

  @NonNull
  public static AggregatedPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AggregatedPromoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the card is returned detached.
    return ViewDataBinding.<AggregatedPromoItemBinding>inflateInternal(inflater, R.layout.aggregated_promo_item, null, false, component);
  }

  public static AggregatedPromoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AggregatedPromoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from aggregated_promo_item.
    return (AggregatedPromoItemBinding)bind(component, view, R.layout.aggregated_promo_item);
  }
}
