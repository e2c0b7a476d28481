/*
 * Wraps an inflated latest_news_vertical tree into typed fields: a recycler, a title and a
 * view-all button, plus a container field that refers to the root. inflate leads to bind, which
 * checks the three children in order and throws with the name of the first one that is missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * View binding for the latest_news_vertical layout.
 */
@SuppressWarnings("unused")
public final class LatestNewsVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView newsVerticalRecycler;

  @NonNull
  public final AppCompatTextView newsVerticalTitle;

  @NonNull
  public final AppCompatButton newsVerticalViewAll;

  /**
   * The same object as rootView, so a change made through either field affects the same view.
   */
  @NonNull
  public final LinearLayout videoHorizontalContainer;

  private LatestNewsVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView newsVerticalRecycler, @NonNull AppCompatTextView newsVerticalTitle,
      @NonNull AppCompatButton newsVerticalViewAll,
      @NonNull LinearLayout videoHorizontalContainer) {
    this.rootView = rootView;
    this.newsVerticalRecycler = newsVerticalRecycler;
    this.newsVerticalTitle = newsVerticalTitle;
    this.newsVerticalViewAll = newsVerticalViewAll;
    this.videoHorizontalContainer = videoHorizontalContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestNewsVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestNewsVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent if requested. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.latest_news_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestNewsVerticalBinding bind(@NonNull View rootView) {
    // id follows the lookup in progress. On a null result the break leaves it naming that view;
    // for example, a missing title produces the news_vertical_title ID's resource name.
    int id;
    missingId: {
      id = R.id.news_vertical_recycler;
      RecyclerView newsVerticalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsVerticalRecycler == null) {
        break missingId;
      }

      id = R.id.news_vertical_title;
      AppCompatTextView newsVerticalTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsVerticalTitle == null) {
        break missingId;
      }

      id = R.id.news_vertical_view_all;
      AppCompatButton newsVerticalViewAll = ViewBindings.findChildViewById(rootView, id);
      if (newsVerticalViewAll == null) {
        break missingId;
      }

      // The root view itself is the container.
      LinearLayout videoHorizontalContainer = (LinearLayout) rootView;

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new LatestNewsVerticalBinding((LinearLayout) rootView, newsVerticalRecycler,
          newsVerticalTitle, newsVerticalViewAll, videoHorizontalContainer);
    }
    // The message carries the full resource name, so the view that is missing can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
