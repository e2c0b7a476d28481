/*
 * Wraps one inflated live-list item with a LinearLayout root and holds typed references to its
 * thumbnail, live tag, time, date and title. inflate builds the view and passes it to bind. bind
 * resolves all five children by id in that order and either returns a filled binding or throws,
 * naming the first id it could not find.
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
 * Binding for videos2_live_item.
 */
public final class Videos2LiveItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView liveTag;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Reached only from bind, once all five children are known to exist.
   */
  private Videos2LiveItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView liveTag, @NonNull AppCompatTextView time, @NonNull AppCompatTextView date, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.liveTag = liveTag;
    this.time = time;
    this.date = date;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout params,
    // while bind still receives this item's root.
    View root = inflater.inflate(R.layout.videos2_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LiveItemBinding bind(@NonNull View rootView) {
    int id;
    // If several ids are missing, only the first in the order thumbnail, live_tag, time, date,
    // title is reported.
    missingId: {
      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.live_tag;
      AppCompatTextView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast rather than the null checks above.
      return new Videos2LiveItemBinding((LinearLayout) rootView, thumbnail, liveTag, time, date, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
