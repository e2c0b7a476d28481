/*
 * View binding for the fixtures_item_fixture layout, exposing eight views for a single fixture
 * row. The LinearLayout root doubles as fixtureItemContainer. inflate adds the root to the parent
 * only on request and then delegates to bind. bind looks up seven children by id in a fixed order.
 * On the first miss it throws NullPointerException naming that id, so only one missing view is
 * ever reported.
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

public final class FixturesItemFixtureBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as fixtureItemContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView fixtureItemCompetitionLogo;

  /**
   * Not looked up by id; bind assigns the root here.
   */
  @NonNull
  public final LinearLayout fixtureItemContainer;

  @NonNull
  public final AppCompatTextView fixtureItemDateTime;

  @NonNull
  public final AppCompatTextView fixtureItemHomeAway;

  @NonNull
  public final AppCompatImageView fixtureItemOpponentCrest;

  @NonNull
  public final AppCompatTextView fixtureItemOpponentTeam;

  @NonNull
  public final AppCompatTextView fixtureItemPostponed;

  @NonNull
  public final AppCompatTextView fixtureItemPostponedReason;

  private FixturesItemFixtureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView fixtureItemCompetitionLogo,
      @NonNull LinearLayout fixtureItemContainer, @NonNull AppCompatTextView fixtureItemDateTime,
      @NonNull AppCompatTextView fixtureItemHomeAway,
      @NonNull AppCompatImageView fixtureItemOpponentCrest,
      @NonNull AppCompatTextView fixtureItemOpponentTeam,
      @NonNull AppCompatTextView fixtureItemPostponed,
      @NonNull AppCompatTextView fixtureItemPostponedReason) {
    this.rootView = rootView;
    this.fixtureItemCompetitionLogo = fixtureItemCompetitionLogo;
    this.fixtureItemContainer = fixtureItemContainer;
    this.fixtureItemDateTime = fixtureItemDateTime;
    this.fixtureItemHomeAway = fixtureItemHomeAway;
    this.fixtureItemOpponentCrest = fixtureItemOpponentCrest;
    this.fixtureItemOpponentTeam = fixtureItemOpponentTeam;
    this.fixtureItemPostponed = fixtureItemPostponed;
    this.fixtureItemPostponedReason = fixtureItemPostponedReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixturesItemFixtureBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixturesItemFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so a non-null parent still supplies layout params, then adds the
    // root explicitly only when requested.
    View root = inflater.inflate(R.layout.fixtures_item_fixture, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixturesItemFixtureBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // The lookups run in the order logo, date_time, home_away, opponent_crest, opponent_team,
    // postponed and postponed_reason. For example, if both date_time and postponed are missing,
    // the message names only date_time.
    missingId: {
      id = R.id.fixture_item_competition_logo;
      AppCompatImageView fixtureItemCompetitionLogo = ViewBindings.findChildViewById(rootView, id);
      if (fixtureItemCompetitionLogo == null) {
        break missingId;
      }

      // The root is cast before any further lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if every child exists.
      LinearLayout fixtureItemContainer = (LinearLayout) rootView;

      id = R.id.fixture_item_date_time;
      AppCompatTextView fixtureItemDateTime = ViewBindings.findChildViewById(rootView, id);
      if (fixtureItemDateTime == null) {
        break missingId;
      }

      id = R.id.fixture_item_home_away;
      AppCompatTextView fixtureItemHomeAway = ViewBindings.findChildViewById(rootView, id);
      if (fixtureItemHomeAway == null) {
        break missingId;
      }

      id = R.id.fixture_item_opponent_crest;
      AppCompatImageView fixtureItemOpponentCrest = ViewBindings.findChildViewById(rootView, id);
      if (fixtureItemOpponentCrest == null) {
        break missingId;
      }

      id = R.id.fixture_item_opponent_team;
      AppCompatTextView fixtureItemOpponentTeam = ViewBindings.findChildViewById(rootView, id);
      if (fixtureItemOpponentTeam == null) {
        break missingId;
      }

      // The postponed and postponed_reason views are required like the rest, so a layout variant
      // without them cannot be bound.
      id = R.id.fixture_item_postponed;
      AppCompatTextView fixtureItemPostponed = ViewBindings.findChildViewById(rootView, id);
      if (fixtureItemPostponed == null) {
        break missingId;
      }

      id = R.id.fixture_item_postponed_reason;
      AppCompatTextView fixtureItemPostponedReason = ViewBindings.findChildViewById(rootView, id);
      if (fixtureItemPostponedReason == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly; several parameters share a type, so
      // swapping two of them would still compile but wire the wrong views.
      return new FixturesItemFixtureBinding((LinearLayout) rootView, fixtureItemCompetitionLogo,
          fixtureItemContainer, fixtureItemDateTime, fixtureItemHomeAway, fixtureItemOpponentCrest,
          fixtureItemOpponentTeam, fixtureItemPostponed, fixtureItemPostponedReason);
    }
    // getResourceName returns package:type/name for the id that failed the lookup, which is always
    // the last one assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
