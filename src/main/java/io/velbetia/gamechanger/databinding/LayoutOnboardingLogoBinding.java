package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

/**
 * Data binding for layout_onboarding_logo that exposes only the logo image. The class is abstract,
 * so inflate and bind return a subclass instance.
 */
public abstract class LayoutOnboardingLogoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  protected LayoutOnboardingLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
  }

  @NonNull
  public static LayoutOnboardingLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to pass DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutOnboardingLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component travels as a plain Object. The layout id fixes which layout is inflated,
    // whatever the caller's intent.
    return ViewDataBinding.<LayoutOnboardingLogoBinding>inflateInternal(inflater, R.layout.layout_onboarding_logo, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOnboardingLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to pass DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutOnboardingLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a view
    // tree itself.
    return ViewDataBinding.<LayoutOnboardingLogoBinding>inflateInternal(inflater, R.layout.layout_onboarding_logo, null, false, component);
  }

  public static LayoutOnboardingLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to pass DataBindingComponent.
   */
  @Deprecated
  public static LayoutOnboardingLogoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_onboarding_logo, since the result is cast to this type.
    return (LayoutOnboardingLogoBinding)bind(component, view, R.layout.layout_onboarding_logo);
  }
}
