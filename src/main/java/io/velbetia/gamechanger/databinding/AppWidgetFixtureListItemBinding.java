/*
 * Binds the row layout app_widget_fixture_list_item, whose root is a LinearLayout, to its logos,
 * team names, kickoff time, league and status text and an inner main_layout container. rootLayout
 * is not looked up by id: bind takes it from the root view itself, so rootLayout and getRoot()
 * return the same object. inflate and bind work as in the other bindings here, so all eight
 * looked-up views must exist or bind throws, naming the first id that is missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class AppWidgetFixtureListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView kickoffTime;

  @NonNull
  public final TextView leagueText;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The same object as rootView. It comes from casting the root in bind, not from an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView statusTitleText;

  /**
   * Private and reached only from bind, which passes the root twice: once as rootView and once as
   * rootLayout.
   */
  private AppWidgetFixtureListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awayLogo, @NonNull TextView awayName, @NonNull ImageView homeLogo,
      @NonNull TextView homeName, @NonNull TextView kickoffTime, @NonNull TextView leagueText,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView statusTitleText) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.awayName = awayName;
    this.homeLogo = homeLogo;
    this.homeName = homeName;
    this.kickoffTime = kickoffTime;
    this.leagueText = leagueText;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
    this.statusTitleText = statusTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetFixtureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetFixtureListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching it. parent only shapes its layout parameters, and
    // attachment is done below on request.
    View root = inflater.inflate(R.layout.app_widget_fixture_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetFixtureListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Views are looked up alphabetically by id. For example, a row missing both home_name and
    // league_text reports home_name.
    missingId: {
      id = R.id.away_logo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.away_name;
      TextView awayName = ViewBindings.findChildViewById(rootView, id);
      if (awayName == null) {
        break missingId;
      }

      id = R.id.home_logo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.home_name;
      TextView homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.kickoff_time;
      TextView kickoffTime = ViewBindings.findChildViewById(rootView, id);
      if (kickoffTime == null) {
        break missingId;
      }

      id = R.id.league_text;
      TextView leagueText = ViewBindings.findChildViewById(rootView, id);
      if (leagueText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // This cast runs before status_title_text is looked up. A root that is not a LinearLayout
      // therefore throws ClassCastException here, even if status_title_text is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.status_title_text;
      TextView statusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleText == null) {
        break missingId;
      }

      // The first argument is the same cast root as rootLayout, so both fields refer to one view.
      return new AppWidgetFixtureListItemBinding((LinearLayout) rootView, awayLogo, awayName,
          homeLogo, homeName, kickoffTime, leagueText, mainLayout, rootLayout, statusTitleText);
    }
    // For a missing status_title_text, the message reads "Missing required view with ID:
    // io.velbetia.gamechanger:id/status_title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
