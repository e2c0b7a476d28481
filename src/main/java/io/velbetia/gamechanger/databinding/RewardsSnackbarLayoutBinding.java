/*
 * Gives typed access to the rewards_snackbar_layout: a LinearLayout root with an action text, an
 * icon and a points text. inflate builds it and calls bind, which looks up the three views in
 * order and throws a NullPointerException with the name of the first missing id.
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

import io.velbetia.gamechanger.R;

public final class RewardsSnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found first in bind, so its absence is the one reported even if the icon or points are also
   * missing.
   */
  @NonNull
  public final AppCompatTextView rewardsSnackbarAction;

  @NonNull
  public final AppCompatImageView rewardsSnackbarIcon;

  @NonNull
  public final AppCompatTextView rewardsSnackbarPoints;

  /**
   * Called only by bind, after all three lookups succeed.
   */
  private RewardsSnackbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView rewardsSnackbarAction,
      @NonNull AppCompatImageView rewardsSnackbarIcon,
      @NonNull AppCompatTextView rewardsSnackbarPoints) {
    this.rootView = rootView;
    this.rewardsSnackbarAction = rewardsSnackbarAction;
    this.rewardsSnackbarIcon = rewardsSnackbarIcon;
    this.rewardsSnackbarPoints = rewardsSnackbarPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here. When attachToParent is true, the root is added by hand
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.rewards_snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsSnackbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rewards_snackbar_action;
      AppCompatTextView rewardsSnackbarAction = ViewBindings.findChildViewById(rootView, id);
      if (rewardsSnackbarAction == null) {
        break missingId;
      }

      id = R.id.rewards_snackbar_icon;
      AppCompatImageView rewardsSnackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardsSnackbarIcon == null) {
        break missingId;
      }

      id = R.id.rewards_snackbar_points;
      AppCompatTextView rewardsSnackbarPoints = ViewBindings.findChildViewById(rootView, id);
      if (rewardsSnackbarPoints == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the lookups, so a wrong root type is
      // reported only once the id checks pass.
      return new RewardsSnackbarLayoutBinding((LinearLayout) rootView, rewardsSnackbarAction,
          rewardsSnackbarIcon, rewardsSnackbarPoints);
    }
    // For a missing icon, id is R.id.rewards_snackbar_icon and the message ends with its full
    // name, package:id/rewards_snackbar_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
