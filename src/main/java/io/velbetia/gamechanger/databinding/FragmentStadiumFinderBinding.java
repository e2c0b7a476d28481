/*
 * Wraps the stadium finder screen layout, rooted in a RelativeLayout, and exposes twelve child
 * views: app bar, header, home image, title and address text, a directions control, tab strip,
 * pager, toolbar, account button, back button and toolbar title. inflate builds the view tree and
 * passes its root to bind. bind resolves every child by id in a fixed sequence, stops at the first
 * one not found and throws with its resource name. Only when all twelve are present does it call
 * the private constructor, so every public field is non-null on any instance that exists.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

public final class FragmentStadiumFinderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final TextView getDirectionsBtn;

  @NonNull
  public final CoordinatorLayout headerLayout;

  @NonNull
  public final ImageView homeImage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView stadiumAddress;

  @NonNull
  public final TextView stadiumTitle;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarAccount;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private FragmentStadiumFinderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageButton backButton,
      @NonNull TextView getDirectionsBtn, @NonNull CoordinatorLayout headerLayout,
      @NonNull ImageView homeImage, @NonNull ViewPager2 pager, @NonNull TextView stadiumAddress,
      @NonNull TextView stadiumTitle, @NonNull CustomTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton toolbarAccount, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.getDirectionsBtn = getDirectionsBtn;
    this.headerLayout = headerLayout;
    this.homeImage = homeImage;
    this.pager = pager;
    this.stadiumAddress = stadiumAddress;
    this.stadiumTitle = stadiumTitle;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarAccount = toolbarAccount;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStadiumFinderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root receives no parent-specific layout params and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStadiumFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs.
    // When attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_stadium_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStadiumFinderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Twelve lookups run one after another; the sequence fixes which id gets reported when more
    // than one view is absent, since the first null breaks out at once.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.get_directions_btn;
      // Looked up as a plain TextView; the field type matches, so code using getDirectionsBtn can
      // rely only on TextView behaviour.
      TextView getDirectionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (getDirectionsBtn == null) {
        break missingId;
      }

      id = R.id.header_layout;
      CoordinatorLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.home_image;
      ImageView homeImage = ViewBindings.findChildViewById(rootView, id);
      if (homeImage == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.stadium_address;
      TextView stadiumAddress = ViewBindings.findChildViewById(rootView, id);
      if (stadiumAddress == null) {
        break missingId;
      }

      id = R.id.stadium_title;
      TextView stadiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (stadiumTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_account;
      AppCompatImageButton toolbarAccount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAccount == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout. The twelve arguments are positional and must
      // stay in the constructor's parameter order; two AppCompatImageButton parameters and three
      // text views mean a swapped argument would still compile.
      return new FragmentStadiumFinderBinding((RelativeLayout) rootView, appBarLayout, backButton,
          getDirectionsBtn, headerLayout, homeImage, pager, stadiumAddress, stadiumTitle, tabLayout,
          toolbar, toolbarAccount, toolbarTitle);
    }
    // id holds whichever resource was being checked at the break, e.g. missing pager but present
    // home_image gives the resource name of R.id.pager in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
