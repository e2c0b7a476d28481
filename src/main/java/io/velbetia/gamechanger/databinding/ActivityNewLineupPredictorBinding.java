/*
 * Holds typed references to ten required child views of the lineup predictor layout, whose root is
 * a LinearLayoutCompat. inflate creates the tree from R.layout.activity_new_lineup_predictor and
 * passes it to bind. bind resolves each id in turn and either builds the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class ActivityNewLineupPredictorBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * All ten view fields are final, are set only by the private constructor, and are never null
   * once bind has returned.
   */
  @NonNull
  public final AppCompatImageButton buttonShare;

  @NonNull
  public final MaterialButton change;

  @NonNull
  public final AppCompatTextView currentFormation;

  @NonNull
  public final NestedScrollView lineupPredictorContainer;

  @NonNull
  public final ProgressBar lineupPredictorProgress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Called only from bind, after every lookup has succeeded, with arguments in this exact order.
   */
  private ActivityNewLineupPredictorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton buttonShare, @NonNull MaterialButton change,
      @NonNull AppCompatTextView currentFormation,
      @NonNull NestedScrollView lineupPredictorContainer,
      @NonNull ProgressBar lineupPredictorProgress, @NonNull RecyclerView recycler,
      @NonNull MaterialButton submitButton, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.change = change;
    this.currentFormation = currentFormation;
    this.lineupPredictorContainer = lineupPredictorContainer;
    this.lineupPredictorProgress = lineupPredictorProgress;
    this.recycler = recycler;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewLineupPredictorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLineupPredictorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching is done separately so that the
    // returned view is the layout's root, which bind requires.
    View root = inflater.inflate(R.layout.activity_new_lineup_predictor, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewLineupPredictorBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves its id in id and breaks out, so the first failure in this order is the
    // one reported. For example, if both change and recycler are absent, the error names change
    // because it is checked first.
    missingId: {
      id = R.id.button_share;
      AppCompatImageButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.change;
      MaterialButton change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.current_formation;
      AppCompatTextView currentFormation = ViewBindings.findChildViewById(rootView, id);
      if (currentFormation == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_container;
      NestedScrollView lineupPredictorContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorContainer == null) {
        break missingId;
      }

      id = R.id.lineup_predictor_progress;
      ProgressBar lineupPredictorProgress = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictorProgress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // If the root is not a LinearLayoutCompat, this cast throws a ClassCastException instead of
      // the missing-id error.
      return new ActivityNewLineupPredictorBinding((LinearLayoutCompat) rootView, buttonShare,
          change, currentFormation, lineupPredictorContainer, lineupPredictorProgress, recycler,
          submitButton, toolbar, toolbarBack, toolbarTitle);
    }
    // The stored id becomes its full resource name, for example one ending in id/submit_button
    // when that lookup failed, and is then thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
