/*
 * Wraps the stats page layout, a frame holding one list, and exposes that list to the code that
 * fills it. inflate builds the tree, optionally adds it to a parent, and the constructor finds the
 * list by id.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

/**
 * Binding of the fragment_stats layout (StatsFragment): the list of the page.
 */
public final class FragmentStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentStatsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the frame itself. The parent only supplies
    // layout params, and attachToParent true needs a non-null parent for the addView below.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentStatsBinding(root);
  }
}
