/*
 * Wraps the onboarding welcome layout and keeps typed references to its welcome tag, user and club
 * name labels, description, and setup and skip buttons. The inflate overloads produce the view
 * tree and pass it to bind, which checks the six children in a fixed order and builds the holder
 * only when none is absent. Callers then reach the views through the public fields and the
 * LinearLayout root through getRoot.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class OnboardingWelcomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView clubName;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatButton setupButton;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView welcomeTag;

  /**
   * Private and only called from bind, so all six fields are set once and never null.
   */
  private OnboardingWelcomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView clubName, @NonNull AppCompatTextView description,
      @NonNull AppCompatButton setupButton, @NonNull AppCompatButton skipButton,
      @NonNull AppCompatTextView userName, @NonNull AppCompatTextView welcomeTag) {
    this.rootView = rootView;
    this.clubName = clubName;
    this.description = description;
    this.setupButton = setupButton;
    this.skipButton = skipButton;
    this.userName = userName;
    this.welcomeTag = welcomeTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true; the parent still supplies layout
    // params, and adding happens separately below.
    View root = inflater.inflate(R.layout.onboarding_welcome_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingWelcomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run club_name, description, setup_button, skip_button, user_name, welcome_tag; the
      // first null stops the rest.
      id = R.id.club_name;
      AppCompatTextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.setup_button;
      AppCompatButton setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.welcome_tag;
      AppCompatTextView welcomeTag = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new OnboardingWelcomeFragmentBinding((LinearLayout) rootView, clubName, description,
          setupButton, skipButton, userName, welcomeTag);
    }
    // Example: all views are present except user_name and welcome_tag; the break happens at
    // user_name, so only that id is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
