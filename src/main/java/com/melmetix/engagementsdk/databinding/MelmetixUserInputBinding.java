/*
 * Binds the melmetix_user_input layout: a LinearLayout root containing an EditText. The root is
 * exposed both through getRoot and as incrementDecrementLayout, which are the same object. bind's
 * only lookup is the userInput child. The inflate overloads inflate detached, attach to the parent
 * if asked, then bind.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;

public final class MelmetixUserInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled by bind from the cast root, not from a child lookup, so it is the same instance as
     * getRoot().
     */
    @NonNull
    public final LinearLayout incrementDecrementLayout;

    @NonNull
    public final EditText userInput;

    private MelmetixUserInputBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout incrementDecrementLayout, @NonNull EditText userInput) {
        this.rootView = rootView;
        this.incrementDecrementLayout = incrementDecrementLayout;
        this.userInput = userInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MelmetixUserInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MelmetixUserInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root; attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.melmetix_user_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MelmetixUserInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            LinearLayout incrementDecrementLayout = (LinearLayout) rootView;

            id = R.id.userInput;
            // The EditText must sit below the root, because findChildViewById does not match the
            // root itself.
            EditText userInput = ViewBindings.findChildViewById(rootView, id);
            if (userInput == null) {
                break missingId;
            }

            return new MelmetixUserInputBinding((LinearLayout) rootView, incrementDecrementLayout,
                    userInput);
        }
        // Only userInput can be missing, so the message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
