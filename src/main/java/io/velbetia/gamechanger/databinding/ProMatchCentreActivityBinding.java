/*
 * Declares the data-binding class for the match centre layout, with one bindable Fixture variable.
 * It holds typed, non-null references to the layout's views, from the app bar and toolbar score
 * row through the pre-match and result containers to the tabs and a ViewPager2. The static inflate
 * and bind methods hand the layout ID to ViewDataBinding, which returns a concrete subclass; the
 * constructor stores every view. Callers set a Fixture through setFixture, which is abstract here,
 * and read it back with getFixture.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.widgets.MatchCountDownView;

/**
 * Abstract because setFixture has no body here; the object returned by inflate or bind is a
 * subclass that supplies it.
 */
public abstract class ProMatchCentreActivityBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order by name, matching the constructor's parameter order; keep the
   * two aligned when views are added.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView awayCrest;

  @NonNull
  public final RecyclerView awayEvents;

  @NonNull
  public final AppCompatTextView awayTeam;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final MaterialButton buttonBuyTickets;

  @NonNull
  public final LinearLayoutCompat buttonContainer;

  @NonNull
  public final MaterialButton buttonMatchHighlight;

  @NonNull
  public final MaterialButton buttonMatchReport;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView compLogo;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * MatchCountDownView is this app's own widget class, so the countdown entry in the layout must
   * be of that class.
   */
  @NonNull
  public final MatchCountDownView countdown;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final LinearLayout fanEngagementPregameContainer;

  @NonNull
  public final AppCompatImageView homeCrest;

  @NonNull
  public final RecyclerView homeEvents;

  @NonNull
  public final AppCompatTextView homeTeam;

  @NonNull
  public final MaterialCardView lineupPredictor;

  @NonNull
  public final AppCompatTextView lineupPredictorTitle;

  @NonNull
  public final AppCompatTextView matchCentreStatus;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout; nothing in this
   * class sets that content.
   */
  @NonNull
  public final ComposeView matchCentreStorytellerStoryRow;

  @NonNull
  public final AppCompatTextView matchMinutes;

  @NonNull
  public final LinearLayoutCompat preMatchContainer;

  @NonNull
  public final ViewPager2 proMatchCentreDetailViewpager;

  @NonNull
  public final LinearLayoutCompat resultContainer;

  @NonNull
  public final MaterialCardView scorePredictor;

  @NonNull
  public final AppCompatTextView scorePredictorTitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatImageView toolbarMatchAwayCrest;

  @NonNull
  public final AppCompatTextView toolbarMatchAwayScore;

  @NonNull
  public final AppCompatTextView toolbarMatchAwayTeam;

  /**
   * The toolbarMatch fields are a second set of team, crest, score and time views, separate from
   * homeTeam, awayTeam and the crests above, so updating one set does not change the other.
   */
  @NonNull
  public final LinearLayout toolbarMatchContainer;

  @NonNull
  public final AppCompatImageView toolbarMatchHomeCrest;

  @NonNull
  public final AppCompatTextView toolbarMatchHomeScore;

  @NonNull
  public final AppCompatTextView toolbarMatchHomeTeam;

  @NonNull
  public final AppCompatTextView toolbarMatchTime;

  @NonNull
  public final AppCompatTextView venue;

  /**
   * Backing field for the bindable fixture variable; getFixture returns it, and it stays null
   * until assigned.
   */
  @Bindable
  protected Fixture mFixture;

  /**
   * Parameters are positional, and many share a type such as AppCompatTextView, so a reordering
   * compiles yet wires fields to the wrong views. _bindingComponent, _root and _localFieldCount go
   * straight to ViewDataBinding.
   */
  protected ProMatchCentreActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppCompatImageView awayCrest, RecyclerView awayEvents,
      AppCompatTextView awayTeam, AppCompatImageView backgroundImage,
      MaterialButton buttonBuyTickets, LinearLayoutCompat buttonContainer,
      MaterialButton buttonMatchHighlight, MaterialButton buttonMatchReport,
      CollapsingToolbarLayout collapsingToolbar, AppCompatImageView compLogo,
      CoordinatorLayout coordinatorLayout, MatchCountDownView countdown, AppCompatTextView date,
      LinearLayout fanEngagementPregameContainer, AppCompatImageView homeCrest,
      RecyclerView homeEvents, AppCompatTextView homeTeam, MaterialCardView lineupPredictor,
      AppCompatTextView lineupPredictorTitle, AppCompatTextView matchCentreStatus,
      ComposeView matchCentreStorytellerStoryRow, AppCompatTextView matchMinutes,
      LinearLayoutCompat preMatchContainer, ViewPager2 proMatchCentreDetailViewpager,
      LinearLayoutCompat resultContainer, MaterialCardView scorePredictor,
      AppCompatTextView scorePredictorTitle, TabLayout tabs, AppCompatTextView time, Toolbar toolbar,
      AppCompatImageButton toolbarBack, AppCompatImageView toolbarMatchAwayCrest,
      AppCompatTextView toolbarMatchAwayScore, AppCompatTextView toolbarMatchAwayTeam,
      LinearLayout toolbarMatchContainer, AppCompatImageView toolbarMatchHomeCrest,
      AppCompatTextView toolbarMatchHomeScore, AppCompatTextView toolbarMatchHomeTeam,
      AppCompatTextView toolbarMatchTime, AppCompatTextView venue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.awayCrest = awayCrest;
    this.awayEvents = awayEvents;
    this.awayTeam = awayTeam;
    this.backgroundImage = backgroundImage;
    this.buttonBuyTickets = buttonBuyTickets;
    this.buttonContainer = buttonContainer;
    this.buttonMatchHighlight = buttonMatchHighlight;
    this.buttonMatchReport = buttonMatchReport;
    this.collapsingToolbar = collapsingToolbar;
    this.compLogo = compLogo;
    this.coordinatorLayout = coordinatorLayout;
    this.countdown = countdown;
    this.date = date;
    this.fanEngagementPregameContainer = fanEngagementPregameContainer;
    this.homeCrest = homeCrest;
    this.homeEvents = homeEvents;
    this.homeTeam = homeTeam;
    this.lineupPredictor = lineupPredictor;
    this.lineupPredictorTitle = lineupPredictorTitle;
    this.matchCentreStatus = matchCentreStatus;
    this.matchCentreStorytellerStoryRow = matchCentreStorytellerStoryRow;
    this.matchMinutes = matchMinutes;
    this.preMatchContainer = preMatchContainer;
    this.proMatchCentreDetailViewpager = proMatchCentreDetailViewpager;
    this.resultContainer = resultContainer;
    this.scorePredictor = scorePredictor;
    this.scorePredictorTitle = scorePredictorTitle;
    this.tabs = tabs;
    this.time = time;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarMatchAwayCrest = toolbarMatchAwayCrest;
    this.toolbarMatchAwayScore = toolbarMatchAwayScore;
    this.toolbarMatchAwayTeam = toolbarMatchAwayTeam;
    this.toolbarMatchContainer = toolbarMatchContainer;
    this.toolbarMatchHomeCrest = toolbarMatchHomeCrest;
    this.toolbarMatchHomeScore = toolbarMatchHomeScore;
    this.toolbarMatchHomeTeam = toolbarMatchHomeTeam;
    this.toolbarMatchTime = toolbarMatchTime;
    this.venue = venue;
  }

  /**
   * Accepts null, per its annotation; whether mFixture is assigned and views refresh depends on
   * the implementing subclass.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  /**
   * Returns whatever mFixture currently holds, which is null before any assignment.
   */
  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static ProMatchCentreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component, so callers
    // need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its ID and returns its binding, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ProMatchCentreActivityBinding>inflateInternal(inflater, R.layout.pro_match_centre_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller attaches getRoot itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the root view is neither attached nor given layout params
    // from a container.
    return ViewDataBinding.<ProMatchCentreActivityBinding>inflateInternal(inflater, R.layout.pro_match_centre_activity, null, false, component);
  }

  @NonNull
  public static ProMatchCentreActivityBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general ViewDataBinding for the given layout ID, and this
    // cast narrows it to this class.
    return (ProMatchCentreActivityBinding)bind(component, view, R.layout.pro_match_centre_activity);
  }
}
