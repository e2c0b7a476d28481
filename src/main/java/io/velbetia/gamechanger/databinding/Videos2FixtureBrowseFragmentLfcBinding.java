/*
 * Declares the data-binding type for the fixture browse screen: typed fields for its back button,
 * logo, search area, compact header views and a nested binding for the match header, plus one
 * bindable Fixture value. Instances come from the inflate and bind factories, which call into
 * ViewDataBinding with this screen's layout resource and a binding component, by default the one
 * from DataBindingUtil. The class is abstract, and a subclass must implement setFixture.
 * getFixture returns whatever that setter last stored in mFixture.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public abstract class Videos2FixtureBrowseFragmentLfcBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Holds a separate binding of its own layout type, so the header's views are reached through
   * this object and not as direct fields here.
   */
  @NonNull
  public final Videos2BrowseMatchCollapsingHeaderBinding matchLayout;

  @NonNull
  public final AppCompatTextView miniCategoryHeader;

  @NonNull
  public final LinearLayoutCompat miniMatchHeader;

  @NonNull
  public final LinearLayoutCompat searchContainer;

  @NonNull
  public final AppCompatImageView tvLogo;

  /**
   * Protected so that the subclass's setFixture can store the value that getFixture returns; it is
   * null until a fixture is set.
   */
  @Bindable
  protected Fixture mFixture;

  protected Videos2FixtureBrowseFragmentLfcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backButton,
      Videos2BrowseMatchCollapsingHeaderBinding matchLayout,
      AppCompatTextView miniCategoryHeader, LinearLayoutCompat miniMatchHeader,
      LinearLayoutCompat searchContainer, AppCompatImageView tvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.matchLayout = matchLayout;
    this.miniCategoryHeader = miniCategoryHeader;
    this.miniMatchHeader = miniMatchHeader;
    this.searchContainer = searchContainer;
    this.tvLogo = tvLogo;
  }

  /**
   * A null fixture is allowed by the annotation; the subclass decides how the bound views react to
   * the new value.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static Videos2FixtureBrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which leaves the component-taking overloads
    // that are marked deprecated out of callers' code.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2FixtureBrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates this screen's layout and returns the binding typed as this class;
    // root and attachToRoot follow the usual LayoutInflater rules.
    return ViewDataBinding.<Videos2FixtureBrowseFragmentLfcBinding>inflateInternal(inflater, R.layout.videos2_fixture_browse_fragment_lfc, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2FixtureBrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2FixtureBrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<Videos2FixtureBrowseFragmentLfcBinding>inflateInternal(inflater, R.layout.videos2_fixture_browse_fragment_lfc, null, false, component);
  }

  @NonNull
  public static Videos2FixtureBrowseFragmentLfcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2FixtureBrowseFragmentLfcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for a view that is already inflated from this layout
    // resource; its result is cast to this class.
    return (Videos2FixtureBrowseFragmentLfcBinding)bind(component, view, R.layout.videos2_fixture_browse_fragment_lfc);
  }
}
