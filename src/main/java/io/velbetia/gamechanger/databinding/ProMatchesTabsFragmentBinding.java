/*
 * Gives typed access to three views of the pro_matches_tabs_fragment layout: a CustomTabLayout, a
 * LinearLayout holding toolbar views and a ViewPager2. Both inflate overloads funnel into bind.
 * bind looks up each view by ID and builds the instance only when all three exist; otherwise it
 * throws with the missing view's resource name. getRoot returns the layout's LinearLayout root.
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
import androidx.viewpager2.widget.ViewPager2;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

public final class ProMatchesTabsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final LinearLayout toolbarViews;

  @NonNull
  public final ViewPager2 viewpager;

  private ProMatchesTabsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTabLayout tabs, @NonNull LinearLayout toolbarViews,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbarViews = toolbarViews;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProMatchesTabsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProMatchesTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false keeps the inflated root as the result.
    // Attaching follows only when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.pro_matches_tabs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProMatchesTabsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Each id is set before its lookup, so a break leaves it naming the first missing view. The
    // order is tabs, then toolbar_views, then viewpager.
    missingId: {
      id = R.id.tabs;
      CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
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

      // The cast needs the layout's root to be a LinearLayout.
      return new ProMatchesTabsFragmentBinding((LinearLayout) rootView, tabs, toolbarViews,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
