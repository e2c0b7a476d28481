/*
 * Wraps an inflated social post row so callers reach its four child views through typed fields
 * instead of repeated lookups. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order and stops at the first one not found, reporting its resource name. A binding
 * that is returned always holds four non-null child views.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Holds a social post row of the home feed: its coloured lines, network logo and embed web view. Instances come only from bind.
 */
public final class AggregatedSocialPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View socialLineLeft;

  @NonNull
  public final View socialLineRight;

  @NonNull
  public final AppCompatImageView socialLogo;

  @NonNull
  public final WebView webView;

  private AggregatedSocialPostBinding(@NonNull LinearLayout rootView, @NonNull View socialLineLeft, @NonNull View socialLineRight, @NonNull AppCompatImageView socialLogo, @NonNull WebView webView) {
    this.rootView = rootView;
    this.socialLineLeft = socialLineLeft;
    this.socialLineRight = socialLineRight;
    this.socialLogo = socialLogo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregatedSocialPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is never attached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregatedSocialPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true, so bind always gets the row
    // root rather than the parent. The addView below does the attaching, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.aggregated_social_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregatedSocialPostBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.social_line_left;
      View socialLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (socialLineLeft == null) {
        break missingId;
      }

      id = R.id.social_line_right;
      View socialLineRight = ViewBindings.findChildViewById(rootView, id);
      if (socialLineRight == null) {
        break missingId;
      }

      id = R.id.social_logo;
      AppCompatImageView socialLogo = ViewBindings.findChildViewById(rootView, id);
      if (socialLogo == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new AggregatedSocialPostBinding((LinearLayout) rootView, socialLineLeft, socialLineRight, socialLogo, webView);
    }
    // Example: if social_logo is absent, the first two lookups pass and id stays R.id.social_logo,
    // so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
