/*
 * Wraps the simple player stat layout: an icon, a title and a value inside a LinearLayout. inflate
 * and bind produce the holder; bind verifies the three children in order and throws, naming the
 * first absent id, if any lookup returns null. The container field and getRoot return the same
 * view.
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

public final class PlayerStatSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout playerStatContainer;

  @NonNull
  public final AppCompatImageView playerStatIcon;

  @NonNull
  public final AppCompatTextView playerStatTitle;

  @NonNull
  public final AppCompatTextView playerStatValue;

  /**
   * Private; bind is its only caller.
   */
  private PlayerStatSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playerStatContainer, @NonNull AppCompatImageView playerStatIcon,
      @NonNull AppCompatTextView playerStatTitle, @NonNull AppCompatTextView playerStatValue) {
    this.rootView = rootView;
    this.playerStatContainer = playerStatContainer;
    this.playerStatIcon = playerStatIcon;
    this.playerStatTitle = playerStatTitle;
    this.playerStatValue = playerStatValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the addition below happens at most once; the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.player_stat_simple, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Taken from the root by cast, not searched for, so it can never be the missing view; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout playerStatContainer = (LinearLayout) rootView;

      id = R.id.player_stat_icon;
      AppCompatImageView playerStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerStatIcon == null) {
        break missingId;
      }

      id = R.id.player_stat_title;
      AppCompatTextView playerStatTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerStatTitle == null) {
        break missingId;
      }

      id = R.id.player_stat_value;
      AppCompatTextView playerStatValue = ViewBindings.findChildViewById(rootView, id);
      if (playerStatValue == null) {
        break missingId;
      }

      return new PlayerStatSimpleBinding((LinearLayout) rootView, playerStatContainer,
          playerStatIcon, playerStatTitle, playerStatValue);
    }
    // Example: the icon is present but the title is absent, so id holds player_stat_title and the
    // value is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
