/*
 * Gives typed access to the onboarding screen's root and its two required child views. Both
 * inflate overloads build the view tree from the layout and pass its root to bind. bind resolves
 * each required id in turn, then either builds the binding or throws naming the first id it could
 * not find.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.velbetia.gamechanger.R;

/**
 * Holds the views of R.layout.activity_pro_onboarding: the content container that takes the top
 * inset and the pager that shows the onboarding steps.
 */
public final class ActivityProOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ViewPager2 onboardingViewPager;

  private ActivityProOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ViewPager2 onboardingViewPager) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.onboardingViewPager = onboardingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated detached, and its layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout's own root rather than parent; bind
    // needs that root, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_pro_onboarding, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id, so control only falls past
    // the block when a view was missing.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_view_pager;
      ViewPager2 onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewPager == null) {
        break missingId;
      }

      // Reached only when both views exist; the root itself must be a ConstraintLayout or this
      // cast throws.
      return new ActivityProOnboardingBinding((ConstraintLayout) rootView, contentContainer,
          onboardingViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
