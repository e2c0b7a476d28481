/*
 * Gives typed access to the tabs layout: a TabLayout, a title and a ViewPager2 inside a
 * LinearLayout root. Both inflate methods inflate that layout and then call bind, which can also
 * be used on a view that is already inflated. bind finds the three children by ID in a fixed order
 * and throws a NullPointerException naming the first one that is absent.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;

public final class ContentWidgetTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewpager;

  private ContentWidgetTabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull AppCompatTextView title, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters, while attaching is
    // handled below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.content_widget_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetTabsBinding bind(@NonNull View rootView) {
    int id;
    // The order is tabs, title, viewpager. For example, a layout with only tabs makes the message
    // name title, because the search stops at the first failure.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new ContentWidgetTabsBinding((LinearLayout) rootView, tabs, title, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
