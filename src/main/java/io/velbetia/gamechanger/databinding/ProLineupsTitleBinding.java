/*
 * Binds a title layout with one text view. inflate creates the LinearLayout root, and bind looks
 * up lineup_title_text, returning a binding that holds both or throwing when that view is absent.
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
 * A view binding class for the layout <code>pro_lineups_title.xml</code>.
 */
public final class ProLineupsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view binding field for the view <code>lineup_title_text</code>.
   */
  @NonNull
  public final AppCompatTextView lineupTitleText;

  private ProLineupsTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView lineupTitleText) {
    this.rootView = rootView;
    this.lineupTitleText = lineupTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProLineupsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProLineupsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pro_lineups_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProLineupsTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineup_title_text;
      AppCompatTextView lineupTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lineupTitleText == null) {
        break missingId;
      }

      // The root cast follows the text view check, so a ClassCastException for a non-LinearLayout
      // root only comes after the ID is found.
      return new ProLineupsTitleBinding((LinearLayout) rootView, lineupTitleText);
    }
    // id holds R.id.lineup_title_text, the only ID tried, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
