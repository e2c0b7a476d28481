/*
 * Binds the fragment_amplify_enter_email layout. inflate creates the view tree, bind looks up
 * eight required children by id, and the private constructor stores them in final fields. The root
 * also serves as the amplifyLoginMain view, so it is taken by cast instead of being looked up. A
 * returned instance always has every field set, because a missing child makes bind throw instead.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class FragmentAmplifyEnterEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton accountLoginButton;

  /**
   * Refers to the same CoordinatorLayout object as rootView, since bind fills both from the root
   * it was given.
   */
  @NonNull
  public final CoordinatorLayout amplifyLoginMain;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText etEmailEdittext;

  @NonNull
  public final ImageView imgLogoImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private FragmentAmplifyEnterEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton accountLoginButton, @NonNull CoordinatorLayout amplifyLoginMain,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etEmailEdittext,
      @NonNull ImageView imgLogoImage, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatImageButton toolbarBack, @NonNull RelativeLayout toolbarContainer,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.accountLoginButton = accountLoginButton;
    this.amplifyLoginMain = amplifyLoginMain;
    this.appBarLayout = appBarLayout;
    this.etEmailEdittext = etEmailEdittext;
    this.imgLogoImage = imgLogoImage;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmplifyEnterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmplifyEnterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root is attached below only when
    // attachToParent is true. A null parent with true fails at addView.
    View root = inflater.inflate(R.layout.fragment_amplify_enter_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmplifyEnterEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception below.
    int id;
    // account_login_button is checked first, so a layout lacking both it and toolbar_title reports
    // account_login_button.
    missingId: {
      id = R.id.account_login_button;
      MaterialButton accountLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginButton == null) {
        break missingId;
      }

      // Taken from the root directly, because findChildViewById searches only the root's
      // descendants and never returns the root itself. No null check is needed, but the cast
      // throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout amplifyLoginMain = (CoordinatorLayout) rootView;

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_email_edittext;
      EditText etEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (etEmailEdittext == null) {
        break missingId;
      }

      id = R.id.img_logo_image;
      ImageView imgLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result type is inferred from the assignment. A view that has this id but is not a
      // MaterialToolbar causes a ClassCastException here rather than a null.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as amplifyLoginMain, so both fields share one
      // object.
      return new FragmentAmplifyEnterEmailBinding((CoordinatorLayout) rootView, accountLoginButton,
          amplifyLoginMain, appBarLayout, etEmailEdittext, imgLogoImage, toolbar, toolbarBack,
          toolbarContainer, toolbarTitle);
    }
    // The message names the first missing id in full, for example
    // <package>:id/account_login_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
