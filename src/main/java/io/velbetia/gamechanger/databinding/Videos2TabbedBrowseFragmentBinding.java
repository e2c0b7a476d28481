/*
 * Gives typed access to the views of the videos2_tabbed_browse_fragment layout, rooted at a
 * RelativeLayout. These are a tab layout and ViewPager2, a search container with a SearchView and
 * icon, a filter button, a logo, top and bottom containers and a BlurView. Callers get an instance
 * from inflate, which builds the tree and calls bind, or from bind on an existing root. bind
 * resolves all ten children in alphabetical id order and throws a NullPointerException naming the
 * first missing one. A returned binding therefore never has a null field.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eightbitlab.com.blurview.BlurView;

import io.velbetia.gamechanger.R;

public final class Videos2TabbedBrowseFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlurView blur;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final AppCompatImageButton filterIcon;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * This is the AppCompat SearchView, not android.widget.SearchView, so code using this field must
   * use the androidx API.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * Tabs and pages are separate fields; this binding does not connect tablayout to pager.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final AppCompatImageView tvLogo;

  private Videos2TabbedBrowseFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BlurView blur, @NonNull RelativeLayout bottomContainer,
      @NonNull AppCompatImageButton filterIcon, @NonNull ViewPager2 pager,
      @NonNull LinearLayout searchContainer, @NonNull AppCompatImageView searchIcon,
      @NonNull SearchView searchView, @NonNull TabLayout tablayout,
      @NonNull LinearLayout topContainer, @NonNull AppCompatImageView tvLogo) {
    this.rootView = rootView;
    this.blur = blur;
    this.bottomContainer = bottomContainer;
    this.filterIcon = filterIcon;
    this.pager = pager;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.tablayout = tablayout;
    this.topContainer = topContainer;
    this.tvLogo = tvLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2TabbedBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2TabbedBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout's own root. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.videos2_tabbed_browse_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2TabbedBrowseFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out with id left at the id being tried, so the
    // message names that view.
    missingId: {
      id = R.id.blur;
      BlurView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      AppCompatImageButton filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The lookup is typed to the AppCompat SearchView, so the layout must declare that class at
      // search_view or the assignment fails with a ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      AppCompatImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout; a different root type throws ClassCastException.
      return new Videos2TabbedBrowseFragmentBinding((RelativeLayout) rootView, blur, bottomContainer,
          filterIcon, pager, searchContainer, searchIcon, searchView, tablayout, topContainer,
          tvLogo);
    }
    // Converts the numeric id to its full resource name for the message. If the id has no name,
    // this call itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
