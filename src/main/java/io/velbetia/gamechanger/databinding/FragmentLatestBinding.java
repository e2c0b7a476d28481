/*
 * Gives typed access to the views of the fragment_latest layout. The inflate methods build the
 * tree from that layout and pass its root to bind. bind looks up six views by id and stops at the
 * first it cannot find; if all are found, it wraps them with the root in a new instance whose
 * fields never change. bind casts the root to RelativeLayout, and getRoot hands that root back for
 * the caller to install. A dropped or renamed id surfaces on the first bind as a
 * NullPointerException naming the resource.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentLatestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView latestRecycler;

  @NonNull
  public final SwipeRefreshLayout latestSwipeRefresh;

  @NonNull
  public final AppCompatImageButton latestToolbarAccount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final AppCompatImageView toolbarLogo;

  /**
   * Private, so every instance comes through bind after each view has been found.
   */
  private FragmentLatestBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView latestRecycler, @NonNull SwipeRefreshLayout latestSwipeRefresh,
      @NonNull AppCompatImageButton latestToolbarAccount, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarContainer, @NonNull AppCompatImageView toolbarLogo) {
    this.rootView = rootView;
    this.latestRecycler = latestRecycler;
    this.latestSwipeRefresh = latestSwipeRefresh;
    this.latestToolbarAccount = latestToolbarAccount;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the call would
    // return the parent instead of the layout's root; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_latest, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLatestBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // If latest_recycler and latest_swipe_refresh are found but latest_toolbar_account is not, the
    // break leaves id set to that third id, the message names it, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.latest_recycler;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException rather than reaching the null check.
      RecyclerView latestRecycler = ViewBindings.findChildViewById(rootView, id);
      if (latestRecycler == null) {
        break missingId;
      }

      id = R.id.latest_swipe_refresh;
      SwipeRefreshLayout latestSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (latestSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.latest_toolbar_account;
      AppCompatImageButton latestToolbarAccount = ViewBindings.findChildViewById(rootView, id);
      if (latestToolbarAccount == null) {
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

      // The root must be a RelativeLayout; any other root fails this cast after all six lookups
      // succeed.
      return new FragmentLatestBinding((RelativeLayout) rootView, latestRecycler,
          latestSwipeRefresh, latestToolbarAccount, toolbar, toolbarContainer, toolbarLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
