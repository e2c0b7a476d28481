/*
 * Binds an event row made of an icon and a time text inside a LinearLayout, which is itself the
 * event container. bind reuses the root for eventContainer, then finds the icon and the time by
 * id. It throws a NullPointerException naming the first of them that is absent.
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

public final class LineupEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final AppCompatImageView eventIcon;

  @NonNull
  public final AppCompatTextView eventTime;

  private LineupEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventContainer, @NonNull AppCompatImageView eventIcon,
      @NonNull AppCompatTextView eventTime) {
    this.rootView = rootView;
    this.eventContainer = eventContainer;
    this.eventIcon = eventIcon;
    this.eventTime = eventTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so that bind receives its own root, and it is added to parent
    // only when asked. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.lineup_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupEventItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // eventContainer is the root view itself, so it needs no lookup and can never be the missing
      // id; rootView and eventContainer end up as the same object. The cast throws
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout eventContainer = (LinearLayout) rootView;

      // id is set before each search so that, on failure, it names the view that was not found,
      // checking event_icon first and then event_time.
      id = R.id.event_icon;
      AppCompatImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.event_time;
      AppCompatTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      return new LineupEventItemBinding((LinearLayout) rootView, eventContainer, eventIcon,
          eventTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
