/*
 * Holds the views of the browse filter screen: a LinearLayout root, back and close image views, a
 * reset text view, a filter material button and two RecyclerViews (recycler and
 * filter_options_recycler). inflate builds the tree and passes the root to bind. bind finds all
 * six views in a fixed order and stops at the first one that is missing, so a returned holder
 * always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_browse_filter.
 */
public final class Videos2BrowseFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView resetButton;

  @NonNull
  public final MaterialButton filterButton;

  /**
   * recycler and filterOptionsRecycler are separate lists found by their own ids. Both must exist
   * in the layout even if one of them stays empty.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView filterOptionsRecycler;

  private Videos2BrowseFilterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView resetButton, @NonNull MaterialButton filterButton, @NonNull RecyclerView recycler, @NonNull RecyclerView filterOptionsRecycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.resetButton = resetButton;
    this.filterButton = filterButton;
    this.recycler = recycler;
    this.filterOptionsRecycler = filterOptionsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2BrowseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2BrowseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here. Attaching happens below when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.videos2_browse_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2BrowseFilterBinding bind(@NonNull View rootView) {
    // Lookups run back_button, close_button, reset_button, filter_button, recycler, then
    // filter_options_recycler. If both lists are missing, only recycler is reported, since the
    // first failure ends the search.
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      AppCompatTextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.filter_button;
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.filter_options_recycler;
      RecyclerView filterOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsRecycler == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // six children were found.
      return new Videos2BrowseFilterBinding((LinearLayout) rootView, backButton, closeButton, resetButton, filterButton, recycler, filterOptionsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
