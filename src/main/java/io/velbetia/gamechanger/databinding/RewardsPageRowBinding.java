/*
 * Gives typed access to the rewards_page_row layout: a LinearLayout root that doubles as the row
 * container, with a RecyclerView, a title and a view-all button inside. inflate builds the view
 * and hands it to bind. bind casts the root, finds the three children in order, and throws a
 * NullPointerException naming the first one that is missing.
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

public final class RewardsPageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final LinearLayout rewardsRowContainer;

  /**
   * Only found here. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rewardsRowRecycler;

  @NonNull
  public final AppCompatTextView rewardsRowTitle;

  @NonNull
  public final AppCompatButton rewardsRowViewAll;

  private RewardsPageRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rewardsRowContainer, @NonNull RecyclerView rewardsRowRecycler,
      @NonNull AppCompatTextView rewardsRowTitle, @NonNull AppCompatButton rewardsRowViewAll) {
    this.rootView = rootView;
    this.rewardsRowContainer = rewardsRowContainer;
    this.rewardsRowRecycler = rewardsRowRecycler;
    this.rewardsRowTitle = rewardsRowTitle;
    this.rewardsRowViewAll = rewardsRowViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsPageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsPageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rewards_page_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsPageRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than searched for. A root of
      // another type throws ClassCastException before any lookup.
      LinearLayout rewardsRowContainer = (LinearLayout) rootView;

      // Searched beneath the root. If the recycler and the title are both missing, the message
      // names rewards_row_recycler.
      id = R.id.rewards_row_recycler;
      RecyclerView rewardsRowRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRowRecycler == null) {
        break missingId;
      }

      id = R.id.rewards_row_title;
      AppCompatTextView rewardsRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRowTitle == null) {
        break missingId;
      }

      id = R.id.rewards_row_view_all;
      AppCompatButton rewardsRowViewAll = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRowViewAll == null) {
        break missingId;
      }

      return new RewardsPageRowBinding((LinearLayout) rootView, rewardsRowContainer,
          rewardsRowRecycler, rewardsRowTitle, rewardsRowViewAll);
    }
    // id is the last value assigned before the break, which is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
