/*
 * Gives typed access to the news_horizontal layout, whose root holds a RecyclerView and a progress
 * container. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * the two children by id and passes them with the root to the private constructor. An instance
 * therefore always holds non-null views. A layout that lacks either id fails with a
 * NullPointerException naming that id.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.velbetia.gamechanger.R;

/**
 * Typed handle to the views of R.layout.news_horizontal.
 */
public final class NewsHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView newsHorizontalRecycler;

  @NonNull
  public final LinearLayout progressContainer;

  private NewsHorizontalBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView newsHorizontalRecycler, @NonNull LinearLayout progressContainer) {
    this.rootView = rootView;
    this.newsHorizontalRecycler = newsHorizontalRecycler;
    this.progressContainer = progressContainer;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so inflate returns the layout's own root rather than the parent;
    // attaching is then done by hand. A true attachToParent therefore needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.news_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHorizontalBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.news_horizontal_recycler;
      // findChildViewById searches among the root's children, so the root view itself can never
      // match this id.
      RecyclerView newsHorizontalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsHorizontalRecycler == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new NewsHorizontalBinding((LinearLayout) rootView, newsHorizontalRecycler, progressContainer);
    }
    // Example: if the recycler is found but progress_container is not, id is still
    // R.id.progress_container, and getResourceName turns it into the full resource name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
