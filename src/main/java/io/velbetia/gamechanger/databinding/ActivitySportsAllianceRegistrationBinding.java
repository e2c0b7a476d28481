/*
 * Binds the activity_sports_alliance_registration layout. The inflate overloads build the tree and
 * defer to bind, which resolves each required id beneath the root and hands the included header
 * view to HeaderPatternBackgroundBinding. The resolved views are stored in final public fields, so
 * the references stay fixed for the lifetime of the binding. A lookup that finds nothing aborts
 * with an exception naming that id instead of returning a partial binding.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

public final class ActivitySportsAllianceRegistrationBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout formErrorsContainer;

  @NonNull
  public final AppCompatButton formSubmit;

  /**
   * Holds the binding built from the view found under header_pattern_container, not that view
   * itself.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarViews;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivitySportsAllianceRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout formContainer,
      @NonNull LinearLayout formErrorsContainer, @NonNull AppCompatButton formSubmit,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressContainer,
      @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView toolbarTitle,
      @NonNull LinearLayout toolbarViews, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.formContainer = formContainer;
    this.formErrorsContainer = formErrorsContainer;
    this.formSubmit = formSubmit;
    this.headerPatternContainer = headerPatternContainer;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportsAllianceRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportsAllianceRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's root, which bind needs;
    // attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_sports_alliance_registration, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // Runs after any attach, so a missing id throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySportsAllianceRegistrationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before every lookup, so at a break it names exactly the missing view; for
    // example, form_submit when the first three ids resolve and it does not.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.form_errors_container;
      LinearLayout formErrorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (formErrorsContainer == null) {
        break missingId;
      }

      id = R.id.form_submit;
      AppCompatButton formSubmit = ViewBindings.findChildViewById(rootView, id);
      if (formSubmit == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      // Only checked for presence here; its children are resolved by the nested binding.
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      HeaderPatternBackgroundBinding headerPatternContainerBinding = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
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

      id = R.id.toolbar_views;
      LinearLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all
      // lookups succeed.
      return new ActivitySportsAllianceRegistrationBinding((LinearLayout) rootView, appBar,
          formContainer, formErrorsContainer, formSubmit, headerPatternContainerBinding,
          progressBar, progressContainer, toolbarBack, toolbarTitle, toolbarViews, topBar);
    }
    // getResourceName turns the numeric id into a readable name, such as one ending in
    // id/form_errors_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
