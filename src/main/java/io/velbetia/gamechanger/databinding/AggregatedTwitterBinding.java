/*
 * Wraps the inflated aggregated_twitter layout in an object holding typed references to its
 * CardView root and four children, so callers read them as fields instead of repeating lookups.
 * Both inflate overloads end in bind, and callers with an already inflated view can call bind
 * directly. bind resolves each child by ID once and passes the results to the private constructor.
 * Because bind throws before construction when any child is absent, every public field of an
 * existing instance is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class AggregatedTwitterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView twitterHandle;

  @NonNull
  public final AppCompatImageView twitterImage;

  @NonNull
  public final AppCompatTextView twitterText;

  @NonNull
  public final LinearLayout twitterTextContainer;

  private AggregatedTwitterBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView twitterHandle, @NonNull AppCompatImageView twitterImage,
      @NonNull AppCompatTextView twitterText, @NonNull LinearLayout twitterTextContainer) {
    this.rootView = rootView;
    this.twitterHandle = twitterHandle;
    this.twitterImage = twitterImage;
    this.twitterText = twitterText;
    this.twitterTextContainer = twitterTextContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregatedTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregatedTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater, so the parent only supplies layout
    // parameters. Attaching happens separately below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.aggregated_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregatedTwitterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.twitter_handle;
      AppCompatTextView twitterHandle = ViewBindings.findChildViewById(rootView, id);
      if (twitterHandle == null) {
        break missingId;
      }

      id = R.id.twitter_image;
      AppCompatImageView twitterImage = ViewBindings.findChildViewById(rootView, id);
      if (twitterImage == null) {
        break missingId;
      }

      id = R.id.twitter_text;
      AppCompatTextView twitterText = ViewBindings.findChildViewById(rootView, id);
      if (twitterText == null) {
        break missingId;
      }

      id = R.id.twitter_text_container;
      LinearLayout twitterTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (twitterTextContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new AggregatedTwitterBinding((CardView) rootView, twitterHandle, twitterImage,
          twitterText, twitterTextContainer);
    }
    // This point is reached only through a break, so id still holds the ID whose lookup returned
    // null. getResourceName turns that ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
