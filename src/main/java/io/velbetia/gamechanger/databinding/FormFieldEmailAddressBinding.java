/*
 * Binds the form_field_email_address layout and exposes its edit field and label as public final
 * fields beside the LinearLayout root. inflate builds the view tree and hands it to bind, which
 * looks up both children by id before building the binding. A binding never holds a null child,
 * because a missing view ends in an exception that names its resource id.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FormFieldEmailAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText formFieldEdit;

  @NonNull
  public final AppCompatTextView formFieldLabel;

  private FormFieldEmailAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText formFieldEdit, @NonNull AppCompatTextView formFieldLabel) {
    this.rootView = rootView;
    this.formFieldEdit = formFieldEdit;
    this.formFieldLabel = formFieldLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.form_field_email_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldEmailAddressBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was looked up last.
    int id;
    // Each failed lookup breaks out of this block, so only a complete set of views reaches the
    // return inside it.
    missingId: {
      // The edit field is looked up before the label, so if both views are missing the error names
      // form_field_edit.
      id = R.id.form_field_edit;
      AppCompatEditText formFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (formFieldEdit == null) {
        break missingId;
      }

      id = R.id.form_field_label;
      AppCompatTextView formFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (formFieldLabel == null) {
        break missingId;
      }

      return new FormFieldEmailAddressBinding((LinearLayout) rootView, formFieldEdit,
          formFieldLabel);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
