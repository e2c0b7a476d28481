/*
 * Wraps the lineups_title layout, a LinearLayout root with one required text view. inflate creates
 * the view tree and passes its root to bind. bind finds the text view by id and throws
 * NullPointerException naming that id if it is absent, so a returned binding never holds a null
 * field.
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
import io.velbetia.gamechanger.R;

/**
 * Typed handle to the views of R.layout.lineups_title.
 */
public final class LineupsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView lineupTitleText;

  private LineupsTitleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView lineupTitleText) {
    this.rootView = rootView;
    this.lineupTitleText = lineupTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView does the attaching, so the view is
    // added once.
    View root = inflater.inflate(R.layout.lineups_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupsTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineup_title_text;
      AppCompatTextView lineupTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lineupTitleText == null) {
        break missingId;
      }

      return new LineupsTitleBinding((LinearLayout) rootView, lineupTitleText);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
