/*
 * Binds a filter row laid out in a LinearLayout to its two text views, the filter's name and the
 * selected value. inflate builds the layout and passes its root to bind. bind finds both children
 * or throws a NullPointerException naming the first ID that is missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class Videos2FilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView videos2FilterItemName;

  @NonNull
  public final AppCompatTextView videos2SelectedFilter;

  private Videos2FilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView videos2FilterItemName,
      @NonNull AppCompatTextView videos2SelectedFilter) {
    this.rootView = rootView;
    this.videos2FilterItemName = videos2FilterItemName;
    this.videos2SelectedFilter = videos2SelectedFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false because with true it would return parent, not the row; when
    // attachToParent is true the row is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.videos2_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2FilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before the lookup so that, if the lookup returns null, the error below
      // can name this view.
      id = R.id.videos2_filter_item_name;
      AppCompatTextView videos2FilterItemName = ViewBindings.findChildViewById(rootView, R.id.videos2_filter_item_name);
      if (videos2FilterItemName == null) {
        break missingId;
      }

      id = R.id.videos2_selected_filter;
      AppCompatTextView videos2SelectedFilter = ViewBindings.findChildViewById(rootView, R.id.videos2_selected_filter);
      if (videos2SelectedFilter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a row whose top-level view has another type throws
      // ClassCastException.
      return new Videos2FilterItemBinding((LinearLayout) rootView, videos2FilterItemName,
          videos2SelectedFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
