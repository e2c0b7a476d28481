/*
 * Binds the player articles layout: a NestedScrollView root containing the articles RecyclerView
 * and a ProgressBar inside a RelativeLayout. inflate loads it detached, attaches it to the parent
 * only on request, and passes the root to bind. bind checks the recycler, the progress bar and the
 * progress container in that order, throwing a NullPointerException with the resource name of the
 * first one missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentPlayerArticlesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, taken from the root rather than looked up.
   */
  @NonNull
  public final NestedScrollView playersArticlesNestedScroll;

  @NonNull
  public final RecyclerView playersArticlesRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  private FragmentPlayerArticlesBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView playersArticlesNestedScroll,
      @NonNull RecyclerView playersArticlesRecycler, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressContainer) {
    this.rootView = rootView;
    this.playersArticlesNestedScroll = playersArticlesNestedScroll;
    this.playersArticlesRecycler = playersArticlesRecycler;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater build layout params suited to the
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_player_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerArticlesBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child could be reported. Since the scroll view is the root, it needs no
      // null check.
      NestedScrollView playersArticlesNestedScroll = (NestedScrollView) rootView;

      id = R.id.players_articles_recycler;
      RecyclerView playersArticlesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playersArticlesRecycler == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups found their views.
      return new FragmentPlayerArticlesBinding((NestedScrollView) rootView,
          playersArticlesNestedScroll, playersArticlesRecycler, progressBar, progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
