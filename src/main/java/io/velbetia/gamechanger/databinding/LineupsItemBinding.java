/*
 * Wraps the lineups_item layout: a LinearLayout root holding an image frame, an image, number and
 * name text views, and a RecyclerView. inflate builds the views and hands the root to bind. bind
 * looks up the five children in a fixed order and builds the binding only if all of them are
 * found. The first lookup that comes back null ends the search, and the exception names that
 * view's resource id.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.velbetia.gamechanger.R;

/**
 * Typed handle to the views of R.layout.lineups_item.
 */
public final class LineupsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout lineupsItemImageFrame;

  @NonNull
  public final AppCompatImageView lineupsItemImage;

  @NonNull
  public final AppCompatTextView lineupsItemNumber;

  @NonNull
  public final AppCompatTextView lineupsItemName;

  /**
   * Only a reference is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView lineupItemEvents;

  private LineupsItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout lineupsItemImageFrame, @NonNull AppCompatImageView lineupsItemImage, @NonNull AppCompatTextView lineupsItemNumber, @NonNull AppCompatTextView lineupsItemName, @NonNull RecyclerView lineupItemEvents) {
    this.rootView = rootView;
    this.lineupsItemImageFrame = lineupsItemImageFrame;
    this.lineupsItemImage = lineupsItemImage;
    this.lineupsItemNumber = lineupsItemNumber;
    this.lineupsItemName = lineupsItemName;
    this.lineupItemEvents = lineupItemEvents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attachToRoot is false. The addView below
    // attaches the view when asked, so a caller requesting attachment gets exactly one add.
    View root = inflater.inflate(R.layout.lineups_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupsItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Each break jumps past the return to the exception below. For example, if both number and
    // name were absent, the search stops at lineups_item_number, and only that id is reported.
    missingId: {
      id = R.id.lineups_item_image_frame;
      FrameLayout lineupsItemImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (lineupsItemImageFrame == null) {
        break missingId;
      }

      id = R.id.lineups_item_image;
      AppCompatImageView lineupsItemImage = ViewBindings.findChildViewById(rootView, id);
      if (lineupsItemImage == null) {
        break missingId;
      }

      id = R.id.lineups_item_number;
      AppCompatTextView lineupsItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineupsItemNumber == null) {
        break missingId;
      }

      id = R.id.lineups_item_name;
      AppCompatTextView lineupsItemName = ViewBindings.findChildViewById(rootView, id);
      if (lineupsItemName == null) {
        break missingId;
      }

      id = R.id.lineup_item_events;
      RecyclerView lineupItemEvents = ViewBindings.findChildViewById(rootView, id);
      if (lineupItemEvents == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new LineupsItemBinding((LinearLayout) rootView, lineupsItemImageFrame, lineupsItemImage, lineupsItemNumber, lineupsItemName, lineupItemEvents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
