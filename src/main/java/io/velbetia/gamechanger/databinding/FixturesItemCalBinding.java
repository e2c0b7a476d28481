/*
 * View binding for the fixtures_item_cal layout, whose LinearLayout root holds a single button.
 * inflate adds the root to the parent only when asked, then passes it to bind. bind looks up
 * cal_button and throws naming its id when it is absent. calContainer is not a separate child but
 * the root itself.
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

public final class FixturesItemCalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton calButton;

  @NonNull
  public final LinearLayout calContainer;

  private FixturesItemCalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton calButton,
      @NonNull LinearLayout calContainer) {
    this.rootView = rootView;
    this.calButton = calButton;
    this.calContainer = calContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixturesItemCalBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixturesItemCalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so a non-null parent gives layout params while the add stays explicit
    // below.
    View root = inflater.inflate(R.layout.fixtures_item_cal, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixturesItemCalBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // cal_button is the only view looked up by id, so it is the only id this exception can name.
    missingId: {
      id = R.id.cal_button;
      AppCompatButton calButton = ViewBindings.findChildViewById(rootView, id);
      if (calButton == null) {
        break missingId;
      }

      // calContainer is the same object as rootView; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout calContainer = (LinearLayout) rootView;

      return new FixturesItemCalBinding((LinearLayout) rootView, calButton, calContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
