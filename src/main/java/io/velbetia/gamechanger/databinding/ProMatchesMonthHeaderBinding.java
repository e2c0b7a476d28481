/*
 * Gives typed access to the two text views of the pro_matches_month_header layout, month and
 * count. inflate ends in bind, which finds both by ID and builds the instance only when neither is
 * missing; otherwise it throws with the missing view's resource name. getRoot returns the
 * RelativeLayout root, and the fields are fixed once built.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class ProMatchesMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView month;

  private ProMatchesMonthHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView count, @NonNull AppCompatTextView month) {
    this.rootView = rootView;
    this.count = count;
    this.month = month;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProMatchesMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProMatchesMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields the header's own root, with params
    // suited to that parent. addView then attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pro_matches_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProMatchesMonthHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // count is checked before month, so if both are missing the error names count.
    missingId: {
      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.month;
      AppCompatTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      return new ProMatchesMonthHeaderBinding((RelativeLayout) rootView, count, month);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
