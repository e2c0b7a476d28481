/*
 * Wraps a view tree inflated from the onboarding_activity layout and keeps typed references to its
 * FrameLayout and FragmentContainerView children under a RelativeLayout root. Both inflate
 * overloads end in bind, which finds each child by ID and only then calls the private constructor,
 * so an instance exists only when every child was found. getRoot hands back the root for the
 * caller to display or attach.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class OnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout onboardingContainer;

  @NonNull
  public final FragmentContainerView onboardingNavHostFragment;

  private OnboardingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout onboardingContainer,
      @NonNull FragmentContainerView onboardingNavHostFragment) {
    this.rootView = rootView;
    this.onboardingContainer = onboardingContainer;
    this.onboardingNavHostFragment = onboardingNavHostFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout parameters for the root, so its layout_
    // attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root, never the
    // parent; attaching happens separately. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.onboarding_container;
      FrameLayout onboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_nav_host_fragment;
      FragmentContainerView onboardingNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNavHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout.
      return new OnboardingActivityBinding((RelativeLayout) rootView, onboardingContainer,
          onboardingNavHostFragment);
    }
    // Only reached through a break, with id still holding the ID that failed. If the container
    // exists but the nav host does not, id is R.id.onboarding_nav_host_fragment, and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
