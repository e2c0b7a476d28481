/*
 * Gives typed access to the four card-count text views of the match_stat_cards layout: inflate
 * builds the layout and hands it to bind, which looks up each child by id in a fixed order and
 * either returns a binding or throws for the first id not found.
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

/**
 * Binding for match_stat_cards: a LinearLayout root with matchStatAwayReds, matchStatAwayYellows, matchStatHomeReds, matchStatHomeYellows.
 * Every child view is required; bind throws naming the first one missing.
 */
public final class MatchStatCardsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so a layout with another root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView matchStatAwayReds;

  @NonNull
  public final AppCompatTextView matchStatAwayYellows;

  @NonNull
  public final AppCompatTextView matchStatHomeReds;

  @NonNull
  public final AppCompatTextView matchStatHomeYellows;

  private MatchStatCardsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView matchStatAwayReds, @NonNull AppCompatTextView matchStatAwayYellows, @NonNull AppCompatTextView matchStatHomeReds, @NonNull AppCompatTextView matchStatHomeYellows) {
    this.rootView = rootView;
    this.matchStatAwayReds = matchStatAwayReds;
    this.matchStatAwayYellows = matchStatAwayYellows;
    this.matchStatHomeReds = matchStatHomeReds;
    this.matchStatHomeYellows = matchStatHomeYellows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStatCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchStatCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand afterwards, and passing attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.match_stat_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchStatCardsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path below can name it.
    int id;
    // Each null result breaks out of this labelled block, skipping the return and falling through
    // to the throw.
    missingId: {
      id = R.id.match_stat_away_reds;
      AppCompatTextView matchStatAwayReds = ViewBindings.findChildViewById(rootView, id);
      if (matchStatAwayReds == null) {
        break missingId;
      }

      id = R.id.match_stat_away_yellows;
      AppCompatTextView matchStatAwayYellows = ViewBindings.findChildViewById(rootView, id);
      if (matchStatAwayYellows == null) {
        break missingId;
      }

      id = R.id.match_stat_home_reds;
      AppCompatTextView matchStatHomeReds = ViewBindings.findChildViewById(rootView, id);
      if (matchStatHomeReds == null) {
        break missingId;
      }

      id = R.id.match_stat_home_yellows;
      AppCompatTextView matchStatHomeYellows = ViewBindings.findChildViewById(rootView, id);
      if (matchStatHomeYellows == null) {
        break missingId;
      }

      return new MatchStatCardsBinding((LinearLayout) rootView, matchStatAwayReds, matchStatAwayYellows, matchStatHomeReds, matchStatHomeYellows);
    }
    // getResourceName turns the int id back into its resource name; if match_stat_home_reds were
    // missing, the message would end with id/match_stat_home_reds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
