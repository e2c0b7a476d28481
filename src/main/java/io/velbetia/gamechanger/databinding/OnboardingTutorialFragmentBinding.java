/*
 * Wraps the view tree of the onboarding_tutorial_fragment layout, keeping a LottieAnimationView, a
 * title and a description as AppCompatTextView, and an AppCompatImageView icon under a
 * LinearLayout root. The inflate overloads pass the inflated root to bind, which finds the four
 * children by ID and builds the instance only when none is missing. Three of the IDs are the
 * tutorial_page_* IDs that OnboardingRegisterPromptBinding also looks up.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.velbetia.gamechanger.R;

public final class OnboardingTutorialFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; no animation is loaded or started by this class.
   */
  @NonNull
  public final LottieAnimationView tutorialLottie;

  @NonNull
  public final AppCompatTextView tutorialPageDescription;

  @NonNull
  public final AppCompatImageView tutorialPageIcon;

  @NonNull
  public final AppCompatTextView tutorialPageTitle;

  private OnboardingTutorialFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView tutorialLottie,
      @NonNull AppCompatTextView tutorialPageDescription,
      @NonNull AppCompatImageView tutorialPageIcon, @NonNull AppCompatTextView tutorialPageTitle) {
    this.rootView = rootView;
    this.tutorialLottie = tutorialLottie;
    this.tutorialPageDescription = tutorialPageDescription;
    this.tutorialPageIcon = tutorialPageIcon;
    this.tutorialPageTitle = tutorialPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes produce no layout parameters and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is always the layout's own root; attaching
    // with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.onboarding_tutorial_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTutorialFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tutorial_lottie;
      // The animation view is checked first, so if it and the title are both absent the exception
      // names tutorial_lottie.
      LottieAnimationView tutorialLottie = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLottie == null) {
        break missingId;
      }

      id = R.id.tutorial_page_description;
      AppCompatTextView tutorialPageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageDescription == null) {
        break missingId;
      }

      id = R.id.tutorial_page_icon;
      AppCompatImageView tutorialPageIcon = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageIcon == null) {
        break missingId;
      }

      id = R.id.tutorial_page_title;
      AppCompatTextView tutorialPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new OnboardingTutorialFragmentBinding((LinearLayout) rootView, tutorialLottie,
          tutorialPageDescription, tutorialPageIcon, tutorialPageTitle);
    }
    // id holds the ID of the child that was not found, e.g. R.id.tutorial_page_title when only
    // that lookup fails; getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
