/*
 * Wraps an inflated OTP login entry layout in one object whose public final fields reach its views
 * directly, with no lookups at the point of use. The inflate overloads build the view tree from
 * the layout resource and pass its root to bind. bind checks each required child id in a fixed
 * order. It builds the instance only if every check succeeds, and otherwise throws an exception
 * naming the first id not found. The root is kept privately and returned by getRoot, and every
 * other field is set once in the private constructor and never changed.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.velbetia.gamechanger.R;

/**
 * Holds references into the one view tree that was passed to bind, so a newly inflated copy of the
 * layout needs a new binding instance.
 */
public final class FragmentAmplifyOtpLoginEntryBinding implements ViewBinding {
  /**
   * This is the view given to bind and returned by getRoot, and it is the same object as
   * amplifyLoginMain because bind casts the root itself for that field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is set by casting the root rather than by an id lookup, so no missing-view check covers
   * it and it cannot be absent once the cast in bind succeeds.
   */
  @NonNull
  public final CoordinatorLayout amplifyLoginMain;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is the first of eight entry fields numbered 1 to 8, each found by its own id, and bind
   * rejects the layout if any one of the eight is absent.
   */
  @NonNull
  public final TextInputEditText etOtp1Edittext;

  @NonNull
  public final TextInputEditText etOtp2Edittext;

  @NonNull
  public final TextInputEditText etOtp3Edittext;

  @NonNull
  public final TextInputEditText etOtp4Edittext;

  @NonNull
  public final TextInputEditText etOtp5Edittext;

  @NonNull
  public final TextInputEditText etOtp6Edittext;

  @NonNull
  public final TextInputEditText etOtp7Edittext;

  @NonNull
  public final TextInputEditText etOtp8Edittext;

  @NonNull
  public final ImageView imgLogoImage;

  /**
   * This row is found by its own id, separately from the eight entry fields, and the binding
   * itself does not check whether they are nested inside it.
   */
  @NonNull
  public final LinearLayout linlayoutOtp;

  @NonNull
  public final LottieAnimationView obCompleteAnimationView;

  @NonNull
  public final RelativeLayout progressBarHolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final MaterialTextView tvOtpEmailTextview;

  @NonNull
  public final MaterialTextView tvOtpInfoTextview;

