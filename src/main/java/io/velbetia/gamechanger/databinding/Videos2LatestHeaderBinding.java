/*
 * Wraps a layout whose root is a LinearLayout holding one required image view, tvLogo. Either
 * inflate overload builds the view tree and passes it to bind. bind looks the image up by id and
 * throws if it is absent, so any binding that is returned holds two non-null references.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_latest_header.
 */
public final class Videos2LatestHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView tvLogo;

  private Videos2LatestHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView tvLogo) {
    this.rootView = rootView;
    this.tvLogo = tvLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view, and the add happens only in the next step; attachToParent true with a null parent
    // therefore throws from addView.
    View root = inflater.inflate(R.layout.videos2_latest_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump past the constructor to the error path, with id still
    // holding the id that could not be found.
    missingId: {
      id = R.id.tv_logo;
      AppCompatImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      return new Videos2LatestHeaderBinding((LinearLayout) rootView, tvLogo);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing logo is reported by its tv_logo entry rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
