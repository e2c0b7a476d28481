/*
 * View binding for the fixtures_header layout: a RelativeLayout root that holds a background
 * RelativeLayout and a title text view. inflate builds the view tree, adds it to the parent if
 * asked, and then hands it to bind. bind finds both children by id and throws if either is
 * missing. Callers can also call bind directly on a view they already inflated.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FixturesHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fixtureHeaderBackground;

  @NonNull
  public final AppCompatTextView fixtureHeaderTitle;

  private FixturesHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fixtureHeaderBackground,
      @NonNull AppCompatTextView fixtureHeaderTitle) {
    this.rootView = rootView;
    this.fixtureHeaderBackground = fixtureHeaderBackground;
    this.fixtureHeaderTitle = fixtureHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixturesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixturesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so a non-null parent supplies layout params, and the root
    // is added explicitly below.
    View root = inflater.inflate(R.layout.fixtures_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixturesHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // id always holds the id being checked, so breaking out of the block reports the first child
    // that was not found.
    missingId: {
      id = R.id.fixture_header_background;
      RelativeLayout fixtureHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (fixtureHeaderBackground == null) {
        break missingId;
      }

      id = R.id.fixture_header_title;
      AppCompatTextView fixtureHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fixtureHeaderTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new FixturesHeaderBinding((RelativeLayout) rootView, fixtureHeaderBackground,
          fixtureHeaderTitle);
    }
    // getResourceName gives the full package:type/name form, which makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
