/*
 * Binds the news_item_horizontal layout to the same set of views as the vertical news item: an
 * image plus category, title and date text, found under the same ids. inflate builds the tree and
 * calls bind. bind resolves the children in order and either builds the binding or throws a
 * NullPointerException naming the first absent id. Field names and types match the vertical item
 * binding, but the two classes share no type beyond ViewBinding, so code that fills both must
 * handle each class separately.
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
 * Typed handle to the views of R.layout.news_item_horizontal.
 */
public final class NewsItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView newsItemImage;

  @NonNull
  public final AppCompatTextView newsItemCategory;

  @NonNull
  public final AppCompatTextView newsItemTitle;

  @NonNull
  public final AppCompatTextView newsItemDate;

  /**
   * Stores the views exactly as bind found them; nothing is checked here.
   */
  private NewsItemHorizontalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView newsItemImage, @NonNull AppCompatTextView newsItemCategory, @NonNull AppCompatTextView newsItemTitle, @NonNull AppCompatTextView newsItemDate) {
    this.rootView = rootView;
    this.newsItemImage = newsItemImage;
    this.newsItemCategory = newsItemCategory;
    this.newsItemTitle = newsItemTitle;
    this.newsItemDate = newsItemDate;
  }

  /**
   * Exposes the root typed as LinearLayout, narrowing the View return of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the layout's root, not the parent, comes back; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.news_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks to the error path below, with id left at the view
    // that was not found.
    missingId: {
      id = R.id.news_item_image;
      AppCompatImageView newsItemImage = ViewBindings.findChildViewById(rootView, id);
      if (newsItemImage == null) {
        break missingId;
      }

      id = R.id.news_item_category;
      AppCompatTextView newsItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (newsItemCategory == null) {
        break missingId;
      }

      id = R.id.news_item_title;
      AppCompatTextView newsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsItemTitle == null) {
        break missingId;
      }

      id = R.id.news_item_date;
      AppCompatTextView newsItemDate = ViewBindings.findChildViewById(rootView, id);
      if (newsItemDate == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new NewsItemHorizontalBinding((LinearLayout) rootView, newsItemImage, newsItemCategory, newsItemTitle, newsItemDate);
    }
    // Example: a layout with image and category but no news_item_title leaves id at
    // R.id.news_item_title, so the date is never looked up and the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
