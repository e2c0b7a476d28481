/*
 * Binds the splash sponsor layout: a LinearLayout root that also serves as sponsorContainer, plus
 * a required sponsor logo image and supporting text. bind casts the root once to get the
 * container. It then looks up the logo and the text by id among the root's descendants and fails
 * on the first one missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * View binding for {@code splash_screen_sponsor.xml}.
 *
 * The root is a {@link LinearLayout}, exposed both as the root and as
 * {@code sponsorContainer}.
 */
public final class SplashScreenSponsorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView. bind takes it from the root by a cast rather than by an id lookup.
     */
    @NonNull
    public final LinearLayout sponsorContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView sponsorLogo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sponsorSupportingText;

    private SplashScreenSponsorBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout sponsorContainer,
                                       @NonNull androidx.appcompat.widget.AppCompatImageView sponsorLogo,
                                       @NonNull androidx.appcompat.widget.AppCompatTextView sponsorSupportingText) {
        this.rootView = rootView;
        this.sponsorContainer = sponsorContainer;
        this.sponsorLogo = sponsorLogo;
        this.sponsorSupportingText = sponsorSupportingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashScreenSponsorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashScreenSponsorBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent with false only gives the root matching layout params. attachToParent
        // true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.splash_screen_sponsor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashScreenSponsorBinding bind(@NonNull View rootView) {
        int id;

        // findChildViewById searches only below the root, so the container, which is the root
        // itself, is taken by a cast instead. The cast also throws ClassCastException before any
        // lookup if the root is not a LinearLayout.
        LinearLayout sponsorContainer = (LinearLayout) rootView;

        // The logo is checked before the supporting text, so when both are missing the message
        // names sponsor_logo.
        id = R.id.sponsor_logo;
        androidx.appcompat.widget.AppCompatImageView sponsorLogo = ViewBindings.findChildViewById(rootView, id);
        if (sponsorLogo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.sponsor_supporting_text;
        androidx.appcompat.widget.AppCompatTextView sponsorSupportingText =
                ViewBindings.findChildViewById(rootView, id);
        if (sponsorSupportingText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // rootView is cast again for the root field, giving the same object that sponsorContainer
        // holds.
        return new SplashScreenSponsorBinding((LinearLayout) rootView, sponsorContainer,
                sponsorLogo, sponsorSupportingText);
    }
}
