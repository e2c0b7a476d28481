/*
 * Gives typed access to fragment_pro_onboarding_complete (a continue button, a logo image and a
 * title text) and holds one bindable variable, string, of type ProOnboardingStrings. Callers
 * create the binding with inflate or bind, which all pass that layout id to ViewDataBinding, and
 * then call setString to supply the text. The concrete subclass implements setString and copies
 * the values into the views on its next binding pass. getString returns whatever reference was
 * stored last.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.ProOnboardingStrings;
import io.velbetia.gamechanger.R;

public abstract class FragmentProOnboardingCompleteBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ProOnboardingStrings mString;

  protected FragmentProOnboardingCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton continueButton, ImageView logoImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }

  /**
   * Implementations store the value and schedule a rebind; null clears the texts bound from it.
   */
  public abstract void setString(@Nullable ProOnboardingStrings string);

  @Nullable
  public ProOnboardingStrings getString() {
    // Returns the stored reference itself, with no copy or default.
    return mString;
  }

  @NonNull
  public static FragmentProOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot decides whether the view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_pro_onboarding_complete, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_pro_onboarding_complete and returns the binding for it.
    return ViewDataBinding.<FragmentProOnboardingCompleteBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, with no parent and no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_pro_onboarding_complete, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentProOnboardingCompleteBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_complete, null, false, component);
  }

  public static FragmentProOnboardingCompleteBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentProOnboardingCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from fragment_pro_onboarding_complete.
    return (FragmentProOnboardingCompleteBinding)bind(component, view, R.layout.fragment_pro_onboarding_complete);
  }
}
