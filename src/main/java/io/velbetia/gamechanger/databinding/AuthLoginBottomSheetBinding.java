/*
 * Binds the views of the auth_login_bottom_sheet layout, whose root is a MaterialCardView, to
 * typed final fields. The inflate overloads build the tree and pass it to bind, which checks the
 * required IDs in a fixed order. bind returns one instance only when all of them are found;
 * otherwise it throws, naming the first missing ID. This layout includes no nested bindings.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

/**
 * Each field is final and non-null, set once from the views bind found.
 */
public final class AuthLoginBottomSheetBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the given view to that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final TextView title;

  private AuthLoginBottomSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton closeButton, @NonNull TextView errorMessage,
      @NonNull MaterialButton loginButton, @NonNull AppCompatImageView logo,
      @NonNull MaterialButton registerButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorMessage = errorMessage;
    this.loginButton = loginButton;
    this.logo = logo;
    this.registerButton = registerButton;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthLoginBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthLoginBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so the inflated root is
    // what gets bound.
    View root = inflater.inflate(R.layout.auth_login_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthLoginBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The block ends with either a return or a break. After a break, id holds the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // A generic ID such as title is safe here because the lookup is limited to rootView's own
      // tree.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The cast of rootView can still throw
      // ClassCastException if the root is not a MaterialCardView.
      return new AuthLoginBottomSheetBinding((MaterialCardView) rootView, closeButton, errorMessage,
          loginButton, logo, registerButton, title);
    }
    // Turns the numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
