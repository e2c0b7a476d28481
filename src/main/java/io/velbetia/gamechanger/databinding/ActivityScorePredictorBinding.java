/*
 * Binds the score predictor screen so callers reach its seventeen required views, plus the root,
 * through final fields instead of repeated lookups. Inflation always goes through bind, which
 * checks the ids one after another in a fixed order and constructs the binding only once all are
 * present. The binding holds references only and installs no listeners. Linking the arrow buttons
 * to their pickers, or submit and share to any action, happens in whatever code uses these fields.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.shawnlin.numberpicker.NumberPicker;

import io.velbetia.gamechanger.R;

/**
 * View binding for activity_score_predictor: a home and an away column, each with crest, picked
 * number and a number picker with up/down arrows, plus submit and share.
 */
public final class ActivityScorePredictorBinding implements ViewBinding {
  /**
   * Root of the layout as inflated; bind casts it, so the layout's top element has to be a
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton buttonShare;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final NumberPicker numberPickerAway;

  /**
   * The up and down arrows are ordinary image buttons, separate from the NumberPicker widget.
   */
  @NonNull
  public final AppCompatImageButton numberPickerAwayDown;

  @NonNull
  public final AppCompatImageButton numberPickerAwayUp;

  @NonNull
  public final NumberPicker numberPickerHome;

  @NonNull
  public final AppCompatImageButton numberPickerHomeDown;

  @NonNull
  public final AppCompatImageButton numberPickerHomeUp;

  /**
   * The column containers are found by id from rootView like every other field, not relative to
   * the views inside them.
   */
  @NonNull
  public final LinearLayoutCompat scorePredictorContainerAway;

  @NonNull
  public final LinearLayoutCompat scorePredictorContainerHome;

  @NonNull
  public final AppCompatImageView scorePredictorCrestAway;

  @NonNull
  public final AppCompatImageView scorePredictorCrestHome;

  @NonNull
  public final AppCompatTextView scorePredictorNumberAway;

  @NonNull
  public final AppCompatTextView scorePredictorNumberHome;

  /**
   * The toolbar's back button and title are bound as fields of their own, found from rootView
   * rather than through toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityScorePredictorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton buttonShare,
      @NonNull MaterialButton buttonSubmit,
      @NonNull NumberPicker numberPickerAway,
      @NonNull AppCompatImageButton numberPickerAwayDown,
      @NonNull AppCompatImageButton numberPickerAwayUp,
      @NonNull NumberPicker numberPickerHome,
      @NonNull AppCompatImageButton numberPickerHomeDown,
      @NonNull AppCompatImageButton numberPickerHomeUp,
      @NonNull LinearLayoutCompat scorePredictorContainerAway,
      @NonNull LinearLayoutCompat scorePredictorContainerHome,
      @NonNull AppCompatImageView scorePredictorCrestAway,
      @NonNull AppCompatImageView scorePredictorCrestHome,
      @NonNull AppCompatTextView scorePredictorNumberAway,
      @NonNull AppCompatTextView scorePredictorNumberHome,
      @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton toolbarBack,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.buttonSubmit = buttonSubmit;
    this.numberPickerAway = numberPickerAway;
    this.numberPickerAwayDown = numberPickerAwayDown;
    this.numberPickerAwayUp = numberPickerAwayUp;
    this.numberPickerHome = numberPickerHome;
    this.numberPickerHomeDown = numberPickerHomeDown;
    this.numberPickerHomeUp = numberPickerHomeUp;
    this.scorePredictorContainerAway = scorePredictorContainerAway;
    this.scorePredictorContainerHome = scorePredictorContainerHome;
    this.scorePredictorCrestAway = scorePredictorCrestAway;
    this.scorePredictorCrestHome = scorePredictorCrestHome;
    this.scorePredictorNumberAway = scorePredictorNumberAway;
    this.scorePredictorNumberHome = scorePredictorNumberHome;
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
  public static ActivityScorePredictorBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned binding's root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScorePredictorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout parameters be generated from
    // parent. It also keeps the return value the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_score_predictor, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScorePredictorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that was not
    // found.
    int id;
    // Lookups run in the order below and stop at the first miss. For example, if a layout lacked
    // both button_submit and toolbar, the break comes at button_submit, so the error names it and
    // the toolbar check never runs.
    missingId: {
      id = R.id.button_share;
      // findChildViewById returns null rather than throwing when nothing under rootView has this
      // id, which is what every null check here relies on.
      AppCompatImageButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_submit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.number_picker_away;
      NumberPicker numberPickerAway = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerAway == null) {
        break missingId;
      }

      id = R.id.number_picker_away_down;
      AppCompatImageButton numberPickerAwayDown = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerAwayDown == null) {
        break missingId;
      }

      id = R.id.number_picker_away_up;
      AppCompatImageButton numberPickerAwayUp = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerAwayUp == null) {
        break missingId;
      }

      id = R.id.number_picker_home;
      NumberPicker numberPickerHome = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHome == null) {
        break missingId;
      }

      id = R.id.number_picker_home_down;
      AppCompatImageButton numberPickerHomeDown = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHomeDown == null) {
        break missingId;
      }

      id = R.id.number_picker_home_up;
      AppCompatImageButton numberPickerHomeUp = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHomeUp == null) {
        break missingId;
      }

      id = R.id.score_predictor_container_away;
      LinearLayoutCompat scorePredictorContainerAway = ViewBindings.findChildViewById(rootView, id);
      if (scorePredictorContainerAway == null) {
        break missingId;
      }

      id = R.id.score_predictor_container_home;
      LinearLayoutCompat scorePredictorContainerHome = ViewBindings.findChildViewById(rootView, id);
      if (scorePredictorContainerHome == null) {
        break missingId;
      }

      id = R.id.score_predictor_crest_away;
      AppCompatImageView scorePredictorCrestAway = ViewBindings.findChildViewById(rootView, id);
      if (scorePredictorCrestAway == null) {
        break missingId;
      }

      id = R.id.score_predictor_crest_home;
      AppCompatImageView scorePredictorCrestHome = ViewBindings.findChildViewById(rootView, id);
      if (scorePredictorCrestHome == null) {
        break missingId;
      }

      id = R.id.score_predictor_number_away;
      AppCompatTextView scorePredictorNumberAway = ViewBindings.findChildViewById(rootView, id);
      if (scorePredictorNumberAway == null) {
        break missingId;
      }

      id = R.id.score_predictor_number_home;
      AppCompatTextView scorePredictorNumberHome = ViewBindings.findChildViewById(rootView, id);
      if (scorePredictorNumberHome == null) {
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

      // Reached only after all seventeen lookups succeed. The cast runs last, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new ActivityScorePredictorBinding((LinearLayoutCompat) rootView, buttonShare,
          buttonSubmit, numberPickerAway, numberPickerAwayDown, numberPickerAwayUp,
          numberPickerHome, numberPickerHomeDown, numberPickerHomeUp, scorePredictorContainerAway,
          scorePredictorContainerHome, scorePredictorCrestAway, scorePredictorCrestHome,
          scorePredictorNumberAway, scorePredictorNumberHome, toolbar, toolbarBack, toolbarTitle);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message
    // identifies the missing view by its layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time, before any caller could read a null from these @NonNull
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
