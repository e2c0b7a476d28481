/*
 * Binds the fragment_match_stats layout, giving callers home and away crest image views, a header
 * LinearLayout and a RecyclerView under a LinearLayout root. Both inflate overloads end in bind,
 * the only place that resolves views by ID and calls the private constructor. A binding therefore
 * exists only when all four views were found; a layout missing any of them makes bind throw
 * instead of returning.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentMatchStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView matchStatsAwayCrest;

  @NonNull
  public final LinearLayout matchStatsHeaderContainer;

  @NonNull
  public final AppCompatImageView matchStatsHomeCrest;

  @NonNull
  public final RecyclerView matchStatsRecycler;

  private FragmentMatchStatsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView matchStatsAwayCrest,
      @NonNull LinearLayout matchStatsHeaderContainer,
      @NonNull AppCompatImageView matchStatsHomeCrest,
      @NonNull RecyclerView matchStatsRecycler) {
    this.rootView = rootView;
    this.matchStatsAwayCrest = matchStatsAwayCrest;
    this.matchStatsHeaderContainer = matchStatsHeaderContainer;
    this.matchStatsHomeCrest = matchStatsHomeCrest;
    this.matchStatsRecycler = matchStatsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so no parent-based layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_match_stats, parent, false);
    // Adds the root to parent only when asked; a null parent with attachToParent set to true
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentMatchStatsBinding.bind(root);
  }

  @NonNull
  public static FragmentMatchStatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup must succeed before the next one runs. On the first null, control leaves the
    // block with id still set to that view's ID, and the code after the block turns it into the
    // error.
    missingId: {
      id = R.id.match_stats_away_crest;
      AppCompatImageView matchStatsAwayCrest = ViewBindings.findChildViewById(rootView, id);
      if (matchStatsAwayCrest == null) {
        break missingId;
      }

      id = R.id.match_stats_header_container;
      LinearLayout matchStatsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchStatsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.match_stats_home_crest;
      AppCompatImageView matchStatsHomeCrest = ViewBindings.findChildViewById(rootView, id);
      if (matchStatsHomeCrest == null) {
        break missingId;
      }

      id = R.id.match_stats_recycler;
      RecyclerView matchStatsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (matchStatsRecycler == null) {
        break missingId;
      }

      // All four references are non-null at this point; the cast requires the root to be a
      // LinearLayout.
      return new FragmentMatchStatsBinding((LinearLayout) rootView, matchStatsAwayCrest,
          matchStatsHeaderContainer, matchStatsHomeCrest, matchStatsRecycler);
    }
    // The resource name, e.g. "io.velbetia.gamechanger:id/match_stats_recycler", reads better in
    // the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
