/*
 * Inflates or wraps the gallery layout: a FrameLayout root with a ViewPager2 and a scrolling page
 * indicator, both required; bind fails with a NullPointerException naming whichever of the two is
 * absent first.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import io.velbetia.gamechanger.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Typed handle to the views of R.layout.activity_gallery.
 */
public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * This class only finds the indicator; linking it to viewpager is left to the caller.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  private ActivityGalleryBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewpager, @NonNull ScrollingPagerIndicator indicator) {
    this.rootView = rootView;
    this.viewpager = viewpager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate then a manual addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Reached only after viewpager was found; if both are absent the error names viewpager.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ActivityGalleryBinding((FrameLayout) rootView, viewpager, indicator);
    }
    // id is whichever lookup broke out, e.g. R.id.indicator when only the indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
