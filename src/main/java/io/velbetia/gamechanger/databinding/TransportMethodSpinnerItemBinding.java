/*
 * Binds one spinner entry of the transport method picker: a LinearLayout root with a single title
 * text view. inflate builds the entry and passes its root to bind. bind finds the title by id and
 * builds the binding, or throws a NullPointerException naming the id if it is absent.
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

/**
 * Typed handle to the views of R.layout.transport_method_spinner_item.
 */
public final class TransportMethodSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView transportMethodTitle;

  /**
   * Private so that instances come only from bind, after the title has been found.
   */
  private TransportMethodSpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView transportMethodTitle) {
    this.rootView = rootView;
    this.transportMethodTitle = transportMethodTitle;
  }

  /**
   * Returns the entry root typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportMethodSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the entry comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportMethodSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the entry's own root is returned. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.transport_method_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportMethodSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.transport_method_title;
      // Only the root's children are searched, so the root itself can never be taken as the title.
      AppCompatTextView transportMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (transportMethodTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new TransportMethodSpinnerItemBinding((LinearLayout) rootView, transportMethodTitle);
    }
    // With only one lookup, this path is reached only when transport_method_title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
