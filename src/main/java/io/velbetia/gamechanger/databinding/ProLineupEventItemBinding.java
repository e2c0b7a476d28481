/*
 * Wraps one inflated event row layout and holds direct references to its views. inflate builds the
 * view tree and passes the root to bind, which finds the icon, name and time children by ID. bind
 * then returns an object with those references, or throws an exception naming the first ID it
 * could not find. Callers read the public fields instead of calling findViewById repeatedly.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * A view binding class for the layout <code>pro_lineup_event_item.xml</code>.
 */
public final class ProLineupEventItemBinding implements ViewBinding {
  /**
   * Same object as eventContainer, since bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view binding field for the view <code>event_container</code>.
   */
  @NonNull
  public final LinearLayout eventContainer;
  /**
   * A view binding field for the view <code>event_icon</code>.
   */
  @NonNull
  public final AppCompatImageView eventIcon;
  /**
   * A view binding field for the view <code>event_name</code>.
   */
  @NonNull
  public final AppCompatTextView eventName;
  /**
   * A view binding field for the view <code>event_time</code>.
   */
  @NonNull
  public final AppCompatTextView eventTime;

  private ProLineupEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventContainer, @NonNull AppCompatImageView eventIcon,
      @NonNull AppCompatTextView eventName, @NonNull AppCompatTextView eventTime) {
    this.rootView = rootView;
    this.eventContainer = eventContainer;
    this.eventIcon = eventIcon;
    this.eventName = eventName;
    this.eventTime = eventTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProLineupEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProLineupEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; the add happens below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pro_lineup_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProLineupEventItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is cast first, so a root that is not a LinearLayout throws
      // ClassCastException before any child lookup runs.
      LinearLayout eventContainer = (LinearLayout) rootView;

      // Each lookup sets id before searching, so when a break leaves the block, id names exactly
      // the view that was missing.
      id = R.id.event_icon;
      AppCompatImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.event_name;
      AppCompatTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_time;
      AppCompatTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      return new ProLineupEventItemBinding((LinearLayout) rootView, eventContainer, eventIcon,
          eventName, eventTime);
    }
    // For example, a missing event_time gives a message ending in the resource name of
    // R.id.event_time, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
