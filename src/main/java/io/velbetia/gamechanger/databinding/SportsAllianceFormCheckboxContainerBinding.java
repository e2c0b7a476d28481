/*
 * Binds a form row layout: a LinearLayout root holding a required AppCompatCheckBox and an
 * AppCompatTextView description. inflate inflates the layout and passes the root to bind. bind
 * finds the check box and then the description by id, and builds the binding only when both exist.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * View binding for {@code sports_alliance_form_checkbox_container.xml}.
 *
 * The root is a {@link LinearLayout} holding a check box and its description.
 */
public final class SportsAllianceFormCheckboxContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatTextView description;

    private SportsAllianceFormCheckboxContainerBinding(@NonNull LinearLayout rootView,
                                                       @NonNull AppCompatCheckBox checkBox,
                                                       @NonNull AppCompatTextView description) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportsAllianceFormCheckboxContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportsAllianceFormCheckboxContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent,
                                                                     boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent without attaching it.
        // addView does the attachment, and it needs parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.sports_alliance_form_checkbox_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportsAllianceFormCheckboxContainerBinding bind(@NonNull View rootView) {
        // The id variable always holds the id last searched, so the thrown message reports the
        // missing view's resource name. With both views absent, only checkBox is reported.
        int id;

        id = R.id.checkBox;
        // findChildViewById searches the root's descendants. A view with this id that is not an
        // AppCompatCheckBox fails with ClassCastException on assignment.
        AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.description;
        AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root cast needs a LinearLayout and throws ClassCastException otherwise.
        return new SportsAllianceFormCheckboxContainerBinding((LinearLayout) rootView,
                checkBox, description);
    }
}
