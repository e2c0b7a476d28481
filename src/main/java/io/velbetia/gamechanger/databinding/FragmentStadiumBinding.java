/*
 * Wraps the stadium screen layout, whose root is a NestedScrollView holding a RecyclerView and an
 * image. inflate produces the root view and passes it to bind, which finds the two children by id
 * and either builds the binding or throws naming the first one missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentStadiumBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView stadiumImage;

  private FragmentStadiumBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recycler, @NonNull ImageView stadiumImage) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.stadiumImage = stadiumImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStadiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStadiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout root rather than the parent. If
    // attachToParent is true, the later addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stadium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStadiumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Checked only after recycler was found; if both are missing, the exception names recycler.
      id = R.id.stadium_image;
      ImageView stadiumImage = ViewBindings.findChildViewById(rootView, id);
      if (stadiumImage == null) {
        break missingId;
      }

      // The cast holds only when the layout root is a NestedScrollView, the type getRoot promises.
      return new FragmentStadiumBinding((NestedScrollView) rootView, recycler, stadiumImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
