/*
 * Wraps the connection error layout, a LinearLayout root holding one required retry button.
 * inflate builds the tree and passes its root to bind. bind finds the button by id and either
 * returns a binding holding both views or throws an exception naming the missing id.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child field, and bind fails if no view with its id exists below the root.
   */
  @NonNull
  public final Button connectionRetry;

  private FragmentConnectionErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button connectionRetry) {
    this.rootView = rootView;
    this.connectionRetry = connectionRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back, and addView runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connection_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child if it is missing.
    int id;
    missingId: {
      id = R.id.connection_retry;
      Button connectionRetry = ViewBindings.findChildViewById(rootView, id);
      if (connectionRetry == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after the button was found.
      return new FragmentConnectionErrorBinding((LinearLayout) rootView, connectionRetry);
    }
    // Reached only when the retry button lookup returned null, and id names that button in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
