/*
 * Looks up the two required child views of the pro_table_header layout and holds them with the
 * LinearLayoutCompat root. It has no variables and no rebinding. inflate always inflates without
 * attaching, adds the view itself if asked, and both inflate paths end in bind, which throws if
 * either child is missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.velbetia.gamechanger.R;

public final class ProTableHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialSwitch formSwitch;

  @NonNull
  public final AppCompatImageButton orientationButton;

  private ProTableHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialSwitch formSwitch, @NonNull AppCompatImageButton orientationButton) {
    this.rootView = rootView;
    this.formSwitch = formSwitch;
    this.orientationButton = orientationButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_table_header, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProTableHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id naming the missing view. A successful
    // lookup of both views returns from inside the block.
    missingId: {
      id = R.id.form_switch;
      MaterialSwitch formSwitch = ViewBindings.findChildViewById(rootView, id);
      if (formSwitch == null) {
        break missingId;
      }

      id = R.id.orientation_button;
      AppCompatImageButton orientationButton = ViewBindings.findChildViewById(rootView, id);
      if (orientationButton == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ProTableHeaderBinding((LinearLayoutCompat) rootView, formSwitch,
          orientationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full resource name of the first view that was not found, for example
    // the one for form_switch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
