/*
 * Gives typed access to the home and away label, percentage, donut progress and value views of the
 * match_stat_circle layout. inflate builds the layout and passes it to bind, which resolves the
 * eight children by id, away side first, and either returns the binding or throws naming the first
 * id it could not find.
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

import com.github.lzyzsd.circleprogress.DonutProgress;

import io.velbetia.gamechanger.R;

/**
 * Binding for match_stat_circle: a LinearLayout root with matchStatAwayLabel, matchStatAwayPercent, matchStatAwayProgress, matchStatAwayValues, matchStatHomeLabel, matchStatHomePercent, matchStatHomeProgress, matchStatHomeValues.
 * Every child view is required; bind throws naming the first one missing.
 */
public final class MatchStatCircleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so another root type fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView matchStatAwayLabel;

  @NonNull
  public final AppCompatTextView matchStatAwayPercent;

  /**
   * A DonutProgress from the circleprogress library; the home side has a matching one.
   */
  @NonNull
  public final DonutProgress matchStatAwayProgress;

  @NonNull
  public final AppCompatTextView matchStatAwayValues;

  @NonNull
  public final AppCompatTextView matchStatHomeLabel;

  @NonNull
  public final AppCompatTextView matchStatHomePercent;

  @NonNull
  public final DonutProgress matchStatHomeProgress;

  @NonNull
  public final AppCompatTextView matchStatHomeValues;

  private MatchStatCircleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView matchStatAwayLabel, @NonNull AppCompatTextView matchStatAwayPercent, @NonNull DonutProgress matchStatAwayProgress, @NonNull AppCompatTextView matchStatAwayValues, @NonNull AppCompatTextView matchStatHomeLabel, @NonNull AppCompatTextView matchStatHomePercent, @NonNull DonutProgress matchStatHomeProgress, @NonNull AppCompatTextView matchStatHomeValues) {
    this.rootView = rootView;
    this.matchStatAwayLabel = matchStatAwayLabel;
    this.matchStatAwayPercent = matchStatAwayPercent;
    this.matchStatAwayProgress = matchStatAwayProgress;
    this.matchStatAwayValues = matchStatAwayValues;
    this.matchStatHomeLabel = matchStatHomeLabel;
    this.matchStatHomePercent = matchStatHomePercent;
    this.matchStatHomeProgress = matchStatHomeProgress;
    this.matchStatHomeValues = matchStatHomeValues;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStatCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStatCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.match_stat_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStatCircleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path can report it.
    int id;
    // A null lookup breaks out of this block, bypassing the return and reaching the throw.
    missingId: {
      id = R.id.match_stat_away_label;
      AppCompatTextView matchStatAwayLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchStatAwayLabel == null) {
        break missingId;
      }

      id = R.id.match_stat_away_percent;
      AppCompatTextView matchStatAwayPercent = ViewBindings.findChildViewById(rootView, id);
      if (matchStatAwayPercent == null) {
        break missingId;
      }

      id = R.id.match_stat_away_progress;
      // findChildViewById is generic, so a view that has this id but is not a DonutProgress fails
      // with ClassCastException on this assignment rather than producing the missing-view message.
      DonutProgress matchStatAwayProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchStatAwayProgress == null) {
        break missingId;
      }

      id = R.id.match_stat_away_values;
      AppCompatTextView matchStatAwayValues = ViewBindings.findChildViewById(rootView, id);
      if (matchStatAwayValues == null) {
        break missingId;
      }

      id = R.id.match_stat_home_label;
      AppCompatTextView matchStatHomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchStatHomeLabel == null) {
        break missingId;
      }

      id = R.id.match_stat_home_percent;
      AppCompatTextView matchStatHomePercent = ViewBindings.findChildViewById(rootView, id);
      if (matchStatHomePercent == null) {
        break missingId;
      }

      id = R.id.match_stat_home_progress;
      DonutProgress matchStatHomeProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchStatHomeProgress == null) {
        break missingId;
      }

      // Home values is looked up last; when every earlier child exists but this one does not, it
      // is the one named in the exception.
      id = R.id.match_stat_home_values;
      AppCompatTextView matchStatHomeValues = ViewBindings.findChildViewById(rootView, id);
      if (matchStatHomeValues == null) {
        break missingId;
      }

      // Constructor arguments come in the same away-then-home order as the lookups.
      return new MatchStatCircleBinding((LinearLayout) rootView, matchStatAwayLabel, matchStatAwayPercent, matchStatAwayProgress, matchStatAwayValues, matchStatHomeLabel, matchStatHomePercent, matchStatHomeProgress, matchStatHomeValues);
    }
    // Converts the int id back to its resource name, so the message reads, for example,
    // id/match_stat_away_progress instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
