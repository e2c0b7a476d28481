/*
 * Wraps the view tree of the onboarding_tutorial_pager_fragment layout: a DotsIndicator, two
 * AppCompatButton children and a ViewPager2 under a LinearLayout root. All inflate paths end in
 * bind, which resolves the four children by ID in a fixed order and calls the private constructor
 * only when each is present. This class only holds the references; it sets up no pager adapter and
 * does not link the indicator to the pager.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import io.velbetia.gamechanger.R;

public final class OnboardingTutorialPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final AppCompatButton tutorialContinueButton;

  @NonNull
  public final AppCompatButton tutorialSkipButton;

  /**
   * The ViewPager2 reference only; pages and adapter must be supplied elsewhere before anything is
   * shown.
   */
  @NonNull
  public final ViewPager2 viewpager;

  private OnboardingTutorialPagerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DotsIndicator indicator, @NonNull AppCompatButton tutorialContinueButton,
      @NonNull AppCompatButton tutorialSkipButton, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tutorialContinueButton = tutorialContinueButton;
    this.tutorialSkipButton = tutorialSkipButton;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTutorialPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTutorialPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the return value the inflated root; when attachToParent is true, a
    // null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.onboarding_tutorial_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTutorialPagerFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The indicator is checked first and the pager last, so with both missing the exception
      // names indicator.
      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tutorial_continue_button;
      AppCompatButton tutorialContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContinueButton == null) {
        break missingId;
      }

      id = R.id.tutorial_skip_button;
      AppCompatButton tutorialSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSkipButton == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // A view under this ID of another type throws ClassCastException on this assignment rather
      // than reaching the null check.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new OnboardingTutorialPagerFragmentBinding((LinearLayout) rootView, indicator,
          tutorialContinueButton, tutorialSkipButton, viewpager);
    }
    // Reached only by a break with id holding the failed lookup; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
