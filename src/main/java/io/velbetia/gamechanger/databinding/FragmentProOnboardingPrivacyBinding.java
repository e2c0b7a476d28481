/*
 * Declares the view handles and string variable of the pro onboarding privacy screen: two
 * LinearLayout containers, a title, two subtitles, iUnderstandButton and viewPrivacyPolicyButton.
 * setString and the binding work are left to a subclass. Instances come from inflate, which
 * inflates R.layout.fragment_pro_onboarding_privacy, or from bind on an existing view. The
 * overloads without a component supply DataBindingUtil's default component.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.ProOnboardingStrings;
import io.velbetia.gamechanger.R;

public abstract class FragmentProOnboardingPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final MaterialButton iUnderstandButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView subtitleText2;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton viewPrivacyPolicyButton;

  /**
   * Null until a setter assigns it; getString returns it as it is.
   */
  @Bindable
  protected ProOnboardingStrings mString;

  protected FragmentProOnboardingPrivacyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonContainer, MaterialButton iUnderstandButton,
      TextView subtitleText, TextView subtitleText2, LinearLayout textContainer,
      TextView titleText, MaterialButton viewPrivacyPolicyButton) {
    // Arguments are stored exactly as passed, so the subclass must supply views in this parameter
    // order. A swap of subtitleText and subtitleText2, both TextViews, would not be caught.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.iUnderstandButton = iUnderstandButton;
    this.subtitleText = subtitleText;
    this.subtitleText2 = subtitleText2;
    this.textContainer = textContainer;
    this.titleText = titleText;
    this.viewPrivacyPolicyButton = viewPrivacyPolicyButton;
  }

  public abstract void setString(@Nullable ProOnboardingStrings string);

  @Nullable
  public ProOnboardingStrings getString() {
    return mString;
  }

  @NonNull
  public static FragmentProOnboardingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProOnboardingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the privacy layout id.
    return ViewDataBinding.<FragmentProOnboardingPrivacyBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProOnboardingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProOnboardingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree.
    return ViewDataBinding.<FragmentProOnboardingPrivacyBinding>inflateInternal(inflater, R.layout.fragment_pro_onboarding_privacy, null, false, component);
  }

  public static FragmentProOnboardingPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProOnboardingPrivacyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding type to this screen's class.
    return (FragmentProOnboardingPrivacyBinding)bind(component, view, R.layout.fragment_pro_onboarding_privacy);
  }
}
