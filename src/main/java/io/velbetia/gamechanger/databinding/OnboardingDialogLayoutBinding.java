/*
 * Wraps a view tree from the onboarding_dialog_layout layout, holding references to two
 * AppCompatTextView children, a title and a body, under a LinearLayout root. Every inflate path
 * goes through bind, which checks both children before the private constructor runs.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class OnboardingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCustomBody;

  @NonNull
  public final AppCompatTextView tvCustomTitle;

  private OnboardingDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCustomBody, @NonNull AppCompatTextView tvCustomTitle) {
    this.rootView = rootView;
    this.tvCustomBody = tvCustomBody;
    this.tvCustomTitle = tvCustomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout parameters until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root itself. Passing true for
    // attachToParent with a null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.onboarding_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // tvCustomBody is checked before tvCustomTitle, so when both are absent the exception names
      // tvCustomBody.
      id = R.id.tvCustomBody;
      AppCompatTextView tvCustomBody = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBody == null) {
        break missingId;
      }

      id = R.id.tvCustomTitle;
      AppCompatTextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new OnboardingDialogLayoutBinding((LinearLayout) rootView, tvCustomBody, tvCustomTitle
          );
    }
    // id holds the ID of the first child not found; getResourceName expands it to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
