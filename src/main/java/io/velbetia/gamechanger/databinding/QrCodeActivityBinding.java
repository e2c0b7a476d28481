/*
 * Holds typed references to the views of the qr_code_activity layout, so callers can reach them
 * without looking up ids themselves. A caller gets an instance from either inflate overload, which
 * builds the layout and hands its root to bind, or calls bind directly on a view it already has.
 * bind looks up ten required views beneath the root in a fixed order, wraps the header pattern
 * view in its own binding, and passes everything to the private constructor. The first lookup that
 * fails ends the process with a NullPointerException naming that view's resource id, so bind never
 * returns a partly filled binding.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

public final class QrCodeActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding for the header pattern view, built by HeaderPatternBackgroundBinding.bind
   * rather than held as a raw view.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final AppCompatTextView qrMessage;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarViews;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final AppCompatTextView username;

  private QrCodeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull AppCompatImageView logo, @NonNull AppCompatImageView qrCode,
      @NonNull AppCompatTextView qrMessage, @NonNull AppCompatImageButton toolbarBack,
      @NonNull AppCompatTextView toolbarTitle, @NonNull LinearLayout toolbarViews,
      @NonNull ConstraintLayout topBar, @NonNull AppCompatTextView username) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerPatternContainer = headerPatternContainer;
    this.logo = logo;
    this.qrCode = qrCode;
    this.qrMessage = qrMessage;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.topBar = topBar;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout parameters suited to it, but attaching is
    // left to the next step. When attachToParent is true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.qr_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in this order, so when several views are missing the error names the
    // earliest one in this sequence, for example app_bar before logo.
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
      // Exceptions thrown by the nested bind are not caught here. They leave this method directly
      // and skip the missing-id message below.
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.qr_code;
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qr_message;
      AppCompatTextView qrMessage = ViewBindings.findChildViewById(rootView, id);
      if (qrMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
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

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root is cast only now, after the views have been found.
      return new QrCodeActivityBinding((ConstraintLayout) rootView, appBar,
          binding_headerPatternContainer, logo, qrCode, qrMessage, toolbarBack, toolbarTitle,
          toolbarViews, topBar, username);
    }
    // Reached only through a break, with id holding the lookup that failed. For a missing logo, id
    // is R.id.logo and the message ends with its full resource name, of the form package:id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