  /**
   * The constructor is private, so instances come only from bind, which has already found a
   * non-null view for every argument.
   */
  private FragmentAmplifyOtpLoginEntryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout amplifyLoginMain, @NonNull AppBarLayout appBarLayout,
      @NonNull TextInputEditText etOtp1Edittext, @NonNull TextInputEditText etOtp2Edittext,
      @NonNull TextInputEditText etOtp3Edittext, @NonNull TextInputEditText etOtp4Edittext,
      @NonNull TextInputEditText etOtp5Edittext, @NonNull TextInputEditText etOtp6Edittext,
      @NonNull TextInputEditText etOtp7Edittext, @NonNull TextInputEditText etOtp8Edittext,
      @NonNull ImageView imgLogoImage, @NonNull LinearLayout linlayoutOtp,
      @NonNull LottieAnimationView obCompleteAnimationView,
      @NonNull RelativeLayout progressBarHolder, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton toolbarBack, @NonNull RelativeLayout toolbarContainer,
      @NonNull AppCompatTextView toolbarTitle, @NonNull MaterialTextView tvOtpEmailTextview,
      @NonNull MaterialTextView tvOtpInfoTextview) {
    this.rootView = rootView;
    this.amplifyLoginMain = amplifyLoginMain;
    this.appBarLayout = appBarLayout;
    this.etOtp1Edittext = etOtp1Edittext;
    this.etOtp2Edittext = etOtp2Edittext;
    this.etOtp3Edittext = etOtp3Edittext;
    this.etOtp4Edittext = etOtp4Edittext;
    this.etOtp5Edittext = etOtp5Edittext;
    this.etOtp6Edittext = etOtp6Edittext;
    this.etOtp7Edittext = etOtp7Edittext;
    this.etOtp8Edittext = etOtp8Edittext;
    this.imgLogoImage = imgLogoImage;
    this.linlayoutOtp = linlayoutOtp;
    this.obCompleteAnimationView = obCompleteAnimationView;
    this.progressBarHolder = progressBarHolder;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.tvOtpEmailTextview = tvOtpEmailTextview;
    this.tvOtpInfoTextview = tvOtpInfoTextview;
  }

  /**
   * The returned view is the one the inflate overloads produced or the one handed to bind, so
   * callers get the top of the layout to place on screen.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentAmplifyOtpLoginEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that parent can supply layout params, then adds the view only when
   * attachToParent is true, and that path needs a non-null parent or addView throws.
   */
  @NonNull
  public static FragmentAmplifyOtpLoginEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which bind needs
    // for its cast and lookups.
    View root = inflater.inflate(R.layout.fragment_amplify_otp_login_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmplifyOtpLoginEntryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast throws ClassCastException if the given root is not a CoordinatorLayout, and this
      // happens before any id lookup runs.
      CoordinatorLayout amplifyLoginMain = (CoordinatorLayout) rootView;

      // Lookups run in this order, so when several views are missing only the earliest is
      // reported, for example with both toolbar and tv_otp_info_textview absent the message names
      // toolbar.
      id = R.id.app_bar_layout;
      // findChildViewById searches the views below rootView, so an id carried only by the root
      // itself is not matched.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_otp1_edittext;
      TextInputEditText etOtp1Edittext = ViewBindings.findChildViewById(rootView, id);
      if (etOtp1Edittext == null) {
        break missingId;
      }

      id = R.id.et_otp2_edittext;
      TextInputEditText etOtp2Edittext = ViewBindings.findChildViewById(rootView, id);
      if (etOtp2Edittext == null) {
        break missingId;
      }

      id = R.id.et_otp3_edittext;
      TextInputEditText etOtp3Edittext = ViewBindings.findChildViewById(rootView, id);
      if (etOtp3Edittext == null) {
        break missingId;
      }

      id = R.id.et_otp4_edittext;
      TextInputEditText etOtp4Edittext = ViewBindings.findChildViewById(rootView, id);
      if (etOtp4Edittext == null) {
        break missingId;
      }

      id = R.id.et_otp5_edittext;
      TextInputEditText etOtp5Edittext = ViewBindings.findChildViewById(rootView, id);
      if (etOtp5Edittext == null) {
        break missingId;
      }

      id = R.id.et_otp6_edittext;
      TextInputEditText etOtp6Edittext = ViewBindings.findChildViewById(rootView, id);
      if (etOtp6Edittext == null) {
        break missingId;
      }

      id = R.id.et_otp7_edittext;
      TextInputEditText etOtp7Edittext = ViewBindings.findChildViewById(rootView, id);
      if (etOtp7Edittext == null) {
        break missingId;
      }

      id = R.id.et_otp8_edittext;
      TextInputEditText etOtp8Edittext = ViewBindings.findChildViewById(rootView, id);
      if (etOtp8Edittext == null) {
        break missingId;
      }

      id = R.id.img_logo_image;
      ImageView imgLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoImage == null) {
        break missingId;
      }

      id = R.id.linlayout_otp;
      LinearLayout linlayoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (linlayoutOtp == null) {
        break missingId;
      }

      id = R.id.ob_complete_animation_view;
      LottieAnimationView obCompleteAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (obCompleteAnimationView == null) {
        break missingId;
      }

      id = R.id.progress_bar_holder;
      RelativeLayout progressBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHolder == null) {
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

      id = R.id.tv_otp_email_textview;
      MaterialTextView tvOtpEmailTextview = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpEmailTextview == null) {
        break missingId;
      }

      id = R.id.tv_otp_info_textview;
      MaterialTextView tvOtpInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpInfoTextview == null) {
        break missingId;
      }

      // This line is reached only after all eighteen lookups returned non-null, and rootView is
      // cast again and passed both as the private root and as amplifyLoginMain.
      return new FragmentAmplifyOtpLoginEntryBinding((CoordinatorLayout) rootView,
          amplifyLoginMain, appBarLayout, etOtp1Edittext, etOtp2Edittext, etOtp3Edittext,
          etOtp4Edittext, etOtp5Edittext, etOtp6Edittext, etOtp7Edittext, etOtp8Edittext,
          imgLogoImage, linlayoutOtp, obCompleteAnimationView, progressBarHolder, toolbar,
          toolbarBack, toolbarContainer, toolbarTitle, tvOtpEmailTextview, tvOtpInfoTextview);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:type/entry name for the message, throwing
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that wants to handle a mismatched layout receives the failure as a
    // NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
