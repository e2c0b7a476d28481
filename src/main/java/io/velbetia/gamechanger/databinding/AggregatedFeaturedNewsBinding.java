/*
 * Binds the featured news strip by id lookups. inflate builds the layout and passes its root to
 * bind, which finds the horizontal list and the view-all text and stores them alongside the root.
 * A lookup that finds nothing stops the search and raises an error naming the id that was not
 * found.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Holds the featured news strip of the home feed: its horizontal list and its view-all button. Instances come only from bind.
 */
public final class AggregatedFeaturedNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView newsHorizontalRecycler;

  @NonNull
  public final AppCompatTextView newsHorizontalViewAll;

  private AggregatedFeaturedNewsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView newsHorizontalRecycler, @NonNull AppCompatTextView newsHorizontalViewAll) {
    this.rootView = rootView;
    this.newsHorizontalRecycler = newsHorizontalRecycler;
    this.newsHorizontalViewAll = newsHorizontalViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregatedFeaturedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregatedFeaturedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be attached by hand below. When attachToParent is
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.aggregated_featured_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregatedFeaturedNewsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found; for
    // example, it holds news_horizontal_view_all when only the recycler exists.
    missingId: {
      id = R.id.news_horizontal_recycler;
      RecyclerView newsHorizontalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsHorizontalRecycler == null) {
        break missingId;
      }

      id = R.id.news_horizontal_view_all;
      AppCompatTextView newsHorizontalViewAll = ViewBindings.findChildViewById(rootView, id);
      if (newsHorizontalViewAll == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AggregatedFeaturedNewsBinding((LinearLayout) rootView, newsHorizontalRecycler, newsHorizontalViewAll);
    }
    // Reached only through a break; the resource name turns the numeric id into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
