/*
 * Binds seatgeek_layout, a LinearLayout root containing one required TabLayout. inflate builds the
 * tree, optionally adds it to a parent, and passes the root to bind. bind finds the TabLayout or
 * throws a NullPointerException naming its id. No tabs are created here.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;

public final class SeatgeekLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  private SeatgeekLayoutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatgeekLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatgeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout attributes; the returned view is always the
    // inflated LinearLayout.
    View root = inflater.inflate(R.layout.seatgeek_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatgeekLayoutBinding bind(@NonNull View rootView) {
    // A single required child, so the null check is inline; the error names R.id.tabLayout through
    // rootView's resources.
    int id = R.id.tabLayout;
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
    if (tabLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout passes the lookup and then fails this cast with
    // ClassCastException.
    return new SeatgeekLayoutBinding((LinearLayout) rootView, tabLayout);
  }
}
