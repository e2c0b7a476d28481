/*
 * Holds typed references to the views of the widget_alert layout: a ConstraintLayout root, two
 * Barriers, an ImageView, three TextViews and three plain Views. inflate reads the layout and
 * always hands the tree to bind. bind takes alertWidget from the root, then resolves nine children
 * by ID before running the private constructor. A missing child ends bind with a
 * NullPointerException naming it, so no partly filled binding is returned.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;

public final class WidgetAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alertWidget;

  @NonNull
  public final View bodyBackground;

  /**
   * Barriers are ConstraintLayout helpers, yet bind still requires both barrier IDs to be present.
   */
  @NonNull
  public final Barrier bodyBarrier;

  @NonNull
  public final ImageView bodyImage;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View linkArrow;

  @NonNull
  public final View linkBackground;

  @NonNull
  public final TextView linkText;

  private WidgetAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertWidget, @NonNull View bodyBackground,
      @NonNull Barrier bodyBarrier, @NonNull ImageView bodyImage, @NonNull TextView bodyText,
      @NonNull Barrier headerBarrier, @NonNull TextView labelText, @NonNull View linkArrow,
      @NonNull View linkBackground, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.alertWidget = alertWidget;
    this.bodyBackground = bodyBackground;
    this.bodyBarrier = bodyBarrier;
    this.bodyImage = bodyImage;
    this.bodyText = bodyText;
    this.headerBarrier = headerBarrier;
    this.labelText = labelText;
    this.linkArrow = linkArrow;
    this.linkBackground = linkBackground;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back, and a non-null parent only
    // shapes its layout parameters. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup and outside the id tracking, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view exception. The
      // value is taken from the root because findChildViewById never matches the view it is given.
      ConstraintLayout alertWidget = (ConstraintLayout) rootView;

      // Each lookup first records its ID in id, and that ID is what the exception below reports.
      id = R.id.bodyBackground;
      View bodyBackground = ViewBindings.findChildViewById(rootView, id);
      if (bodyBackground == null) {
        break missingId;
      }

      id = R.id.body_barrier;
      Barrier bodyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bodyBarrier == null) {
        break missingId;
      }

      id = R.id.bodyImage;
      ImageView bodyImage = ViewBindings.findChildViewById(rootView, id);
      if (bodyImage == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.linkArrow;
      View linkArrow = ViewBindings.findChildViewById(rootView, id);
      if (linkArrow == null) {
        break missingId;
      }

      id = R.id.linkBackground;
      View linkBackground = ViewBindings.findChildViewById(rootView, id);
      if (linkBackground == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // rootView and alertWidget are passed the same view, so getRoot and alertWidget return one
      // object.
      return new WidgetAlertBinding((ConstraintLayout) rootView, alertWidget, bodyBackground, bodyBarrier, bodyImage, bodyText, headerBarrier, labelText, linkArrow, linkBackground, linkText);
    }
    // Reached only by a break. For example, a layout lacking header_barrier passes the first four
    // lookups and reports the resource name of header_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
