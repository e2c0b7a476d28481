/*
 * Gives the player-detail screen typed access to thirteen views from
 * R.layout.activity_player_detail. These include the app's own GradientTextView and
 * CustomTabLayout types alongside a ViewPager2. inflate creates the tree, and bind resolves each
 * id beneath the root in a fixed order. bind then passes all results to the private constructor,
 * which stores them in final fields. bind also works on a tree inflated elsewhere. A missing id
 * stops construction with an exception naming that id, and the root must be a CoordinatorLayout.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.CustomTabLayout;
import io.velbetia.gamechanger.widgets.GradientTextView;

public final class ActivityPlayerDetailBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final AppCompatTextView playerDetailFirstname;

    @NonNull
    public final AppCompatImageView playerDetailImage;

    @NonNull
    public final RelativeLayout playerDetailNameContainer;

    /**
     * Because this field is typed GradientTextView, the view under player_detail_number must be
     * that class or a subclass. Any other class fails the assignment in bind with
     * ClassCastException.
     */
    @NonNull
    public final GradientTextView playerDetailNumber;

    @NonNull
    public final AppCompatButton playerDetailShirt;

    @NonNull
    public final AppCompatTextView playerDetailSurname;

    @NonNull
    public final AppCompatTextView playerNameToolbar;

    /**
     * tabs and viewpager are stored separately and nothing here connects them. Any pairing of tabs
     * with pages happens outside this binding.
     */
    @NonNull
    public final CustomTabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageButton toolbarBack;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Called only from bind once every lookup has produced a view. Argument order must match the
     * fields, because three parameters share the AppCompatTextView type and a swap would compile.
     */
    private ActivityPlayerDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull AppCompatTextView playerDetailFirstname, @NonNull AppCompatImageView playerDetailImage,
            @NonNull RelativeLayout playerDetailNameContainer, @NonNull GradientTextView playerDetailNumber,
            @NonNull AppCompatButton playerDetailShirt, @NonNull AppCompatTextView playerDetailSurname,
            @NonNull AppCompatTextView playerNameToolbar, @NonNull CustomTabLayout tabs,
            @NonNull Toolbar toolbar, @NonNull AppCompatImageButton toolbarBack,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.collapsingToolbar = collapsingToolbar;
        this.playerDetailFirstname = playerDetailFirstname;
        this.playerDetailImage = playerDetailImage;
        this.playerDetailNameContainer = playerDetailNameContainer;
        this.playerDetailNumber = playerDetailNumber;
        this.playerDetailShirt = playerDetailShirt;
        this.playerDetailSurname = playerDetailSurname;
        this.playerNameToolbar = playerNameToolbar;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // The same instance bind received, already cast to CoordinatorLayout.
        return rootView;
    }

    @NonNull
    public static ActivityPlayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root's layout_ attributes use that
        // container's parameters. The root is added by hand only when requested, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.activity_player_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing id in the new tree makes this call throw, so a returned binding is always
        // complete.
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if every view is present except viewpager, the first twelve lookups succeed. id
        // ends as R.id.viewpager, and the break skips the constructor call.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.player_detail_firstname;
            AppCompatTextView playerDetailFirstname = ViewBindings.findChildViewById(rootView, id);
            if (playerDetailFirstname == null) {
                break missingId;
            }

            id = R.id.player_detail_image;
            AppCompatImageView playerDetailImage = ViewBindings.findChildViewById(rootView, id);
            if (playerDetailImage == null) {
                break missingId;
            }

            id = R.id.player_detail_name_container;
            RelativeLayout playerDetailNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerDetailNameContainer == null) {
                break missingId;
            }

            id = R.id.player_detail_number;
            GradientTextView playerDetailNumber = ViewBindings.findChildViewById(rootView, id);
            if (playerDetailNumber == null) {
                break missingId;
            }

            id = R.id.player_detail_shirt;
            AppCompatButton playerDetailShirt = ViewBindings.findChildViewById(rootView, id);
            if (playerDetailShirt == null) {
                break missingId;
            }

            id = R.id.player_detail_surname;
            AppCompatTextView playerDetailSurname = ViewBindings.findChildViewById(rootView, id);
            if (playerDetailSurname == null) {
                break missingId;
            }

            id = R.id.player_name_toolbar;
            AppCompatTextView playerNameToolbar = ViewBindings.findChildViewById(rootView, id);
            if (playerNameToolbar == null) {
                break missingId;
            }

            id = R.id.tabs;
            // The app's own CustomTabLayout is typed the same way, so the tabs id must refer to
            // that class.
            CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_back;
            AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The only path that returns. The root cast happens after all lookups, so a wrong root
            // type surfaces only once every id has been found.
            return new ActivityPlayerDetailBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar,
                    playerDetailFirstname, playerDetailImage, playerDetailNameContainer, playerDetailNumber,
                    playerDetailShirt, playerDetailSurname, playerNameToolbar, tabs, toolbar, toolbarBack,
                    viewpager);
        }
        // id still holds the value set just before the failed lookup, and getResourceName expands
        // it to the full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing catches this, so it leaves bind and both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
