/*
 * Wraps the onboarding update-prompt layout and keeps typed references to its title and
 * description text and its download and skip buttons. inflate builds the view tree from the layout
 * and hands it to bind, while bind alone also serves callers that already hold an inflated root.
 * bind resolves the four children one at a time and constructs the holder only after every lookup
 * succeeds.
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

public final class OnboardingUpdatePromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tutorialPageDescription;

  @NonNull
  public final AppCompatTextView tutorialPageTitle;

  @NonNull
  public final AppCompatButton updatePromptDownloadButton;

  @NonNull
  public final AppCompatButton updatePromptSkipButton;

  /**
   * Reached only from bind, after each argument has been checked non-null.
   */
  private OnboardingUpdatePromptBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tutorialPageDescription,
      @NonNull AppCompatTextView tutorialPageTitle,
      @NonNull AppCompatButton updatePromptDownloadButton,
      @NonNull AppCompatButton updatePromptSkipButton) {
    this.rootView = rootView;
    this.tutorialPageDescription = tutorialPageDescription;
    this.tutorialPageTitle = tutorialPageTitle;
    this.updatePromptDownloadButton = updatePromptDownloadButton;
    this.updatePromptSkipButton = updatePromptSkipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingUpdatePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingUpdatePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so that adding to the parent happens in one place, the
    // conditional below.
    View root = inflater.inflate(R.layout.onboarding_update_prompt, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingUpdatePromptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The two text views are checked before the buttons, so a layout missing both the
      // description and a button reports the description.
      id = R.id.tutorial_page_description;
      AppCompatTextView tutorialPageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageDescription == null) {
        break missingId;
      }

      id = R.id.tutorial_page_title;
      AppCompatTextView tutorialPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageTitle == null) {
        break missingId;
      }

      id = R.id.update_prompt_download_button;
      AppCompatButton updatePromptDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePromptDownloadButton == null) {
        break missingId;
      }

      id = R.id.update_prompt_skip_button;
      AppCompatButton updatePromptSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePromptSkipButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new OnboardingUpdatePromptBinding((LinearLayout) rootView, tutorialPageDescription,
          tutorialPageTitle, updatePromptDownloadButton, updatePromptSkipButton);
    }
    // getResourceName turns the numeric id into a readable name, such as
    // package:id/update_prompt_skip_button when only the skip button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
