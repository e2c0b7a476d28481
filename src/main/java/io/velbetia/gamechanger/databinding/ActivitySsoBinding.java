/*
 * Binds the activity_sso layout, whose views include a WebView, a title text and a toolbar with a
 * back button. Callers inflate through either inflate overload or bind an existing tree. bind
 * resolves each id under the root in a fixed order, builds the header's nested binding, and
 * returns a binding whose final fields hold the views it found. The first missing id ends binding
 * with an exception naming it.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

public final class ActivitySsoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final AppCompatTextView ssoTitle;

  /**
   * bind only finds the WebView; it applies no settings and loads nothing, leaving that to the
   * caller.
   */
  @NonNull
  public final WebView ssoWebView;

  /**
   * Found under the id toolbar; this binding has no top_bar lookup.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  /**
   * A RelativeLayout here, while the registration and login bindings type toolbar_views as
   * LinearLayout, so code shared across these bindings cannot assume one type.
   */
  @NonNull
  public final RelativeLayout toolbarViews;

  private ActivitySsoBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull AppCompatTextView ssoTitle, @NonNull WebView ssoWebView,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatImageButton toolbarBack,
      @NonNull RelativeLayout toolbarViews) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerPatternContainer = headerPatternContainer;
    this.ssoTitle = ssoTitle;
    this.ssoWebView = ssoWebView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarViews = toolbarViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_sso, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each failed check breaks with id still holding the id just tried; for example, a tree that
    // lacks sso_web_view but holds app_bar, header_pattern_container and sso_title reports
    // sso_web_view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the nested bind gets a real view.
      HeaderPatternBackgroundBinding headerPatternContainerBinding = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.sso_title;
      AppCompatTextView ssoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssoTitle == null) {
        break missingId;
      }

      id = R.id.sso_web_view;
      WebView ssoWebView = ViewBindings.findChildViewById(rootView, id);
      if (ssoWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_views;
      RelativeLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySsoBinding((LinearLayout) rootView, appBar, headerPatternContainerBinding,
          ssoTitle, ssoWebView, toolbar, toolbarBack, toolbarViews);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
