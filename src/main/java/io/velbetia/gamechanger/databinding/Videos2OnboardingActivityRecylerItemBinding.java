/*
 * Gives typed access to an onboarding list item, a LinearLayoutCompat root holding a required
 * benefit text view. bind fails fast when that child is absent.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class Videos2OnboardingActivityRecylerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Guaranteed non-null because bind throws instead of building a binding without it.
   */
  @NonNull
  public final AppCompatTextView benefit;

  private Videos2OnboardingActivityRecylerItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView benefit) {
    this.rootView = rootView;
    this.benefit = benefit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2OnboardingActivityRecylerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2OnboardingActivityRecylerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view manually. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.videos2_onboarding_activity_recyler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2OnboardingActivityRecylerItemBinding bind(@NonNull View rootView) {
    // Searches the root's descendants for the id, not the root view itself.
    AppCompatTextView benefit = ViewBindings.findChildViewById(rootView, R.id.benefit);
    if (benefit == null) {
      // The message names the missing id by its resource name, so the failure points at the layout
      // entry.
      String missingId = rootView.getResources().getResourceName(R.id.benefit);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayoutCompat, otherwise the cast throws.
    return new Videos2OnboardingActivityRecylerItemBinding((LinearLayoutCompat) rootView, benefit);
  }
}
