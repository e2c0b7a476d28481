/*
 * Binds the fragment_lineups layout, exposing its RecyclerView, two crest image views, a header
 * LinearLayout and a MaterialSwitch as public fields beside the private root. Callers get an
 * instance from inflate, which creates the view tree and hands its root to bind, or by calling
 * bind directly on a tree they already have. bind looks up the five views in sequence and
 * constructs the binding only when all are found, throwing otherwise.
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

import com.google.android.material.materialswitch.MaterialSwitch;

import io.velbetia.gamechanger.R;

public final class FragmentLineupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lineupRecyclerview;

  @NonNull
  public final AppCompatImageView lineupsAwayCrest;

  @NonNull
  public final LinearLayout lineupsHeaderContainer;

  @NonNull
  public final AppCompatImageView lineupsHomeCrest;

  @NonNull
  public final MaterialSwitch lineupsSwitch;

  /**
   * Private so that only bind, after checking every lookup, can create an instance.
   */
  private FragmentLineupsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lineupRecyclerview, @NonNull AppCompatImageView lineupsAwayCrest,
      @NonNull LinearLayout lineupsHeaderContainer, @NonNull AppCompatImageView lineupsHomeCrest,
      @NonNull MaterialSwitch lineupsSwitch) {
    this.rootView = rootView;
    this.lineupRecyclerview = lineupRecyclerview;
    this.lineupsAwayCrest = lineupsAwayCrest;
    this.lineupsHeaderContainer = lineupsHeaderContainer;
    this.lineupsHomeCrest = lineupsHomeCrest;
    this.lineupsSwitch = lineupsSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the root is not attached here, so the returned View is
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_lineups, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentLineupsBinding.bind(root);
  }

  @NonNull
  public static FragmentLineupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps past the return. Because id is overwritten before each search, it
    // names the missing view; for example, if the away crest and header are found but the home
    // crest is not, id is lineups_home_crest.
    missingId: {
      id = R.id.lineup_recyclerview;
      RecyclerView lineupRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerview == null) {
        break missingId;
      }

      id = R.id.lineups_away_crest;
      AppCompatImageView lineupsAwayCrest = ViewBindings.findChildViewById(rootView, id);
      if (lineupsAwayCrest == null) {
        break missingId;
      }

      id = R.id.lineups_header_container;
      LinearLayout lineupsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineupsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.lineups_home_crest;
      AppCompatImageView lineupsHomeCrest = ViewBindings.findChildViewById(rootView, id);
      if (lineupsHomeCrest == null) {
        break missingId;
      }

      id = R.id.lineups_switch;
      MaterialSwitch lineupsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lineupsSwitch == null) {
        break missingId;
      }

      return new FragmentLineupsBinding((LinearLayout) rootView, lineupRecyclerview,
          lineupsAwayCrest, lineupsHeaderContainer, lineupsHomeCrest, lineupsSwitch);
    }
    // Turns the integer ID into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
