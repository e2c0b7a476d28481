/*
 * Wraps a tab layout made of an icon, a live indicator image and a text label, giving typed access
 * to each. inflate builds the tree and passes it to bind. bind finds the three children in a fixed
 * order and either returns a complete binding or throws naming the first missing ID.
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

public final class Videos2MainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView tabIcon;

  @NonNull
  public final AppCompatImageView tabLiveIndicator;

  @NonNull
  public final AppCompatTextView tabText;

  /**
   * Private, so every instance comes through bind with all three views already found.
   */
  private Videos2MainTabBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView tabIcon,
      @NonNull AppCompatImageView tabLiveIndicator, @NonNull AppCompatTextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabLiveIndicator = tabLiveIndicator;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2MainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2MainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; with attachToParent true the view is added
    // afterwards, so a non-null parent is needed.
    View root = inflater.inflate(R.layout.videos2_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2MainTabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.tab_icon;
      AppCompatImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_live_indicator;
      AppCompatImageView tabLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLiveIndicator == null) {
        break missingId;
      }

      id = R.id.tab_text;
      AppCompatTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // Expects the tab layout's root to be a LinearLayout; reached only once all three children
      // exist.
      return new Videos2MainTabBinding((LinearLayout) rootView, tabIcon, tabLiveIndicator,
          tabText);
    }
    // If tab_icon and tab_live_indicator are found but tab_text is not, id is R.id.tab_text here
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
