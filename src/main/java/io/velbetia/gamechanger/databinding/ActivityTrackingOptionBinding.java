/*
 * Binds the tracking option screen's toolbar, back button, title, description and switch into
 * final typed fields. inflate builds the tree and optionally attaches it, then bind casts the root
 * and looks up five ids in order. It constructs the object only when all five are found; otherwise
 * it throws with the first missing id's name.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class ActivityTrackingOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind fills both from the one root, so getRoot() and this field
   * return identical references.
   */
  @NonNull
  public final RelativeLayout activityContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView trackingDescription;

  @NonNull
  public final SwitchCompat trackingSwitch;

  @NonNull
  public final AppCompatTextView trackingTitle;

  /**
   * Private, so only bind creates instances.
   */
  private ActivityTrackingOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityContainer, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView trackingDescription,
      @NonNull SwitchCompat trackingSwitch, @NonNull AppCompatTextView trackingTitle) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.trackingDescription = trackingDescription;
    this.trackingSwitch = trackingSwitch;
    this.trackingTitle = trackingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_tracking_option, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingOptionBinding bind(@NonNull View rootView) {
    // The root view itself serves as the activity container.
    RelativeLayout activityContainer = (RelativeLayout) rootView;

    // Because the cast above runs first, a root that is not a RelativeLayout throws
    // ClassCastException before any id is checked.
    int id;
    // Labeled block: a failed lookup breaks to the throw below, with id still set to that lookup.
    missingId: {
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

      id = R.id.tracking_description;
      AppCompatTextView trackingDescription = ViewBindings.findChildViewById(rootView, id);
      if (trackingDescription == null) {
        break missingId;
      }

      id = R.id.tracking_switch;
      // A view under tracking_switch of another class throws ClassCastException here rather than
      // breaking out.
      SwitchCompat trackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackingSwitch == null) {
        break missingId;
      }

      id = R.id.tracking_title;
      AppCompatTextView trackingTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackingTitle == null) {
        break missingId;
      }

      // Passes the same root twice, once as rootView and once as activityContainer. This second
      // cast cannot fail, since the first one already succeeded.
      return new ActivityTrackingOptionBinding((RelativeLayout) rootView, activityContainer,
          toolbar, toolbarBack, trackingDescription, trackingSwitch, trackingTitle);
    }
    // Example: with tracking_title absent, the four earlier lookups pass and the message ends with
    // its package:id/tracking_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
