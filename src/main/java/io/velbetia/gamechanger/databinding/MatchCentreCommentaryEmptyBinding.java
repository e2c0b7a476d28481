/*
 * Wraps match_centre_commentary_empty, a LinearLayout root with no child views to look up. Each
 * inflate path ends in bind, which checks the root for null and casts it. With no child lookups,
 * bind fails only on a null root or one that is not a LinearLayout.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

/**
 * Binding for match_centre_commentary_empty: a LinearLayout root with no child views.
 */
public final class MatchCentreCommentaryEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MatchCentreCommentaryEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCentreCommentaryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCentreCommentaryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent supplies layout params only. addView below
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.match_centre_commentary_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCentreCommentaryEmptyBinding bind(@NonNull View rootView) {
    // The explicit check is needed because the @NonNull annotation enforces nothing at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MatchCentreCommentaryEmptyBinding((LinearLayout) rootView);
  }
}
