/*
 * Declares the public view fields of a video card from the videos2_browse_item layout and the
 * bindable Videos2Data it shows. The nine views are the card itself, an image, a lock view, a
 * details container, and text views for category, closed captions, date, duration and title. Every
 * inflate overload passes through ViewDataBinding.inflateInternal, and both bind overloads through
 * ViewDataBinding.bind, with that one layout id, leaving the concrete class to the data binding
 * runtime. Callers then supply a video through setVideo.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.videos2.models.Videos2Data;

public abstract class Videos2BrowseItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView closedCaptions;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final LinearLayoutCompat detailsContainer;

  @NonNull
  public final MaterialButton duration;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView lock;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Set only through the subclass's setVideo and returned unchanged by getVideo, so it is null
   * until the first call.
   */
  @Bindable
  protected Videos2Data mVideo;

  /**
   * The view arguments must come in this declared order, and the subclass passes them from its
   * bindings array in exactly that order.
   */
  protected Videos2BrowseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, AppCompatTextView category, AppCompatTextView closedCaptions,
      AppCompatTextView date, LinearLayoutCompat detailsContainer, MaterialButton duration,
      AppCompatImageView image, AppCompatTextView lock, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.category = category;
    this.closedCaptions = closedCaptions;
    this.date = date;
    this.detailsContainer = detailsContainer;
    this.duration = duration;
    this.image = image;
    this.lock = lock;
    this.title = title;
  }

  public abstract void setVideo(@Nullable Videos2Data video);

  @Nullable
  public Videos2Data getVideo() {
    return mVideo;
  }

  @NonNull
  public static Videos2BrowseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Videos2BrowseItemBinding>inflateInternal(inflater, R.layout.videos2_browse_item, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2BrowseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, for callers that add the view to a container
    // themselves.
    return ViewDataBinding.<Videos2BrowseItemBinding>inflateInternal(inflater, R.layout.videos2_browse_item, null, false, component);
  }

  public static Videos2BrowseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2BrowseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from videos2_browse_item.
    return (Videos2BrowseItemBinding)bind(component, view, R.layout.videos2_browse_item);
  }
}
