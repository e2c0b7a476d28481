/*
 * Binds eleven child views of app_widget_fixture_large_preview, a layout rooted at a
 * RelativeLayout. These are the logos, team names, kickoff time, league and status text, a
 * background image and three LinearLayout containers. None of the Live, score, list or progress
 * views bound for the large layout appear here. The flow is inflate, then bind, then the private
 * constructor, and a binding exists only when all eleven views were found.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class AppWidgetFixtureLargePreviewBinding implements ViewBinding {
  /**
   * The root handed to bind and exposed through getRoot. It is not looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final ImageView background;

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

  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final TextView statusTitleText;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Called only from bind, once every argument has been resolved to a non-null view of the
   * declared type.
   */
  private AppWidgetFixtureLargePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView awayLogo, @NonNull TextView awayName, @NonNull ImageView background,
      @NonNull ImageView homeLogo, @NonNull TextView homeName, @NonNull TextView kickoffTime,
      @NonNull TextView leagueText, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout offlineLayout, @NonNull TextView statusTitleText,
      @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.awayLogo = awayLogo;
    this.awayName = awayName;
    this.background = background;
    this.homeLogo = homeLogo;
    this.homeName = homeName;
    this.kickoffTime = kickoffTime;
    this.leagueText = leagueText;
    this.mainLayout = mainLayout;
    this.offlineLayout = offlineLayout;
    this.statusTitleText = statusTitleText;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetFixtureLargePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetFixtureLargePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The inflated root is attached below only if
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.app_widget_fixture_large_preview, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetFixtureLargePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run alphabetically by id and stop at the first gap. With offline_layout and
    // top_container both absent, only offline_layout is reported.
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

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // All eleven views are present by this point. The root must still be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new AppWidgetFixtureLargePreviewBinding((RelativeLayout) rootView, awayLogo, awayName,
          background, homeLogo, homeName, kickoffTime, leagueText, mainLayout, offlineLayout,
          statusTitleText, topContainer);
    }
    // For a missing kickoff_time, the resource name gives "Missing required view with ID:
    // io.velbetia.gamechanger:id/kickoff_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
