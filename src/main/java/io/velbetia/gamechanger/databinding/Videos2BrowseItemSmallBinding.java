/*
 * Holds typed references to the views of the videos2_browse_item_small layout and one bindable
 * Videos2Data, and offers static factories that inflate or bind that layout. Every inflate
 * overload ends in inflateInternal with the same layout resource, and both bind overloads end in
 * ViewDataBinding.bind. Either way the caller gets a concrete subclass that fills the view fields
 * through the protected constructor. The video is read through getVideo and written only by a
 * subclass's setVideo, which must also schedule the views' update.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.videos2.models.Videos2Data;

public abstract class Videos2BrowseItemSmallBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardBackground;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView closedCaptions;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView lock;

  @NonNull
  public final LottieAnimationView nowPlaying;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Last value passed to setVideo; it is null until a video is set, and getVideo returns it
   * unchanged.
   */
  @Bindable
  protected Videos2Data mVideo;

  /**
   * The parameter order fixes which located view each final field receives; the local field count
   * is forwarded to ViewDataBinding untouched.
   */
  protected Videos2BrowseItemSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardBackground, AppCompatTextView category, AppCompatTextView closedCaptions,
      AppCompatTextView date, AppCompatTextView duration, AppCompatImageView image,
      AppCompatTextView lock, LottieAnimationView nowPlaying, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBackground = cardBackground;
    this.category = category;
    this.closedCaptions = closedCaptions;
    this.date = date;
    this.duration = duration;
    this.image = image;
    this.lock = lock;
    this.nowPlaying = nowPlaying;
    this.title = title;
  }

  public abstract void setVideo(@Nullable Videos2Data video);

  @Nullable
  public Videos2Data getVideo() {
    return mVideo;
  }

  @NonNull
  public static Videos2BrowseItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the deprecated overload called with DataBindingUtil.getDefaultComponent() as
    // its component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with it false, root only
    // supplies layout parameters.
    return ViewDataBinding.<Videos2BrowseItemSmallBinding>inflateInternal(inflater, R.layout.videos2_browse_item_small, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2BrowseItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<Videos2BrowseItemSmallBinding>inflateInternal(inflater, R.layout.videos2_browse_item_small, null, false, component);
  }

  public static Videos2BrowseItemSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2BrowseItemSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from videos2_browse_item_small; the layout id lets
    // ViewDataBinding pick the binding for that layout.
    return (Videos2BrowseItemSmallBinding)bind(component, view, R.layout.videos2_browse_item_small);
  }
}
