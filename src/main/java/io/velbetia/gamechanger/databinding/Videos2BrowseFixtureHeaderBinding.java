/*
 * Declares the typed view fields and the inflate and bind entry points for the
 * videos2_browse_fixture_header layout, plus one bindable Fixture held in mFixture. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and both bind overloads go
 * through ViewDataBinding.bind, leaving the concrete class to the data binding runtime. Callers
 * then pass a Fixture to setFixture, and the subclass's implementation of it decides when the
 * views refresh.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public abstract class Videos2BrowseFixtureHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView competitionLogo;

  @NonNull
  public final AppCompatTextView competitionName;

  @NonNull
  public final AppCompatTextView date;

  @Bindable
  protected Fixture mFixture;

  /**
   * The three views arrive already looked up by the subclass, and _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected Videos2BrowseFixtureHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView competitionLogo, AppCompatTextView competitionName,
      AppCompatTextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionLogo = competitionLogo;
    this.competitionName = competitionName;
    this.date = date;
  }

  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static Videos2BrowseFixtureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseFixtureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Videos2BrowseFixtureHeaderBinding>inflateInternal(inflater, R.layout.videos2_browse_fixture_header, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2BrowseFixtureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseFixtureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view stays detached, and the caller must
    // add it to a container itself.
    return ViewDataBinding.<Videos2BrowseFixtureHeaderBinding>inflateInternal(inflater, R.layout.videos2_browse_fixture_header, null, false, component);
  }

  public static Videos2BrowseFixtureHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2BrowseFixtureHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from videos2_browse_fixture_header.
    return (Videos2BrowseFixtureHeaderBinding)bind(component, view, R.layout.videos2_browse_fixture_header);
  }
}
