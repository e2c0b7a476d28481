/*
 * Binds a layout whose root is a LinearLayoutCompat holding a TabLayout and a ViewPager2, and
 * exposes both as fields. Inflation always goes through bind, which looks up each child by ID and
 * builds a binding only when both are present.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;

@SuppressWarnings("unused")
public final class ProMatchCentreLineupsTabsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private ProMatchCentreLineupsTabsFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout tabs, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProMatchCentreLineupsTabsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProMatchCentreLineupsTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind receives the layout root, not the parent. The parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pro_match_centre_lineups_tabs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProMatchCentreLineupsTabsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The id variable records which lookup is in progress, so breaking out of this block lets the
    // code below name the first missing view. For example, if tabs is found but viewpager is not,
    // id still holds R.id.viewpager.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat, or this cast throws.
      return new ProMatchCentreLineupsTabsFragmentBinding((LinearLayoutCompat) rootView, tabs,
          viewpager);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
