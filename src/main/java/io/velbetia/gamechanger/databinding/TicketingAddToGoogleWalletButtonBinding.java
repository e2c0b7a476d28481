/*
 * Binds a layout that has no child views with ids to keep, so the binding holds only its
 * RelativeLayout root. It can be used on its own through inflate. The match and season ticket
 * bindings also call bind on an included view they find by id.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class TicketingAddToGoogleWalletButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TicketingAddToGoogleWalletButtonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingAddToGoogleWalletButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingAddToGoogleWalletButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticketing_add_to_google_wallet_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingAddToGoogleWalletButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in, such as an included copy of this layout,
    // has a root other than RelativeLayout.
    return new TicketingAddToGoogleWalletButtonBinding((RelativeLayout) rootView);
  }
}
