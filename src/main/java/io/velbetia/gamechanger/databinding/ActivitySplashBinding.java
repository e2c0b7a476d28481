/*
 * Builds typed references to the splash screen's views. Both inflate overloads end in bind, which
 * checks sponsor, splash_animation, splash_background_animation and splash_logo in that order.
 * bind throws for the first of these that is absent. The sponsor view is wrapped in
 * SplashScreenSponsorBinding before the animation and logo views are looked up, so that nested
 * bind runs even if a later lookup then fails.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.velbetia.gamechanger.R;

/**
 * Typed references to the views of activity_splash. The root is exposed both as the root and as
 * splashActivity; sponsor is the binding of the included splash_screen_sponsor layout.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View; the sponsor layout's views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final SplashScreenSponsorBinding sponsor;

  /**
   * Never looked up by id: bind casts the root itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout splashActivity;

  @NonNull
  public final LottieAnimationView splashAnimation;

  @NonNull
  public final LottieAnimationView splashBackgroundAnimation;

  @NonNull
  public final AppCompatImageView splashLogo;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull SplashScreenSponsorBinding sponsor, @NonNull FrameLayout splashActivity,
      @NonNull LottieAnimationView splashAnimation,
      @NonNull LottieAnimationView splashBackgroundAnimation,
      @NonNull AppCompatImageView splashLogo) {
    this.rootView = rootView;
    this.sponsor = sponsor;
    this.splashActivity = splashActivity;
    this.splashAnimation = splashAnimation;
    this.splashBackgroundAnimation = splashBackgroundAnimation;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A null parent with attachToParent true throws at addView; inflating unattached first keeps
    // root pointing at the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.sponsor;
      View sponsor = ViewBindings.findChildViewById(rootView, id);
      if (sponsor == null) {
        break missingId;
      }
      SplashScreenSponsorBinding binding_sponsor = SplashScreenSponsorBinding.bind(sponsor);

      // Cast without a check; a root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout splashActivity = (FrameLayout) rootView;

      id = R.id.splash_animation;
      LottieAnimationView splashAnimation = ViewBindings.findChildViewById(rootView, id);
      if (splashAnimation == null) {
        break missingId;
      }

      id = R.id.splash_background_animation;
      LottieAnimationView splashBackgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (splashBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      AppCompatImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, binding_sponsor, splashActivity,
          splashAnimation, splashBackgroundAnimation, splashLogo);
    }
    // Example: a layout without splash_logo passes the first three checks, then leaves id set to
    // R.id.splash_logo, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
