/*
 * Gives typed access to the views of the fragment_tickets layout and to one bindable flag,
 * showBackButton, through the data binding library. The static inflate and bind methods supply
 * this layout's id and pass the work to ViewDataBinding, which returns a concrete binding whose
 * protected constructor fills the view fields. The abstract setter is left to that concrete class,
 * and the getter only returns the stored value.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

public abstract class FragmentTicketsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Holds the binding of an included layout rather than a plain view, so that layout's own views
   * are reached through this object.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final RelativeLayout ticketFragmentContainer;

  @NonNull
  public final AppCompatImageView ticketLogo;

  @NonNull
  public final RecyclerView ticketRecycler;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RelativeLayout toolbarViews;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Stays null until the subclass setter stores a value; the annotation marks it as an observable
   * property of this binding.
   */
  @Bindable
  protected Boolean mShowBackButton;

  /**
   * Hands the binding component, root and local field count to the superclass first, then stores
   * each view reference as given; the subclass passes the views it has already found in the
   * inflated layout.
   */
  protected FragmentTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatImageView backgroundImage,
      HeaderPatternBackgroundBinding headerPatternContainer, RelativeLayout ticketFragmentContainer,
      AppCompatImageView ticketLogo, RecyclerView ticketRecycler,
      AppCompatImageButton toolbarBack, AppCompatTextView toolbarTitle,
      RelativeLayout toolbarViews, ConstraintLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backgroundImage = backgroundImage;
    this.headerPatternContainer = headerPatternContainer;
    this.ticketFragmentContainer = ticketFragmentContainer;
    this.ticketLogo = ticketLogo;
    this.ticketRecycler = ticketRecycler;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.topBar = topBar;
  }

  /**
   * An implementation must store the value in mShowBackButton for getShowBackButton to reflect it.
   */
  public abstract void setShowBackButton(@Nullable Boolean showBackButton);

  @Nullable
  public Boolean getShowBackButton() {
    return mShowBackButton;
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default component and inflates without a parent, so the root is neither
    // attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTicketsBinding>inflateInternal(inflater, R.layout.fragment_tickets, null, false, component);
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTicketsBinding>inflateInternal(inflater, R.layout.fragment_tickets, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTicketsBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTicketsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for the fragment_tickets layout id being of this
    // type.
    return (FragmentTicketsBinding)bind(component, view, R.layout.fragment_tickets);
  }
}
