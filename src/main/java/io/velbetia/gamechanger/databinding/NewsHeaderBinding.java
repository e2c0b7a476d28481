/*
 * Gives typed access to the title and to the sponsor container, supporting text and logo of the
 * news_header layout. inflate builds it, and bind resolves the four children by id, title first,
 * returning the binding or throwing for the first id not found.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.velbetia.gamechanger.R;

/**
 * Typed handle to the views of R.layout.news_header.
 */
public final class NewsHeaderBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView newsHeaderTitle;

  @NonNull
  public final LinearLayout sponsorContainer;

  @NonNull
  public final AppCompatTextView sponsorSupportingText;

  @NonNull
  public final AppCompatImageView sponsorLogo;

  private NewsHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView newsHeaderTitle, @NonNull LinearLayout sponsorContainer, @NonNull AppCompatTextView sponsorSupportingText, @NonNull AppCompatImageView sponsorLogo) {
    this.rootView = rootView;
    this.newsHeaderTitle = newsHeaderTitle;
    this.sponsorContainer = sponsorContainer;
    this.sponsorSupportingText = sponsorSupportingText;
    this.sponsorLogo = sponsorLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.news_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path can name it.
    int id;
    // A null lookup breaks out of this block, skipping the return and reaching the throw.
    missingId: {
      id = R.id.news_header_title;
      AppCompatTextView newsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.sponsor_container;
      // The sponsor views are required just like the title, so a header layout without them fails
      // to bind.
      LinearLayout sponsorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorContainer == null) {
        break missingId;
      }

      id = R.id.sponsor_supporting_text;
      AppCompatTextView sponsorSupportingText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorSupportingText == null) {
        break missingId;
      }

      id = R.id.sponsor_logo;
      AppCompatImageView sponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogo == null) {
        break missingId;
      }

      return new NewsHeaderBinding((LinearLayout) rootView, newsHeaderTitle, sponsorContainer, sponsorSupportingText, sponsorLogo);
    }
    // The message carries the resource name, for example id/sponsor_logo, not the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
