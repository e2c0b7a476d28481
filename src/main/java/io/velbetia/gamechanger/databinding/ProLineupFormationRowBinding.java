/*
 * Binds a row layout whose only required child is a RecyclerView. inflate creates the LinearLayout
 * root, and bind finds the recycler by ID, returning both in one object or throwing when the
 * recycler is absent.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * A view binding class for the layout <code>pro_lineup_formation_row.xml</code>.
 */
public final class ProLineupFormationRowBinding implements ViewBinding {
  /**
   * The LinearLayout that contains lineupFormationRowRecycler; getRoot returns it so callers can
   * attach the row to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view binding field for the view <code>lineup_formation_row_recycler</code>.
   */
  @NonNull
  public final RecyclerView lineupFormationRowRecycler;

  private ProLineupFormationRowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lineupFormationRowRecycler) {
    this.rootView = rootView;
    this.lineupFormationRowRecycler = lineupFormationRowRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProLineupFormationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProLineupFormationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; when attachToParent is true the view is
    // added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.pro_lineup_formation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProLineupFormationRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineup_formation_row_recycler;
      RecyclerView lineupFormationRowRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lineupFormationRowRecycler == null) {
        break missingId;
      }

      // The root cast happens only after the recycler was found, so a missing ID is reported
      // before a wrong root type.
      return new ProLineupFormationRowBinding((LinearLayout) rootView,
          lineupFormationRowRecycler);
    }
    // id still holds R.id.lineup_formation_row_recycler here, the only lookup, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
