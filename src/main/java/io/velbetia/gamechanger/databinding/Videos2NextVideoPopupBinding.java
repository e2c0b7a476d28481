/*
 * Declares the views and the bindable Videos2Data of the next-video popup layout. It also offers
 * static inflate and bind entry points that build the concrete binding for
 * videos2_next_video_popup through DataBindingUtil. A subclass supplies setVideo and the code that
 * writes the video into the views.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.videos2.models.Videos2Data;

public abstract class Videos2NextVideoPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton closePopup;

  @NonNull
  public final ProgressBar countdownProgress;

  @NonNull
  public final AppCompatTextView countdownSeconds;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView nextTitle;

  @NonNull
  public final CardView nextVideoCard;

  /**
   * Set only through the subclass's setVideo. It is read back by getVideo and by the binding pass.
   */
  @Bindable
  protected Videos2Data mVideo;

  /**
   * The views arrive already located by the subclass. This constructor only stores them in the
   * public final fields.
   */
  protected Videos2NextVideoPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton closePopup, ProgressBar countdownProgress,
      AppCompatTextView countdownSeconds, AppCompatTextView duration, AppCompatImageView image,
      AppCompatTextView nextTitle, CardView nextVideoCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closePopup = closePopup;
    this.countdownProgress = countdownProgress;
    this.countdownSeconds = countdownSeconds;
    this.duration = duration;
    this.image = image;
    this.nextTitle = nextTitle;
    this.nextVideoCard = nextVideoCard;
  }

  /**
   * Implementations store the value, mark the binding dirty and request a rebind.
   */
  public abstract void setVideo(@Nullable Videos2Data video);

  @Nullable
  public Videos2Data getVideo() {
    return mVideo;
  }

  /**
   * Delegates with the default binding component, so callers need not supply one.
   */
  @NonNull
  public static Videos2NextVideoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2NextVideoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<Videos2NextVideoPopupBinding>inflateInternal(inflater, R.layout.videos2_next_video_popup, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2NextVideoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2NextVideoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the layout's root params are not resolved against a
    // parent.
    return ViewDataBinding.<Videos2NextVideoPopupBinding>inflateInternal(inflater, R.layout.videos2_next_video_popup, null, false, component);
  }

  @NonNull
  public static Videos2NextVideoPopupBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2NextVideoPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from videos2_next_video_popup.
    return (Videos2NextVideoPopupBinding)bind(component, view, R.layout.videos2_next_video_popup);
  }
}
