/*
 * Gives typed access to 22 child views of app_widget_fixture_large under a FrameLayout root. These
 * are the team logos, names and scores, a second set of logo, league and status views suffixed
 * Live, a ListView, several LinearLayout containers and a ProgressBar. inflate builds the view
 * tree and then defers to bind. bind looks up each id in a fixed order and either returns a
 * binding with every field set or throws for the first id it cannot find. All fields are final and
 * are assigned only in the private constructor, so a binding's references stay the same for its
 * whole life.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class AppWidgetFixtureLargeBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot. It is taken as given rather than looked up by
   * id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final ImageView awayLogoLive;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final TextView awayScore;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final ImageView homeLogoLive;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView homeScore;

  @NonNull
  public final TextView kickoffTime;

  @NonNull
  public final TextView leagueText;

  @NonNull
  public final TextView leagueTextLive;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final LinearLayout liveScoreLayout;

  /**
   * Declared as a ProgressBar, so the view with id loading_layout must be a ProgressBar or a
   * subclass of it. A view of any other class fails the assignment cast inside bind.
   */
  @NonNull
  public final ProgressBar loadingLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView matchMinute;

  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final TextView statusTitleText;

  @NonNull
  public final TextView statusTitleTextLive;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   * The arguments map one-to-one onto the fields.
   */
  private AppWidgetFixtureLargeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView awayLogo, @NonNull ImageView awayLogoLive, @NonNull TextView awayName,
      @NonNull TextView awayScore, @NonNull ImageView background, @NonNull ImageView homeLogo,
      @NonNull ImageView homeLogoLive, @NonNull TextView homeName, @NonNull TextView homeScore,
      @NonNull TextView kickoffTime, @NonNull TextView leagueText,
      @NonNull TextView leagueTextLive, @NonNull ListView listview,
      @NonNull LinearLayout liveLayout, @NonNull LinearLayout liveScoreLayout,
      @NonNull ProgressBar loadingLayout, @NonNull LinearLayout mainLayout,
      @NonNull TextView matchMinute, @NonNull LinearLayout offlineLayout,
      @NonNull TextView statusTitleText, @NonNull TextView statusTitleTextLive,
      @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.awayLogoLive = awayLogoLive;
    this.awayName = awayName;
    this.awayScore = awayScore;
    this.background = background;
    this.homeLogo = homeLogo;
    this.homeLogoLive = homeLogoLive;
    this.homeName = homeName;
    this.homeScore = homeScore;
    this.kickoffTime = kickoffTime;
    this.leagueText = leagueText;
    this.leagueTextLive = leagueTextLive;
    this.listview = listview;
    this.liveLayout = liveLayout;
    this.liveScoreLayout = liveScoreLayout;
    this.loadingLayout = loadingLayout;
    this.mainLayout = mainLayout;
    this.matchMinute = matchMinute;
    this.offlineLayout = offlineLayout;
    this.statusTitleText = statusTitleText;
    this.statusTitleTextLive = statusTitleTextLive;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetFixtureLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetFixtureLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent used only to build its layout parameters.
    // Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.app_widget_fixture_large, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetFixtureLargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in alphabetical order, from away_logo to top_container, so when several
    // views are missing only the first one in that order is reported. For example, with both
    // home_name and match_minute gone, the error names home_name and match_minute is never looked
    // up.
    missingId: {
      id = R.id.away_logo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      // The Live-suffixed views are looked up like every other view, so the layout must contain
      // both the normal and the Live versions, or bind fails.
      id = R.id.away_logo_live;
      ImageView awayLogoLive = ViewBindings.findChildViewById(rootView, id);
      if (awayLogoLive == null) {
        break missingId;
      }

      id = R.id.away_name;
      TextView awayName = ViewBindings.findChildViewById(rootView, id);
      if (awayName == null) {
        break missingId;
      }

      id = R.id.away_score;
      TextView awayScore = ViewBindings.findChildViewById(rootView, id);
      if (awayScore == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.home_logo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.home_logo_live;
      ImageView homeLogoLive = ViewBindings.findChildViewById(rootView, id);
      if (homeLogoLive == null) {
        break missingId;
      }

      id = R.id.home_name;
      TextView homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.home_score;
      TextView homeScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScore == null) {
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

      id = R.id.league_text_live;
      TextView leagueTextLive = ViewBindings.findChildViewById(rootView, id);
      if (leagueTextLive == null) {
        break missingId;
      }

      id = R.id.listview;
      // The type at each lookup decides the cast. A view with id listview that is not a ListView
      // fails with ClassCastException rather than the missing-view error.
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.live_layout;
      LinearLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.live_score_layout;
      LinearLayout liveScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveScoreLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.match_minute;
      TextView matchMinute = ViewBindings.findChildViewById(rootView, id);
      if (matchMinute == null) {
        break missingId;
      }

      id = R.id.offline_layout;
      LinearLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.status_title_text;
      TextView statusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleText == null) {
        break missingId;
      }

      id = R.id.status_title_text_live;
      TextView statusTitleTextLive = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleTextLive == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The root must also be a FrameLayout, or this
      // cast throws.
      return new AppWidgetFixtureLargeBinding((FrameLayout) rootView, awayLogo, awayLogoLive,
          awayName, awayScore, background, homeLogo, homeLogoLive, homeName, homeScore, kickoffTime,
          leagueText, leagueTextLive, listview, liveLayout, liveScoreLayout, loadingLayout,
          mainLayout, matchMinute, offlineLayout, statusTitleText, statusTitleTextLive, topContainer
          );
    }
    // id holds the last id assigned before the break. If league_text_live is missing, the message
    // reads "Missing required view with ID: io.velbetia.gamechanger:id/league_text_live".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
