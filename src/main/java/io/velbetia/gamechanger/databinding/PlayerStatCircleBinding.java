/*
 * Wraps the player stat circle layout, pairing a DonutProgress ring from the circleprogress
 * library with label, percent and values text views. inflate creates the view tree and passes it
 * to bind, which checks the four children in order and builds the holder only if all are found.
 * Otherwise it throws, naming the first absent id. Callers update the ring and its text through
 * the public fields.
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

import com.github.lzyzsd.circleprogress.DonutProgress;

import io.velbetia.gamechanger.R;

public final class PlayerStatCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView playerStatLabel;

  @NonNull
  public final AppCompatTextView playerStatPercent;

  @NonNull
  public final DonutProgress playerStatProgress;

  @NonNull
  public final AppCompatTextView playerStatValues;

  /**
   * Only bind calls this, after every view has been found.
   */
  private PlayerStatCircleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView playerStatLabel, @NonNull AppCompatTextView playerStatPercent,
      @NonNull DonutProgress playerStatProgress, @NonNull AppCompatTextView playerStatValues) {
    this.rootView = rootView;
    this.playerStatLabel = playerStatLabel;
    this.playerStatPercent = playerStatPercent;
    this.playerStatProgress = playerStatProgress;
    this.playerStatValues = playerStatValues;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the root is added to the parent at most once; the parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.player_stat_circle, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatCircleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.player_stat_label;
      AppCompatTextView playerStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerStatLabel == null) {
        break missingId;
      }

      id = R.id.player_stat_percent;
      AppCompatTextView playerStatPercent = ViewBindings.findChildViewById(rootView, id);
      if (playerStatPercent == null) {
        break missingId;
      }

      id = R.id.player_stat_progress;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // fails the implicit cast with ClassCastException instead of breaking out.
      DonutProgress playerStatProgress = ViewBindings.findChildViewById(rootView, id);
      if (playerStatProgress == null) {
        break missingId;
      }

      id = R.id.player_stat_values;
      AppCompatTextView playerStatValues = ViewBindings.findChildViewById(rootView, id);
      if (playerStatValues == null) {
        break missingId;
      }

      return new PlayerStatCircleBinding((LinearLayout) rootView, playerStatLabel,
          playerStatPercent, playerStatProgress, playerStatValues);
    }
    // Example: if the label and percent exist but the progress ring does not, id holds
    // player_stat_progress and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
