/*
 * Binds a group row: a LinearLayout root with a title text view and a nested RecyclerView. inflate
 * builds R.layout.item_player_group and passes its root to bind. bind finds innerRecycler, then
 * positionTitle, and throws naming the first one missing. The binding only holds the RecyclerView;
 * it sets no adapter or layout manager on it.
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

public final class ItemPlayerGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView innerRecycler;

  @NonNull
  public final AppCompatTextView positionTitle;

  private ItemPlayerGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView innerRecycler, @NonNull AppCompatTextView positionTitle) {
    this.rootView = rootView;
    this.innerRecycler = innerRecycler;
    this.positionTitle = positionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no parent to take effect in, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.item_player_group, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerGroupBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first child that was not found.
    int id;
    // If both children are absent, id is left at R.id.innerRecycler, because that lookup runs
    // first.
    missingId: {
      id = R.id.innerRecycler;
      RecyclerView innerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (innerRecycler == null) {
        break missingId;
      }

      id = R.id.positionTitle;
      AppCompatTextView positionTitle = ViewBindings.findChildViewById(rootView, id);
      if (positionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemPlayerGroupBinding((LinearLayout) rootView, innerRecycler, positionTitle);
    }
    // The id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
