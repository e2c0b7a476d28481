/*
 * Gives typed access to the home, away and label text views and the progress bar of the
 * match_stat_line layout. inflate builds the layout and passes it to bind, which finds each child
 * by id in a fixed order and returns the binding or throws for the first id not found.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for match_stat_line: a LinearLayout root with matchStatLineAway, matchStatLineHome, matchStatLineLabel, matchStatLineProgress.
 * Every child view is required; bind throws naming the first one missing.
 */
public final class MatchStatLineBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView matchStatLineAway;

  @NonNull
  public final AppCompatTextView matchStatLineHome;

  @NonNull
  public final AppCompatTextView matchStatLineLabel;

  @NonNull
  public final ProgressBar matchStatLineProgress;

  private MatchStatLineBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView matchStatLineAway, @NonNull AppCompatTextView matchStatLineHome, @NonNull AppCompatTextView matchStatLineLabel, @NonNull ProgressBar matchStatLineProgress) {
    this.rootView = rootView;
    this.matchStatLineAway = matchStatLineAway;
    this.matchStatLineHome = matchStatLineHome;
    this.matchStatLineLabel = matchStatLineLabel;
    this.matchStatLineProgress = matchStatLineProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStatLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStatLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.match_stat_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStatLineBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path can name it.
    int id;
    // A null lookup breaks out of this block to the throw below.
    missingId: {
      id = R.id.match_stat_line_away;
      AppCompatTextView matchStatLineAway = ViewBindings.findChildViewById(rootView, id);
      if (matchStatLineAway == null) {
        break missingId;
      }

      id = R.id.match_stat_line_home;
      AppCompatTextView matchStatLineHome = ViewBindings.findChildViewById(rootView, id);
      if (matchStatLineHome == null) {
        break missingId;
      }

      id = R.id.match_stat_line_label;
      AppCompatTextView matchStatLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchStatLineLabel == null) {
        break missingId;
      }

      id = R.id.match_stat_line_progress;
      // Because the lookup is generic, a view with this id that is not a ProgressBar throws
      // ClassCastException here instead of the missing-view message.
      ProgressBar matchStatLineProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchStatLineProgress == null) {
        break missingId;
      }

      return new MatchStatLineBinding((LinearLayout) rootView, matchStatLineAway, matchStatLineHome, matchStatLineLabel, matchStatLineProgress);
    }
    // Turns the int id back into its resource name, for example id/match_stat_line_label if the
    // label were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
