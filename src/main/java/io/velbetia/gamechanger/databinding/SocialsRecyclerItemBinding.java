/*
 * Binds a socials list item layout: a ConstraintLayout root and one required AppCompatImageView
 * for the social icon. inflate inflates the layout and passes the root to bind. bind finds the
 * icon by id among the root's descendants and throws a NullPointerException naming that id if the
 * icon is absent.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * View binding for {@code socials_recycler_item.xml}.
 *
 * The root is a {@link ConstraintLayout}; the only child view bound is the
 * social icon image.
 */
public final class SocialsRecyclerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView socialIconImageView;

    private SocialsRecyclerItemBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppCompatImageView socialIconImageView) {
        this.rootView = rootView;
        this.socialIconImageView = socialIconImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialsRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater uses parent only to build layout params. addView attaches the root
        // afterwards when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.socials_recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialsRecyclerItemBinding bind(@NonNull View rootView) {
        // With a single lookup, the id is set once. A root that is not a ViewGroup makes
        // findChildViewById return null, which also ends in the exception below.
        int id = R.id.social_icon_image_view;
        AppCompatImageView socialIcon = ViewBindings.findChildViewById(rootView, id);
        if (socialIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // The cast needs a ConstraintLayout root and throws ClassCastException otherwise.
        return new SocialsRecyclerItemBinding((ConstraintLayout) rootView, socialIcon);
    }
}
