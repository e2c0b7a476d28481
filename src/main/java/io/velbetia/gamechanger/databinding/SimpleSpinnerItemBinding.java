/*
 * Wraps a spinner item layout whose root is the AppCompatTextView itself, so one view serves as
 * both getRoot() and text1. inflate inflates the layout and then calls bind, which does no child
 * lookup and only casts the root.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

/**
 * View binding for {@code simple_spinner_item.xml}.
 *
 * The layout root is an {@link AppCompatTextView}, exposed both as the root and
 * as {@code text1}.
 */
public final class SimpleSpinnerItemBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView text1;

    private SimpleSpinnerItemBinding(@NonNull AppCompatTextView rootView,
                                     @NonNull AppCompatTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleSpinnerItemBinding bind(@NonNull View rootView) {
        // Without this check, casting null would succeed and leave both fields null. The check
        // makes a null argument fail at once with a message naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields hold the same cast object. A root that is not an AppCompatTextView throws
        // ClassCastException.
        return new SimpleSpinnerItemBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
    }
}
