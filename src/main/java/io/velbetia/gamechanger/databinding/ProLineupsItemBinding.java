/*
 * Wraps a lineup row layout that holds three text views and a nested RecyclerView. inflate
 * produces the LinearLayout root, and bind fetches the four children in order. bind then returns
 * the filled binding, or throws with the resource name of the first missing child.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * A view binding class for the layout <code>pro_lineups_item.xml</code>.
 */
public final class ProLineupsItemBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; the four public fields are its descendants found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view binding field for the view <code>lineup_item_events</code>.
   */
  @NonNull
  public final RecyclerView lineupItemEvents;
  /**
   * A view binding field for the view <code>lineups_item_name</code>.
   */
  @NonNull
  public final AppCompatTextView lineupsItemName;
  /**
   * A view binding field for the view <code>lineups_item_number</code>.
   */
  @NonNull
  public final AppCompatTextView lineupsItemNumber;
  /**
   * A view binding field for the view <code>position</code>.
   */
  @NonNull
  public final AppCompatTextView position;

  /**
   * The three AppCompatTextView parameters share a type, so swapping them compiles but binds the
   * wrong views.
   */
  private ProLineupsItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lineupItemEvents, @NonNull AppCompatTextView lineupsItemName,
      @NonNull AppCompatTextView lineupsItemNumber, @NonNull AppCompatTextView position) {
    this.rootView = rootView;
    this.lineupItemEvents = lineupItemEvents;
    this.lineupsItemName = lineupsItemName;
    this.lineupsItemNumber = lineupsItemNumber;
    this.position = position;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProLineupsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProLineupsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pro_lineups_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProLineupsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The events RecyclerView is checked first; if it is absent, no text view is looked up and
      // the error names lineup_item_events.
      id = R.id.lineup_item_events;
      RecyclerView lineupItemEvents = ViewBindings.findChildViewById(rootView, id);
      if (lineupItemEvents == null) {
        break missingId;
      }

      id = R.id.lineups_item_name;
      AppCompatTextView lineupsItemName = ViewBindings.findChildViewById(rootView, id);
      if (lineupsItemName == null) {
        break missingId;
      }

      id = R.id.lineups_item_number;
      AppCompatTextView lineupsItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineupsItemNumber == null) {
        break missingId;
      }

      // This is the last check; a missing position view yields a message ending in the resource
      // name of R.id.position.
      id = R.id.position;
      AppCompatTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after the four checks, so a missing child is reported
      // before a wrong root type.
      return new ProLineupsItemBinding((LinearLayout) rootView, lineupItemEvents, lineupsItemName,
          lineupsItemNumber, position);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
