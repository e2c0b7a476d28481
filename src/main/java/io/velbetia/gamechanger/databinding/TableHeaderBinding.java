/*
 * Binds the table_header layout. inflate builds the view tree from the layout resource and passes
 * its root to bind, which finds four child views by id and keeps them in final fields next to the
 * root. bind can also be called on its own for a tree that was inflated elsewhere. After that,
 * callers reach the fullscreen button, the competition text, the logo image and the switch through
 * the fields without further lookups, and getRoot returns the top LinearLayout.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.velbetia.gamechanger.R;

public final class TableHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; each public field below refers to a view found under this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton tableFullscreenButton;

  @NonNull
  public final AppCompatTextView tableHeaderCompetition;

  @NonNull
  public final AppCompatImageView tableHeaderLogo;

  @NonNull
  public final MaterialSwitch tableHeaderSwitch;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private TableHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton tableFullscreenButton,
      @NonNull AppCompatTextView tableHeaderCompetition,
      @NonNull AppCompatImageView tableHeaderLogo, @NonNull MaterialSwitch tableHeaderSwitch) {
    this.rootView = rootView;
    this.tableFullscreenButton = tableFullscreenButton;
    this.tableHeaderCompetition = tableHeaderCompetition;
    this.tableHeaderLogo = tableHeaderLogo;
    this.tableHeaderSwitch = tableHeaderSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is the layout's own root and not the
    // parent; parent still supplies the root's layout params. attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block
    // and ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.table_fullscreen_button;
      AppCompatImageButton tableFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (tableFullscreenButton == null) {
        break missingId;
      }

      id = R.id.table_header_competition;
      AppCompatTextView tableHeaderCompetition = ViewBindings.findChildViewById(rootView, id);
      if (tableHeaderCompetition == null) {
        break missingId;
      }

      id = R.id.table_header_logo;
      AppCompatImageView tableHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (tableHeaderLogo == null) {
        break missingId;
      }

      id = R.id.table_header_switch;
      MaterialSwitch tableHeaderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tableHeaderSwitch == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new TableHeaderBinding((LinearLayout) rootView, tableFullscreenButton,
          tableHeaderCompetition, tableHeaderLogo, tableHeaderSwitch);
    }
    // id still holds the id whose lookup failed, so the message names that view. If both the logo
    // and the switch are absent, the logo is looked up first, so only table_header_logo is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
