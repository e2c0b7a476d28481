/*
 * Declares the abstract data-binding class for the predictions layout. It has public fields for
 * the views the fragment uses directly and three bindable variables: a lineup prediction, a score
 * prediction and a fixture. A concrete subclass implements their setters to refresh the views.
 * Every static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with this
 * layout's resource ID, and the overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPrediction;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.ScorePrediction;

@SuppressWarnings("unused")
public abstract class ProMatchCentrePredictionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView compLogo;

  @NonNull
  public final AppCompatTextView lineupDialogAwayScore;

  @NonNull
  public final AppCompatTextView lineupDialogDate;

  @NonNull
  public final AppCompatTextView lineupDialogHomeScore;

  @NonNull
  public final RelativeLayout lineupDialogLineupContainer;

  @NonNull
  public final AppCompatTextView lineupDialogLocation;

  @NonNull
  public final AppCompatTextView lineupDialogTitle;

  @NonNull
  public final RecyclerView lineupRecycler;

  @NonNull
  public final MaterialButton shareLineup;

  @NonNull
  public final MaterialButton shareScore;

  /**
   * The bindable variables are read by the subclass when it runs its bindings. Each stays null
   * until its setter is called.
   */
  @Bindable
  protected LineupPrediction mLineupPrediction;

  @Bindable
  protected ScorePrediction mScorePrediction;

  @Bindable
  protected Fixture mFixture;

  /**
   * Called by the concrete subclass with views it has already located in the inflated layout. The
   * local field count tells ViewDataBinding how many observable fields to track.
   */
  protected ProMatchCentrePredictionsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView compLogo,
      AppCompatTextView lineupDialogAwayScore, AppCompatTextView lineupDialogDate,
      AppCompatTextView lineupDialogHomeScore, RelativeLayout lineupDialogLineupContainer,
      AppCompatTextView lineupDialogLocation, AppCompatTextView lineupDialogTitle,
      RecyclerView lineupRecycler, MaterialButton shareLineup, MaterialButton shareScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compLogo = compLogo;
    this.lineupDialogAwayScore = lineupDialogAwayScore;
    this.lineupDialogDate = lineupDialogDate;
    this.lineupDialogHomeScore = lineupDialogHomeScore;
    this.lineupDialogLineupContainer = lineupDialogLineupContainer;
    this.lineupDialogLocation = lineupDialogLocation;
    this.lineupDialogTitle = lineupDialogTitle;
    this.lineupRecycler = lineupRecycler;
    this.shareLineup = shareLineup;
    this.shareScore = shareScore;
  }

  /**
   * Abstract so the subclass can both store the value and mark its views for refresh. Null is
   * accepted.
   */
  public abstract void setLineupPrediction(@Nullable LineupPrediction lineupPrediction);

  @Nullable
  public LineupPrediction getLineupPrediction() {
    return mLineupPrediction;
  }

  public abstract void setScorePrediction(@Nullable ScorePrediction scorePrediction);

  @Nullable
  public ScorePrediction getScorePrediction() {
    return mScorePrediction;
  }

  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static ProMatchCentrePredictionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProMatchCentrePredictionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for its root. attachToRoot is
    // forwarded unchanged, so root must be non-null when it is true.
    return ViewDataBinding.<ProMatchCentrePredictionsFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_predictions_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentrePredictionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProMatchCentrePredictionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached hierarchy that the caller must
    // add itself.
    return ViewDataBinding.<ProMatchCentrePredictionsFragmentBinding>inflateInternal(inflater, R.layout.pro_match_centre_predictions_fragment, null, false, component);
  }

  @NonNull
  public static ProMatchCentrePredictionsFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component, so bind has a single implementation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProMatchCentrePredictionsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID is passed so the binding created for the view belongs to this layout, which
    // the cast relies on.
    return (ProMatchCentrePredictionsFragmentBinding)bind(component, view, R.layout.pro_match_centre_predictions_fragment);
  }
}
