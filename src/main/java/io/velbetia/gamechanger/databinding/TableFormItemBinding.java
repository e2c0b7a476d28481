/*
 * Wraps the table_form_item layout: a RelativeLayout root with a divider view and an icon image.
 * bind looks up the divider and then the icon by ID, throws a NullPointerException naming the
 * first one missing, and otherwise builds the binding with the root also exposed as tableFormView.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class TableFormItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View tableFormDivider;

  @NonNull
  public final AppCompatImageView tableFormIconView;

  /**
   * Holds the same object as rootView, not a separate child; bind sets both from the root.
   */
  @NonNull
  public final RelativeLayout tableFormView;

  private TableFormItemBinding(@NonNull RelativeLayout rootView, @NonNull View tableFormDivider,
      @NonNull AppCompatImageView tableFormIconView, @NonNull RelativeLayout tableFormView) {
    this.rootView = rootView;
    this.tableFormDivider = tableFormDivider;
    this.tableFormIconView = tableFormIconView;
    this.tableFormView = tableFormView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view only when attachToParent is true, so parent must be
    // non-null then.
    View root = inflater.inflate(R.layout.table_form_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableFormItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.table_form_divider;
      View tableFormDivider = ViewBindings.findChildViewById(rootView, id);
      if (tableFormDivider == null) {
        break missingId;
      }

      id = R.id.table_form_icon_view;
      AppCompatImageView tableFormIconView = ViewBindings.findChildViewById(rootView, id);
      if (tableFormIconView == null) {
        break missingId;
      }

      // No lookup is done for this field, so it can never trigger the missing-ID path; a root that
      // is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout tableFormView = (RelativeLayout) rootView;

      return new TableFormItemBinding((RelativeLayout) rootView, tableFormDivider, tableFormIconView, tableFormView);
    }
    // Example: with the divider present and table_form_icon_view absent, id was last set to the
    // icon's ID, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
