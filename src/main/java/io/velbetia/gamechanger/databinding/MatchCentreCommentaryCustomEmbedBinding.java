/*
 * Wraps match_centre_commentary_custom_embed, a LinearLayout root holding a WebView and a
 * RelativeLayout progress container. The inflate overloads inflate the layout and route the root
 * through bind. bind looks up the WebView first and the progress container second. The first view
 * not found stops the search, and its id goes into the thrown NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for match_centre_commentary_custom_embed: a LinearLayout root with customEmbedWebview, progressContainer.
 * Every child view is required; bind throws naming the first one missing.
 */
public final class MatchCentreCommentaryCustomEmbedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView customEmbedWebview;

  @NonNull
  public final RelativeLayout progressContainer;

  private MatchCentreCommentaryCustomEmbedBinding(@NonNull LinearLayout rootView, @NonNull WebView customEmbedWebview, @NonNull RelativeLayout progressContainer) {
    this.rootView = rootView;
    this.customEmbedWebview = customEmbedWebview;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCentreCommentaryCustomEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCentreCommentaryCustomEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params. The manual
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.match_centre_commentary_custom_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCentreCommentaryCustomEmbedBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one error path. When control breaks out,
    // id is left at the failing view's id.
    missingId: {
      id = R.id.custom_embed_webview;
      WebView customEmbedWebview = ViewBindings.findChildViewById(rootView, id);
      if (customEmbedWebview == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // Reached only when both lookups found a view.
      return new MatchCentreCommentaryCustomEmbedBinding((LinearLayout) rootView, customEmbedWebview, progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
