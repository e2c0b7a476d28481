/*
 * Wraps the onboarding update-notes layout and keeps typed references to its title, description
 * and button. Both inflate overloads end in bind, which looks up each child by id and builds the
 * holder only when all three are present. If one is absent, it throws with the first id it could
 * not find.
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

public final class OnboardingUpdateNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton updateNotesButton;

  @NonNull
  public final AppCompatTextView updateNotesDescription;

  @NonNull
  public final AppCompatTextView updateNotesTitle;

  /**
   * Private, so bind is the only path to an instance and no field is ever stored null.
   */
  private OnboardingUpdateNotesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton updateNotesButton, @NonNull AppCompatTextView updateNotesDescription,
      @NonNull AppCompatTextView updateNotesTitle) {
    this.rootView = rootView;
    this.updateNotesButton = updateNotesButton;
    this.updateNotesDescription = updateNotesDescription;
    this.updateNotesTitle = updateNotesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingUpdateNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingUpdateNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params from it, but attaching is left
    // to the step below so the root is added to it at most once.
    View root = inflater.inflate(R.layout.onboarding_update_notes, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this call throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingUpdateNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: the button is checked
      // first.
      id = R.id.update_notes_button;
      AppCompatButton updateNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (updateNotesButton == null) {
        break missingId;
      }

      id = R.id.update_notes_description;
      AppCompatTextView updateNotesDescription = ViewBindings.findChildViewById(rootView, id);
      if (updateNotesDescription == null) {
        break missingId;
      }

      id = R.id.update_notes_title;
      AppCompatTextView updateNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateNotesTitle == null) {
        break missingId;
      }

      return new OnboardingUpdateNotesBinding((LinearLayout) rootView, updateNotesButton,
          updateNotesDescription, updateNotesTitle);
    }
    // Example: the button is found but the description is absent, so id still holds
    // update_notes_description and the message ends with its full name,
    // package:id/update_notes_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
