/*
 * Gives typed access to a form dropdown layout whose root is a LinearLayout and which holds a
 * dropdown, an error text and a label. Both inflate overloads inflate the layout and pass the root
 * to bind; callers with an already inflated view can call bind directly. bind looks up all three
 * children before building the object. A binding therefore never holds a null view, and a layout
 * without one of them fails at bind time rather than when the field is first used.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.DropDownList;

public final class SportsAllianceFormSpinnerContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DropDownList dropdown;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView label;

  private SportsAllianceFormSpinnerContainerBinding(@NonNull LinearLayout rootView,
      @NonNull DropDownList dropdown, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.errorText = errorText;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsAllianceFormSpinnerContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere; whoever adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsAllianceFormSpinnerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it, and
    // attachment is left to addView below. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.sports_alliance_form_spinner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsAllianceFormSpinnerContainerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dropdown;
      // Lookups run in field order: dropdown, then errorText, then label. When several views are
      // absent, only the earliest one in this order is reported.
      DropDownList dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when all
      // three children were found.
      return new SportsAllianceFormSpinnerContainerBinding((LinearLayout) rootView, dropdown,
          errorText, label);
    }
    // getResourceName turns the numeric id into a readable package:type/name form. For example,
    // when only the label is absent, the message ends with the label's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
