/*
 * Gives typed access to the fragment_video_sections layout under a RelativeLayout root: a
 * SwipeRefreshLayout, a Toolbar, a RelativeLayout toolbar container, a logo image and a
 * RecyclerView. inflate builds the tree, adds it to parent only when asked, and hands the root to
 * bind. bind resolves the five ids in a fixed order and returns an instance holding them, or
 * throws a NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentVideoSectionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final AppCompatImageView toolbarLogo;

  @NonNull
  public final RecyclerView videoSectionsRecycler;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentVideoSectionsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarContainer, @NonNull AppCompatImageView toolbarLogo,
      @NonNull RecyclerView videoSectionsRecycler) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarLogo = toolbarLogo;
    this.videoSectionsRecycler = videoSectionsRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind casts; parent only
    // contributes layout parameters, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSectionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // If swipe_refresh, toolbar and toolbar_container are found but toolbar_logo is missing, id
    // holds toolbar_logo at the break, so that is the reported name and video_sections_recycler is
    // not searched.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      AppCompatImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.video_sections_recycler;
      RecyclerView videoSectionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoSectionsRecycler == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type fails here after all lookups pass.
      return new FragmentVideoSectionsBinding((RelativeLayout) rootView, swipeRefresh, toolbar,
          toolbarContainer, toolbarLogo, videoSectionsRecycler);
    }
    // Reached only via break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
