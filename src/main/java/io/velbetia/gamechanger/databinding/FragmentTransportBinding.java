/*
 * Binds the transport layout, a RelativeLayout that contains a RecyclerView, a TextView for the
 * selected method, a Spinner and the LinearLayout around the spinner. bind checks the four
 * children in field order and fails on the first missing one; inflate only creates the view tree
 * and delegates to bind. Both spinner and spinnerContainer are kept, so code can reach the spinner
 * itself and the layout that wraps it.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentTransportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView selectedMethod;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final LinearLayout spinnerContainer;

  private FragmentTransportBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView selectedMethod, @NonNull Spinner spinner,
      @NonNull LinearLayout spinnerContainer) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.selectedMethod = selectedMethod;
    this.spinner = spinner;
    this.spinnerContainer = spinnerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transport, parent, false);
    // The layout parameters taken from parent during inflation stay on the root, and addView then
    // appends it as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.selected_method;
      TextView selectedMethod = ViewBindings.findChildViewById(rootView, id);
      if (selectedMethod == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // spinnerContainer is checked last, so a layout that lacks both it and the spinner reports
      // the spinner's id, not this one.
      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException here even
      // though all four children were found.
      return new FragmentTransportBinding((RelativeLayout) rootView, recycler, selectedMethod,
          spinner, spinnerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
