/*
 * Holds typed references to the table bottom sheet layout: a LinearLayoutCompat root, a close
 * FloatingActionButton, a gradient view and a RecyclerView. inflate creates the layout and hands
 * it to bind. bind finds each child by id and builds the holder only when all three are present.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.velbetia.gamechanger.R;

public final class FragmentProTableBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FloatingActionButton fabCloseButton;

  @NonNull
  public final View tableGradient;

  @NonNull
  public final RecyclerView tablesRecycler;

  private FragmentProTableBottomSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FloatingActionButton fabCloseButton, @NonNull View tableGradient,
      @NonNull RecyclerView tablesRecycler) {
    this.rootView = rootView;
    this.fabCloseButton = fabCloseButton;
    this.tableGradient = tableGradient;
    this.tablesRecycler = tablesRecycler;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProTableBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProTableBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, then adds the root below. A
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_pro_table_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProTableBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // id always holds the last id looked up, so after a break it names the missing view.
    missingId: {
      id = R.id.fab_close_button;
      FloatingActionButton fabCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (fabCloseButton == null) {
        break missingId;
      }

      id = R.id.table_gradient;
      View tableGradient = ViewBindings.findChildViewById(rootView, id);
      if (tableGradient == null) {
        break missingId;
      }

      id = R.id.tables_recycler;
      RecyclerView tablesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tablesRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other type throws
      // ClassCastException.
      return new FragmentProTableBottomSheetBinding((LinearLayoutCompat) rootView, fabCloseButton,
          tableGradient, tablesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the gradient view is absent, id is R.id.table_gradient and its resource name
    // ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
