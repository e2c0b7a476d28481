/*
 * Holds direct references to the views of the player browse header layout, whose AppBarLayout root
 * contains a collapsing toolbar, a toolbar and a player image inside a container. Callers get an
 * instance from inflate, which inflates the layout and hands its root to bind, or they call bind
 * on a view inflated elsewhere. bind looks up each required child once and throws if any is
 * absent, so every public field is non-null afterwards.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.velbetia.gamechanger.R;

public final class Videos2PlayerBrowseHeaderFragmentBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * This is the same object as the root, because bind casts rootView to AppBarLayout and passes it
   * both for this field and for rootView.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView playerImage;

  @NonNull
  public final RelativeLayout playerImageContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapse;

  private Videos2PlayerBrowseHeaderFragmentBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView playerImage,
      @NonNull RelativeLayout playerImageContainer, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarCollapse) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.playerImage = playerImage;
    this.playerImageContainer = playerImageContainer;
    this.toolbar = toolbar;
    this.toolbarCollapse = toolbarCollapse;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2PlayerBrowseHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2PlayerBrowseHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when it will be attached, so the
    // returned view is the layout's own root rather than the parent, which bind needs for its
    // cast; the parent still supplies layout parameters. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.videos2_player_browse_header_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2PlayerBrowseHeaderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving this block early leaves id holding
    // the first missing view, which the code after the block turns into a resource name for the
    // message.
    missingId: {
      // rootView must be an AppBarLayout; any other view makes this cast throw ClassCastException
      // before any child is looked up.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.player_image;
      AppCompatImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.player_image_container;
      RelativeLayout playerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerImageContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarCollapse;
      CollapsingToolbarLayout toolbarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapse == null) {
        break missingId;
      }

      return new Videos2PlayerBrowseHeaderFragmentBinding((AppBarLayout) rootView, appBarLayout,
          playerImage, playerImageContainer, toolbar, toolbarCollapse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
