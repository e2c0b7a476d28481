/*
 * Gives typed access to the match event notification settings screen: seven SwitchCompat toggles,
 * the title and description texts, their containers, and the toolbar with its back button. inflate
 * builds the tree from the layout and passes the root to bind. bind finds each view by ID in a
 * fixed order and throws on the first one absent. The RelativeLayout root is stored twice, as
 * rootView and as notificationActivityContainer.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Built only through bind, and its fields are final, so a binding keeps pointing at the same views
 * for its whole life.
 */
public final class ActivityMatchEventNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView matchEventsDescription;

  @NonNull
  public final AppCompatTextView matchEventsTitle;

  /**
   * Refers to the same object as rootView and is never looked up by ID.
   */
  @NonNull
  public final RelativeLayout notificationActivityContainer;

  /**
   * There is one switch per notification kind; this class only exposes them and neither reads nor
   * writes their checked state.
   */
  @NonNull
  public final SwitchCompat notificationSwitchBookings;

  @NonNull
  public final SwitchCompat notificationSwitchExtraTime;

  @NonNull
  public final SwitchCompat notificationSwitchFullTime;

  @NonNull
  public final SwitchCompat notificationSwitchGoals;

  @NonNull
  public final SwitchCompat notificationSwitchHalfTime;

  @NonNull
  public final SwitchCompat notificationSwitchKickOff;

  @NonNull
  public final SwitchCompat notificationSwitchLineups;

  @NonNull
  public final LinearLayout notificationsContainer;

  @NonNull
  public final LinearLayout notificationsSection;

  @NonNull
  public final LinearLayout notificationsTitleContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  /**
   * Stores references only. The root arrives both as rootView and as
   * notificationActivityContainer, and bind passes the same view for both.
   */
  private ActivityMatchEventNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView matchEventsDescription,
      @NonNull AppCompatTextView matchEventsTitle, @NonNull RelativeLayout notificationActivityContainer,
      @NonNull SwitchCompat notificationSwitchBookings,
      @NonNull SwitchCompat notificationSwitchExtraTime,
      @NonNull SwitchCompat notificationSwitchFullTime,
      @NonNull SwitchCompat notificationSwitchGoals,
      @NonNull SwitchCompat notificationSwitchHalfTime,
      @NonNull SwitchCompat notificationSwitchKickOff,
      @NonNull SwitchCompat notificationSwitchLineups,
      @NonNull LinearLayout notificationsContainer, @NonNull LinearLayout notificationsSection,
      @NonNull LinearLayout notificationsTitleContainer, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton toolbarBack) {
    this.rootView = rootView;
    this.matchEventsDescription = matchEventsDescription;
    this.matchEventsTitle = matchEventsTitle;
    this.notificationActivityContainer = notificationActivityContainer;
    this.notificationSwitchBookings = notificationSwitchBookings;
    this.notificationSwitchExtraTime = notificationSwitchExtraTime;
    this.notificationSwitchFullTime = notificationSwitchFullTime;
    this.notificationSwitchGoals = notificationSwitchGoals;
    this.notificationSwitchHalfTime = notificationSwitchHalfTime;
    this.notificationSwitchKickOff = notificationSwitchKickOff;
    this.notificationSwitchLineups = notificationSwitchLineups;
    this.notificationsContainer = notificationsContainer;
    this.notificationsSection = notificationsSection;
    this.notificationsTitleContainer = notificationsTitleContainer;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityMatchEventNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout parameters from the layout file are not
    // applied to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchEventNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_match_event_notifications, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchEventNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw below with id still holding that view's ID. The root
    // alias never reassigns id, so a break can only report one of the looked-up IDs.
    missingId: {
      id = R.id.match_events_description;
      AppCompatTextView matchEventsDescription = ViewBindings.findChildViewById(rootView, id);
      if (matchEventsDescription == null) {
        break missingId;
      }

      id = R.id.match_events_title;
      AppCompatTextView matchEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchEventsTitle == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById looks only below rootView and would
      // never return the root itself. A root that is not a RelativeLayout fails here with
      // ClassCastException before any later lookup runs.
      RelativeLayout notificationActivityContainer = (RelativeLayout) rootView;

      // Switches are checked in this order; if both the bookings and goals switches were absent,
      // only notification_switch_bookings would be reported.
      id = R.id.notification_switch_bookings;
      SwitchCompat notificationSwitchBookings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchBookings == null) {
        break missingId;
      }

      id = R.id.notification_switch_extra_time;
      SwitchCompat notificationSwitchExtraTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchExtraTime == null) {
        break missingId;
      }

      id = R.id.notification_switch_full_time;
      SwitchCompat notificationSwitchFullTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchFullTime == null) {
        break missingId;
      }

      id = R.id.notification_switch_goals;
      SwitchCompat notificationSwitchGoals = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchGoals == null) {
        break missingId;
      }

      id = R.id.notification_switch_half_time;
      SwitchCompat notificationSwitchHalfTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchHalfTime == null) {
        break missingId;
      }

      id = R.id.notification_switch_kick_off;
      SwitchCompat notificationSwitchKickOff = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchKickOff == null) {
        break missingId;
      }

      id = R.id.notification_switch_lineups;
      SwitchCompat notificationSwitchLineups = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchLineups == null) {
        break missingId;
      }

      id = R.id.notifications_container;
      LinearLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsContainer == null) {
        break missingId;
      }

      // The resource ID ends in an underscore while the field name does not, so searching for the
      // field name alone won't find this ID.
      id = R.id.notifications_section_;
      LinearLayout notificationsSection = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSection == null) {
        break missingId;
      }

      id = R.id.notifications_title_container;
      LinearLayout notificationsTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTitleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar and toolbar_back are both searched from the root, so the back button is found
      // wherever it sits under it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Reached only when all 14 lookups succeeded, so every field of the new binding is non-null.
      return new ActivityMatchEventNotificationsBinding((RelativeLayout) rootView,
          matchEventsDescription, matchEventsTitle, notificationActivityContainer,
          notificationSwitchBookings, notificationSwitchExtraTime, notificationSwitchFullTime,
          notificationSwitchGoals, notificationSwitchHalfTime, notificationSwitchKickOff,
          notificationSwitchLineups, notificationsContainer, notificationsSection,
          notificationsTitleContainer, toolbar, toolbarBack);
    }
    // For example, a missing section yields io.velbetia.gamechanger:id/notifications_section_ in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, means callers never need null checks on the
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
