/*
 * Binds a form input layout: a LinearLayout root holding a label, an AppCompatEditText and an
 * error text, all required. bind looks them up in the order editText, errorText, label, and throws
 * a NullPointerException for the first one absent. The binding is built only once all three are
 * found.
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

/**
 * View binding for {@code sports_alliance_form_edit_text_container.xml}.
 *
 * The root is a {@link LinearLayout} holding a label, an edit text and an
 * error text.
 */
public final class SportsAllianceFormEditTextContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final AppCompatTextView label;

    private SportsAllianceFormEditTextContainerBinding(@NonNull LinearLayout rootView,
                                                       @NonNull AppCompatEditText editText,
                                                       @NonNull AppCompatTextView errorText,
                                                       @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.editText = editText;
        this.errorText = errorText;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportsAllianceFormEditTextContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportsAllianceFormEditTextContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent,
                                                                     boolean attachToParent) {
        // parent only supplies layout params at inflation, and attachment is done with addView, so
        // parent must be non-null if attachToParent is true. If bind then throws, the root stays
        // attached to parent.
        View root = inflater.inflate(R.layout.sports_alliance_form_edit_text_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportsAllianceFormEditTextContainerBinding bind(@NonNull View rootView) {
        // The shared id variable means the thrown message names the view just searched. If
        // errorText and label are both missing, only errorText is reported.
        int id;

        id = R.id.editText;
        AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // errorText and label are both AppCompatTextView, so only their ids tell them apart. Two
        // views with swapped ids in the layout would still bind without error.
        id = R.id.errorText;
        AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.label;
        AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root cast needs a LinearLayout and throws ClassCastException otherwise.
        return new SportsAllianceFormEditTextContainerBinding((LinearLayout) rootView,
                editText, errorText, label);
    }
}
