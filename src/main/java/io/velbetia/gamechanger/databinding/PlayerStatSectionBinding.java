/*
 * Wraps the player stat section layout: a title, a season label and a RecyclerView for the
 * section's items. The inflate overloads feed the inflated root to bind, which resolves the three
 * children in order and builds the holder only when each is present; otherwise it throws with the
 * first absent id. The recycler is only referenced here; no adapter or layout manager is set on it
 * in this code.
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

public final class PlayerStatSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView playerStatSectionRecycler;

  @NonNull
  public final AppCompatTextView playerStatSectionSeason;

  @NonNull
  public final AppCompatTextView playerStatSectionTitle;

  /**
   * Reached only through bind, so the fields are never null.
   */
  private PlayerStatSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView playerStatSectionRecycler,
      @NonNull AppCompatTextView playerStatSectionSeason,
      @NonNull AppCompatTextView playerStatSectionTitle) {
    this.rootView = rootView;
    this.playerStatSectionRecycler = playerStatSectionRecycler;
    this.playerStatSectionSeason = playerStatSectionSeason;
    this.playerStatSectionTitle = playerStatSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and requires a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.player_stat_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The recycler is checked first, then the season, then the title; this order fixes which id
      // is reported when several are absent.
      id = R.id.player_stat_section_recycler;
      RecyclerView playerStatSectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playerStatSectionRecycler == null) {
        break missingId;
      }

      id = R.id.player_stat_section_season;
      AppCompatTextView playerStatSectionSeason = ViewBindings.findChildViewById(rootView, id);
      if (playerStatSectionSeason == null) {
        break missingId;
      }

      id = R.id.player_stat_section_title;
      AppCompatTextView playerStatSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerStatSectionTitle == null) {
        break missingId;
      }

      return new PlayerStatSectionBinding((LinearLayout) rootView, playerStatSectionRecycler,
          playerStatSectionSeason, playerStatSectionTitle);
    }
    // Example: the recycler and season are found but the title is absent, so the message names
    // player_stat_section_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
