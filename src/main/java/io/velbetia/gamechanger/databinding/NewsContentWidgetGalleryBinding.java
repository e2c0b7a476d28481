/*
 * Gives typed access to a gallery's RecyclerView and its ScrollingPagerIndicator; inflate builds
 * the layout, and the constructor looks both children up directly.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binding of the news_content_widget_gallery layout (PlayerBioAdapter.GalleryViewHolder): the
 * gallery's list and its page indicator.
 */
public final class NewsContentWidgetGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView galleryRecycler;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * Lookups happen here rather than in a bind method; findViewById returns null for an absent id,
   * and nothing here throws in that case, so the fields can hold null.
   */
  private NewsContentWidgetGalleryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.galleryRecycler = rootView.findViewById(R.id.gallery_recycler);
    this.indicator = rootView.findViewById(R.id.indicator);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentWidgetGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast to LinearLayout happens at inflation, so a layout with a different root type throws
    // ClassCastException.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.news_content_widget_gallery, parent, false);
    // Inflated detached and added by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return new NewsContentWidgetGalleryBinding(root);
  }
}
