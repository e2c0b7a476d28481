/*
 * Wraps the view tree of the onboarding_register_prompt layout: three MaterialButton children, a
 * title and a description as AppCompatTextView, and an AppCompatImageView icon under a
 * LinearLayout root. Every inflate path ends in bind, which resolves the six children by ID in
 * declaration order and reaches the private constructor only after all six are found. The public
 * final fields let callers wire up the buttons and fill in the text and icon directly.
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

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class OnboardingRegisterPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three MaterialButton fields; all three are looked up by distinct IDs, so the order of
   * lookups decides which missing button is reported first.
   */
  @NonNull
  public final MaterialButton registerPromptRegisterButton;

  @NonNull
  public final MaterialButton registerPromptSignInButton;

  @NonNull
  public final MaterialButton registerPromptSkipButton;

  @NonNull
  public final AppCompatTextView tutorialPageDescription;

  @NonNull
  public final AppCompatImageView tutorialPageIcon;

  @NonNull
  public final AppCompatTextView tutorialPageTitle;

  /**
   * Private, so bind is the sole caller and every argument is non-null by the time it arrives.
   */
  private OnboardingRegisterPromptBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton registerPromptRegisterButton,
      @NonNull MaterialButton registerPromptSignInButton,
      @NonNull MaterialButton registerPromptSkipButton,
      @NonNull AppCompatTextView tutorialPageDescription,
      @NonNull AppCompatImageView tutorialPageIcon, @NonNull AppCompatTextView tutorialPageTitle) {
    this.rootView = rootView;
    this.registerPromptRegisterButton = registerPromptRegisterButton;
    this.registerPromptSignInButton = registerPromptSignInButton;
    this.registerPromptSkipButton = registerPromptSkipButton;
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
  public static OnboardingRegisterPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes give no layout parameters and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingRegisterPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root rather than the parent.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.onboarding_register_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingRegisterPromptBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Buttons are checked before the tutorial_page views, so with the skip button and the icon
      // both absent the exception names register_prompt_skip_button.
      id = R.id.register_prompt_register_button;
      MaterialButton registerPromptRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (registerPromptRegisterButton == null) {
        break missingId;
      }

      id = R.id.register_prompt_sign_in_button;
      MaterialButton registerPromptSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (registerPromptSignInButton == null) {
        break missingId;
      }

      id = R.id.register_prompt_skip_button;
      MaterialButton registerPromptSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (registerPromptSkipButton == null) {
        break missingId;
      }

      id = R.id.tutorial_page_description;
      // OnboardingTutorialFragmentBinding looks up the same R.id.tutorial_page_description value;
      // IDs only have to be unique within the view tree being searched.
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

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new OnboardingRegisterPromptBinding((LinearLayout) rootView,
          registerPromptRegisterButton, registerPromptSignInButton, registerPromptSkipButton,
          tutorialPageDescription, tutorialPageIcon, tutorialPageTitle);
    }
    // Reached only by a break; id holds the first ID not found, and getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
