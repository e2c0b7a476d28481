/*
 * Binds one row of a transport method list: a LinearLayout root with a title, the selected method,
 * a "more" image and a description. inflate builds the row and calls bind. bind looks up the four
 * children by id and either stores them through the private constructor or throws a
 * NullPointerException naming the first missing id. Lookups are limited to this root's children,
 * so the generic ids used here, title and description, resolve within this row even though the
 * same id names, such as title, also appear in other layouts.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.velbetia.gamechanger.R;

/**
 * Typed handle to the views of R.layout.transport_method_recycler_item.
 */
public final class TransportMethodRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView selectedMethod;

  /**
   * moreBtn is an AppCompatImageView, not a Button, and this binding attaches no listener to it.
   */
  @NonNull
  public final AppCompatImageView moreBtn;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Private so that instances come only from bind, once each view has been found.
   */
  private TransportMethodRecyclerItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView selectedMethod, @NonNull AppCompatImageView moreBtn, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.title = title;
    this.selectedMethod = selectedMethod;
    this.moreBtn = moreBtn;
    this.description = description;
  }

  /**
   * Exposes the row root as its concrete LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportMethodRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportMethodRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the row's root is returned. A true attachToParent needs a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.transport_method_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportMethodRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.title is a shared id name, but the search stays inside this row's root, so it picks
      // this row's title.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.selected_method;
      AppCompatTextView selectedMethod = ViewBindings.findChildViewById(rootView, id);
      if (selectedMethod == null) {
        break missingId;
      }

      // The third lookup; if title and selected_method are present but more_btn is not, the
      // message names more_btn and description is never looked up.
      id = R.id.more_btn;
      AppCompatImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TransportMethodRecyclerItemBinding((LinearLayout) rootView, title, selectedMethod, moreBtn, description);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
