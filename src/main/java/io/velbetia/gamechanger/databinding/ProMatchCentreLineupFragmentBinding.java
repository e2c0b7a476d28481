/*
 * Holds a view binding for a layout whose root is itself a RecyclerView, so the root and the
 * recycler field refer to the same object. Both inflate overloads end in bind, which only casts
 * the root.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

@SuppressWarnings("unused")
public final class ProMatchCentreLineupFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private ProMatchCentreLineupFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProMatchCentreLineupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProMatchCentreLineupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the layout's own root rather than
    // the parent. It is added by hand afterwards when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pro_match_centre_lineup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProMatchCentreLineupFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here. If the root is not a RecyclerView, this cast throws
    // ClassCastException.
    RecyclerView recycler = (RecyclerView) rootView;

    return new ProMatchCentreLineupFragmentBinding((RecyclerView) rootView, recycler);
  }
}
