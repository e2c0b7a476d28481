/*
 * Binds the fragment_amplify_otp layout, which holds the most views of these bindings: six code
 * inputs, a Lottie animation, a progress holder, toolbar parts and two text views. inflate creates
 * the tree and hands its root to bind. bind takes the root by cast, looks up seventeen children by
 * id in field order, and stores them through the private constructor. A missing child makes bind
 * throw with that child's resource name, so a returned instance never holds a null field.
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

public final class FragmentAmplifyOtpBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CoordinatorLayout. It is the same object stored in
   * amplifyLoginMain.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout amplifyLoginMain;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The six code inputs are separate fields, etOtp1Edittext through etOtp6Edittext, looked up in
   * that numeric order.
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
  public final ImageView imgLogoImage;

  @NonNull
  public final LinearLayout linlayoutOtp;

  /**
   * A LottieAnimationView from the Lottie library, resolved by id like any other child view.
   */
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
   * Receives nineteen references, all null-checked by bind beforehand, and only stores them.
   */
  private FragmentAmplifyOtpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout amplifyLoginMain, @NonNull AppBarLayout appBarLayout,
      @NonNull TextInputEditText etOtp1Edittext, @NonNull TextInputEditText etOtp2Edittext,
      @NonNull TextInputEditText etOtp3Edittext, @NonNull TextInputEditText etOtp4Edittext,
      @NonNull TextInputEditText etOtp5Edittext, @NonNull TextInputEditText etOtp6Edittext,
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmplifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmplifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params without attaching the root.
    // Attaching is done by addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_amplify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmplifyOtpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception below.
    int id;
    missingId: {
      // Taken from the root by cast because findChildViewById never matches the root itself. This
      // step cannot break out of the block, so app_bar_layout is the earliest id that can be
      // reported.
      CoordinatorLayout amplifyLoginMain = (CoordinatorLayout) rootView;

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // If et_otp3_edittext and et_otp5_edittext are both missing, the check for the third input
      // fails first. The exception then names et_otp3_edittext, and the fifth is never examined.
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

      id = R.id.img_logo_image;
      ImageView imgLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoImage == null) {
        break missingId;
      }

      id = R.id.linlayout_otp;
      // linlayout_otp is a separate lookup, not derived from the six inputs. findChildViewById
      // returns the first match in the root's child order, so the inputs need not sit inside it
      // for these lookups to succeed.
      LinearLayout linlayoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (linlayoutOtp == null) {
        break missingId;
      }

      id = R.id.ob_complete_animation_view;
      // The lookup's return type comes from the assignment. A view with this id that is not a
      // LottieAnimationView causes ClassCastException instead of a null result.
      LottieAnimationView obCompleteAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (obCompleteAnimationView == null) {
        break missingId;
      }

      id = R.id.progress_bar_holder;
      // progressBarHolder and toolbarContainer are both RelativeLayouts and are found by id alone.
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

      // The argument order must match the constructor exactly. The six TextInputEditTexts, the two
      // MaterialTextViews and the two RelativeLayouts share types, so a swap among them compiles
      // but binds fields to the wrong views.
      return new FragmentAmplifyOtpBinding((CoordinatorLayout) rootView, amplifyLoginMain,
          appBarLayout, etOtp1Edittext, etOtp2Edittext, etOtp3Edittext, etOtp4Edittext,
          etOtp5Edittext, etOtp6Edittext, imgLogoImage, linlayoutOtp, obCompleteAnimationView,
          progressBarHolder, toolbar, toolbarBack, toolbarContainer, toolbarTitle,
          tvOtpEmailTextview, tvOtpInfoTextview);
    }
    // For example, a layout without the progress holder produces the message "Missing required
    // view with ID: <package>:id/progress_bar_holder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
