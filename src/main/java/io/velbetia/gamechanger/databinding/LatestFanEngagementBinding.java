/*
 * Binds the latest_fan_engagement layout, rooted at a RelativeLayout, to fifteen typed child
 * views. These are lineup containers and four RecyclerViews, score and lineup predictor option
 * containers, and a prediction area with two crests, two score text views and a share button. The
 * static inflate methods end in bind, which resolves each child in a fixed order and constructs
 * the binding only when all are present. Because the constructor is private and fed only by bind,
 * a held instance means every field refers to a view found in the tree passed to bind.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class LatestFanEngagementBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the RelativeLayout handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fanEngagementLineupContainer;

  /**
   * The four lineup RecyclerViews have separate IDs, each looked up on its own from the root; no
   * adapters or layout managers are set here.
   */
  @NonNull
  public final RecyclerView fanEngagementLineupDefendersRecycler;

  @NonNull
  public final RecyclerView fanEngagementLineupForwardsRecycler;

  @NonNull
  public final RecyclerView fanEngagementLineupGoalkeepersRecycler;

  @NonNull
  public final RecyclerView fanEngagementLineupMidfieldersRecycler;

  @NonNull
  public final LinearLayout fanEngagementOptionLineupPredictorContainer;

  /**
   * Unlike the other option children this is a text view, looked up by its own ID between the
   * lineup predictor and score predictor containers.
   */
  @NonNull
  public final AppCompatTextView fanEngagementOptionScorePredicorTitle;

  @NonNull
  public final LinearLayout fanEngagementOptionScorePredictorContainer;

  /**
   * The options and prediction containers are RelativeLayouts found among the root's descendants.
   * Both are bound by ID like any leaf view, so hiding one of them does not change the fields for
   * its children.
   */
  @NonNull
  public final RelativeLayout fanEngagementOptionsContainer;

  @NonNull
  public final RelativeLayout fanEngagementPredictionContainer;

  /**
   * Crest and score views come in away/home pairs, and bind resolves away before home for both;
   * that order decides which of a pair is named when both are absent.
   */
  @NonNull
  public final AppCompatImageView fanEngagementPredictionCrestAway;

  @NonNull
  public final AppCompatImageView fanEngagementPredictionCrestHome;

  @NonNull
  public final AppCompatTextView fanEngagementPredictionScoreAway;

  @NonNull
  public final AppCompatTextView fanEngagementPredictionScoreHome;

  /**
   * The share control is an AppCompatImageButton and is the last view bind checks.
   */
  @NonNull
  public final AppCompatImageButton fanEngagementPredictionShare;

  private LatestFanEngagementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fanEngagementLineupContainer,
      @NonNull RecyclerView fanEngagementLineupDefendersRecycler,
      @NonNull RecyclerView fanEngagementLineupForwardsRecycler,
      @NonNull RecyclerView fanEngagementLineupGoalkeepersRecycler,
      @NonNull RecyclerView fanEngagementLineupMidfieldersRecycler,
      @NonNull LinearLayout fanEngagementOptionLineupPredictorContainer,
      @NonNull AppCompatTextView fanEngagementOptionScorePredicorTitle,
      @NonNull LinearLayout fanEngagementOptionScorePredictorContainer,
      @NonNull RelativeLayout fanEngagementOptionsContainer,
      @NonNull RelativeLayout fanEngagementPredictionContainer,
      @NonNull AppCompatImageView fanEngagementPredictionCrestAway,
      @NonNull AppCompatImageView fanEngagementPredictionCrestHome,
      @NonNull AppCompatTextView fanEngagementPredictionScoreAway,
      @NonNull AppCompatTextView fanEngagementPredictionScoreHome,
      @NonNull AppCompatImageButton fanEngagementPredictionShare) {
    this.rootView = rootView;
    this.fanEngagementLineupContainer = fanEngagementLineupContainer;
    this.fanEngagementLineupDefendersRecycler = fanEngagementLineupDefendersRecycler;
    this.fanEngagementLineupForwardsRecycler = fanEngagementLineupForwardsRecycler;
    this.fanEngagementLineupGoalkeepersRecycler = fanEngagementLineupGoalkeepersRecycler;
    this.fanEngagementLineupMidfieldersRecycler = fanEngagementLineupMidfieldersRecycler;
    this.fanEngagementOptionLineupPredictorContainer = fanEngagementOptionLineupPredictorContainer;
    this.fanEngagementOptionScorePredicorTitle = fanEngagementOptionScorePredicorTitle;
    this.fanEngagementOptionScorePredictorContainer = fanEngagementOptionScorePredictorContainer;
    this.fanEngagementOptionsContainer = fanEngagementOptionsContainer;
    this.fanEngagementPredictionContainer = fanEngagementPredictionContainer;
    this.fanEngagementPredictionCrestAway = fanEngagementPredictionCrestAway;
    this.fanEngagementPredictionCrestHome = fanEngagementPredictionCrestHome;
    this.fanEngagementPredictionScoreAway = fanEngagementPredictionScoreAway;
    this.fanEngagementPredictionScoreHome = fanEngagementPredictionScoreHome;
    this.fanEngagementPredictionShare = fanEngagementPredictionShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestFanEngagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes yield no parent layout params, and the caller
    // must attach the returned RelativeLayout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestFanEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the return value is the inflated root
    // rather than the parent, while a given parent still supplies layout params. attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.latest_fan_engagement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestFanEngagementBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order of the fields. The lineup container comes first, so a layout
      // lacking it reports this ID even if later views are also gone.
      id = R.id.fan_engagement_lineup_container;
      LinearLayout fanEngagementLineupContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementLineupContainer == null) {
        break missingId;
      }

      // findChildViewById returns null when no descendant of the root has the ID, and that null is
      // what triggers the break.
      id = R.id.fan_engagement_lineup_defenders_recycler;
      RecyclerView fanEngagementLineupDefendersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementLineupDefendersRecycler == null) {
        break missingId;
      }

      id = R.id.fan_engagement_lineup_forwards_recycler;
      RecyclerView fanEngagementLineupForwardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementLineupForwardsRecycler == null) {
        break missingId;
      }

      id = R.id.fan_engagement_lineup_goalkeepers_recycler;
      RecyclerView fanEngagementLineupGoalkeepersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementLineupGoalkeepersRecycler == null) {
        break missingId;
      }

      id = R.id.fan_engagement_lineup_midfielders_recycler;
      RecyclerView fanEngagementLineupMidfieldersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementLineupMidfieldersRecycler == null) {
        break missingId;
      }

      id = R.id.fan_engagement_option_lineup_predictor_container;
      LinearLayout fanEngagementOptionLineupPredictorContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementOptionLineupPredictorContainer == null) {
        break missingId;
      }

      id = R.id.fan_engagement_option_score_predicor_title;
      AppCompatTextView fanEngagementOptionScorePredicorTitle = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementOptionScorePredicorTitle == null) {
        break missingId;
      }

      id = R.id.fan_engagement_option_score_predictor_container;
      LinearLayout fanEngagementOptionScorePredictorContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementOptionScorePredictorContainer == null) {
        break missingId;
      }

      id = R.id.fan_engagement_options_container;
      RelativeLayout fanEngagementOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementOptionsContainer == null) {
        break missingId;
      }

      // The prediction container is checked before its crests, scores and share button, so a
      // layout that drops the whole prediction block is reported by this ID.
      id = R.id.fan_engagement_prediction_container;
      RelativeLayout fanEngagementPredictionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementPredictionContainer == null) {
        break missingId;
      }

      // Example: if both crests were absent, the exception would name
      // fan_engagement_prediction_crest_away, because it is tried before crest_home.
      id = R.id.fan_engagement_prediction_crest_away;
      AppCompatImageView fanEngagementPredictionCrestAway = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementPredictionCrestAway == null) {
        break missingId;
      }

      id = R.id.fan_engagement_prediction_crest_home;
      AppCompatImageView fanEngagementPredictionCrestHome = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementPredictionCrestHome == null) {
        break missingId;
      }

      id = R.id.fan_engagement_prediction_score_away;
      AppCompatTextView fanEngagementPredictionScoreAway = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementPredictionScoreAway == null) {
        break missingId;
      }

      id = R.id.fan_engagement_prediction_score_home;
      AppCompatTextView fanEngagementPredictionScoreHome = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementPredictionScoreHome == null) {
        break missingId;
      }

      id = R.id.fan_engagement_prediction_share;
      AppCompatImageButton fanEngagementPredictionShare = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementPredictionShare == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed, so a root that is not a
      // RelativeLayout but has every child surfaces as ClassCastException rather than the
      // missing-view message.
      return new LatestFanEngagementBinding((RelativeLayout) rootView, fanEngagementLineupContainer,
          fanEngagementLineupDefendersRecycler, fanEngagementLineupForwardsRecycler,
          fanEngagementLineupGoalkeepersRecycler, fanEngagementLineupMidfieldersRecycler,
          fanEngagementOptionLineupPredictorContainer, fanEngagementOptionScorePredicorTitle,
          fanEngagementOptionScorePredictorContainer, fanEngagementOptionsContainer,
          fanEngagementPredictionContainer, fanEngagementPredictionCrestAway,
          fanEngagementPredictionCrestHome, fanEngagementPredictionScoreAway,
          fanEngagementPredictionScoreHome, fanEngagementPredictionShare);
    }
    // getResourceName turns the saved int into its full package:type/entry name for the message;
    // id is the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
