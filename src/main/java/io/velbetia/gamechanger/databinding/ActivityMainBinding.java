/*
 * Abstract data-binding holder for the main layout: its fields carry the views and two included
 * bindings, filled through the protected constructor by a subclass. Every public inflate overload
 * ends in ViewDataBinding.inflateInternal for R.layout.activity_main, and bind goes to
 * ViewDataBinding.bind with that layout id; the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import io.velbetia.gamechanger.R;

/**
 * Holds the views of R.layout.activity_main: the nav host, the bottom bar (an included
 * app_bottom_nav), the audio bar (an included fragment_audio_controls), the "More" bottom sheet
 * and the loading overlay.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout audioControlContainer;

  /**
   * The included audio bar, held as its own binding, so its inner views are reached through it and
   * not as fields here.
   */
  @NonNull
  public final FragmentAudioControlsBinding audioControlInclude;

  /**
   * A ConstraintLayout Barrier: a layout helper that positions against the views it references,
   * not one that shows content.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final LinearLayoutCompat bottomNav;

  /**
   * The included bottom bar's binding; bottomNav above is a separate field and a separate view.
   */
  @NonNull
  public final AppBottomNavBinding bottomNavLayout;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final RecyclerView bottomSheetRecycler;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LottieAnimationView obCompleteAnimationView;

  @NonNull
  public final RelativeLayout progressBarHolder;

  /**
   * Views arrive by position, so this parameter order must match the subclass call exactly.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout audioControlContainer, FragmentAudioControlsBinding audioControlInclude,
      Barrier bottomBarrier, LinearLayoutCompat bottomNav, AppBottomNavBinding bottomNavLayout,
      LinearLayout bottomSheet, RecyclerView bottomSheetRecycler, CoordinatorLayout coordinator,
      FragmentContainerView navHostFragment, LottieAnimationView obCompleteAnimationView,
      RelativeLayout progressBarHolder) {
    // _localFieldCount tells ViewDataBinding how many observable fields it tracks for this layout;
    // _root is the layout's root view.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioControlContainer = audioControlContainer;
    this.audioControlInclude = audioControlInclude;
    this.bottomBarrier = bottomBarrier;
    this.bottomNav = bottomNav;
    this.bottomNavLayout = bottomNavLayout;
    this.bottomSheet = bottomSheet;
    this.bottomSheetRecycler = bottomSheetRecycler;
    this.coordinator = coordinator;
    this.navHostFragment = navHostFragment;
    this.obCompleteAnimationView = obCompleteAnimationView;
    this.progressBarHolder = progressBarHolder;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated overload, which does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated unattached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads, so both paths build bindings with the same
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.activity_main; that layout id is what bind
    // uses to choose the binding.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
