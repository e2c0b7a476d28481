/*
 * Holds the views of the aggregated_instagram layout: a CardView root with an AppCompatTextView
 * handle and an AppCompatImageView image. Every route to an instance goes through bind. bind
 * checks each required child in order and throws on the first one missing, so a layout that drops
 * or renames one of these ids fails when it is bound rather than later.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class AggregatedInstagramBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView instagramHandle;

  @NonNull
  public final AppCompatImageView instagramImage;

  private AggregatedInstagramBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView instagramHandle, @NonNull AppCompatImageView instagramImage) {
    this.rootView = rootView;
    this.instagramHandle = instagramHandle;
    this.instagramImage = instagramImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregatedInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregatedInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aggregated_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregatedInstagramBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup exit carrying the id that was missing. The handle is
    // checked before the image, so if both are absent the message names instagram_handle.
    missingId: {
      AppCompatTextView instagramHandle = ViewBindings.findChildViewById(rootView, R.id.instagram_handle);
      if (instagramHandle == null) {
        id = R.id.instagram_handle;
        break missingId;
      }

      AppCompatImageView instagramImage = ViewBindings.findChildViewById(rootView, R.id.instagram_image);
      if (instagramImage == null) {
        id = R.id.instagram_image;
        break missingId;
      }

      // The cast assumes the passed view is the layout's CardView root. Binding a view of any
      // other root type throws ClassCastException.
      return new AggregatedInstagramBinding((CardView) rootView, instagramHandle, instagramImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
