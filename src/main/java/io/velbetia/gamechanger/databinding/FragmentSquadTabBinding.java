/*
 * Wraps the squad tab screen layout, rooted in a LinearLayout, exposing an app bar, a tab strip, a
 * toolbar with back button and title, and a ViewPager2. A caller inflates through inflate, which
 * delegates to bind, or hands an existing root straight to bind. bind resolves all six children by
 * id in a fixed order and constructs the binding only when every one is present, otherwise
 * throwing with the first missing id. The fields are final and assigned once, so they hold the
 * same view objects for the lifetime of the binding.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

public final class FragmentSquadTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final AppCompatImageButton toolbarBackBtn;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarViews;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentSquadTabBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomTabLayout tabs,
      @NonNull AppCompatImageButton toolbarBackBtn, @NonNull AppCompatTextView toolbarTitle,
      @NonNull LinearLayout toolbarViews, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabs = tabs;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquadTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquadTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time so the returned view is the layout root. The optional
    // addView that follows does the attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_squad_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquadTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these six lookups decides which id is reported when several views are absent.
      // Only the first missing one ever reaches the exception, because each check breaks out
      // immediately.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_back_btn;
      AppCompatImageButton toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_views;
      LinearLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout. The arguments follow the
      // constructor's parameter order, and that order must stay aligned with it if views are added
      // or removed.
      return new FragmentSquadTabBinding((LinearLayout) rootView, appBarLayout, tabs,
          toolbarBackBtn, toolbarTitle, toolbarViews, viewpager);
    }
    // Reached only through a break, with id set to the view that failed, e.g. tabs missing gives
    // the full resource name of R.id.tabs in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
