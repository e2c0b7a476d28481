/*
 * Gives typed access to the four views of the fragment_news_tv layout, including the app's
 * CustomTabLayout and a ViewPager2. inflate builds the tree without attaching it, adds it to
 * parent only on request, and passes the root to bind. bind finds each view by id in a fixed
 * order. It either returns an instance holding them with the LinearLayout root or throws a
 * NullPointerException naming the first id it could not find.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

public final class FragmentNewsTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final RelativeLayout toolbarViews;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentNewsTvBinding(@NonNull LinearLayout rootView, @NonNull CustomTabLayout tabs,
      @NonNull AppCompatImageButton toolbarBack, @NonNull RelativeLayout toolbarViews,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbarBack = toolbarBack;
    this.toolbarViews = toolbarViews;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind casts;
    // parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_news_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsTvBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run tabs, toolbar_back, toolbar_views, viewpager; if tabs is found but toolbar_back
    // is not, id still holds toolbar_back at the break and only that name is reported.
    missingId: {
      id = R.id.tabs;
      CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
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

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes this layout's root type; another root throws
      // ClassCastException here.
      return new FragmentNewsTvBinding((LinearLayout) rootView, tabs, toolbarBack, toolbarViews,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
