/*
 * Wraps an inflated latest_view_all tree, a LinearLayout root with one button, into a binding.
 * inflate leads to bind, which throws if the button is absent.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * View binding for the latest_view_all layout.
 */
@SuppressWarnings("unused")
public final class LatestViewAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton viewAllButton;

  private LatestViewAllBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton viewAllButton) {
    this.rootView = rootView;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so a parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.latest_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestViewAllBinding bind(@NonNull View rootView) {
    // With a single lookup, the labeled block has one success path and one failure path. A found
    // button returns the binding, and a null button breaks out with id still set to
    // view_all_button's ID.
    int id;
    missingId: {
      id = R.id.view_all_button;
      AppCompatButton viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      return new LatestViewAllBinding((LinearLayout) rootView, viewAllButton);
    }
    // Resolves that ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
