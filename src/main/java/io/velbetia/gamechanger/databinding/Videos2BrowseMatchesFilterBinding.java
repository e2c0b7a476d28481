/*
 * Wraps one inflated filter-panel layout and exposes its required child views as typed, non-null
 * fields, so callers reach each control without their own lookups. Callers either inflate the
 * layout through one of the two inflate methods or hand an existing root to bind, and both routes
 * end in bind. bind resolves every child by id in a fixed order and fails fast if one is absent.
 * Three of the children are included filter rows, each wrapped in its own
 * Videos2FilterItemBinding, so their inner views are reached through that nested binding rather
 * than directly.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Instances come only from bind, since the constructor is private; every field is set once there
 * and never reassigned.
 */
public final class Videos2BrowseMatchesFilterBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * competitionFilter, seasonFilter and teamFilter hold nested bindings for the included rows, not
   * the row views themselves.
   */
  @NonNull
  public final Videos2FilterItemBinding competitionFilter;

  @NonNull
  public final LinearLayoutCompat filterButton;

  @NonNull
  public final RecyclerView filterOptionsRecycler;

  @NonNull
  public final LinearLayoutCompat filtersList;

  @NonNull
  public final ImageButton resetButton;

  @NonNull
  public final Videos2FilterItemBinding seasonFilter;

  @NonNull
  public final Videos2FilterItemBinding teamFilter;

  private Videos2BrowseMatchesFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton closeButton,
      @NonNull Videos2FilterItemBinding competitionFilter,
      @NonNull LinearLayoutCompat filterButton, @NonNull RecyclerView filterOptionsRecycler,
      @NonNull LinearLayoutCompat filtersList, @NonNull ImageButton resetButton,
      @NonNull Videos2FilterItemBinding seasonFilter, @NonNull Videos2FilterItemBinding teamFilter) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.competitionFilter = competitionFilter;
    this.filterButton = filterButton;
    this.filterOptionsRecycler = filterOptionsRecycler;
    this.filtersList = filtersList;
    this.resetButton = resetButton;
    this.seasonFilter = seasonFilter;
    this.teamFilter = teamFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2BrowseMatchesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2BrowseMatchesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params but the returned view is the layout's own root; the explicit addView then attaches
    // it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.videos2_browse_matches_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2BrowseMatchesFilterBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails and the labeled block is
    // left, it names the first absent view in lookup order.
    int id;
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the root's descendants; any null result jumps past the return
      // straight to the exception below.
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.competition_filter;
      View competitionFilter = ViewBindings.findChildViewById(rootView, id);
      if (competitionFilter == null) {
        break missingId;
      }
      // The included row is bound at once, so a row lacking its own required views fails here
      // before the later lookups run.
      Videos2FilterItemBinding binding_competitionFilter = Videos2FilterItemBinding.bind(competitionFilter);

      id = R.id.filter_button;
      LinearLayoutCompat filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_options_recycler;
      RecyclerView filterOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsRecycler == null) {
        break missingId;
      }

      id = R.id.filters_list;
      LinearLayoutCompat filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.reset_button;
      ImageButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.season_filter;
      View seasonFilter = ViewBindings.findChildViewById(rootView, id);
      if (seasonFilter == null) {
        break missingId;
      }
      Videos2FilterItemBinding binding_seasonFilter = Videos2FilterItemBinding.bind(seasonFilter);

      id = R.id.team_filter;
      View teamFilter = ViewBindings.findChildViewById(rootView, id);
      if (teamFilter == null) {
        break missingId;
      }
      Videos2FilterItemBinding binding_teamFilter = Videos2FilterItemBinding.bind(teamFilter);

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException.
      return new Videos2BrowseMatchesFilterBinding((LinearLayout) rootView, backButton, closeButton,
          binding_competitionFilter, filterButton, filterOptionsRecycler, filtersList, resetButton,
          binding_seasonFilter, binding_teamFilter);
    }
    // Example: if back_button is found but close_button is not, id still holds R.id.close_button,
    // and the message ends with that id's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
