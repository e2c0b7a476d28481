/*
 * Binds a card layout that holds one RecyclerView. inflate builds the view tree with a
 * MaterialCardView root, and bind locates the recycler by ID, wrapping both in an instance or
 * throwing with the ID it could not find.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

/**
 * A view binding class for the layout <code>pro_lineups_formation.xml</code>.
 */
public final class ProLineupsFormationBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot gives card methods without a cast; bind requires the
   * layout root to be that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A view binding field for the view <code>lineup_formation_recycler</code>.
   */
  @NonNull
  public final RecyclerView lineupFormationRecycler;

  private ProLineupsFormationBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView lineupFormationRecycler) {
    this.rootView = rootView;
    this.lineupFormationRecycler = lineupFormationRecycler;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProLineupsFormationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root's XML attributes are not applied and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProLineupsFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_lineups_formation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProLineupsFormationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so id can only hold this value when the error path below runs.
      id = R.id.lineup_formation_recycler;
      RecyclerView lineupFormationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lineupFormationRecycler == null) {
        break missingId;
      }

      // Reached when the recycler exists; the cast throws ClassCastException if the root is not a
      // MaterialCardView.
      return new ProLineupsFormationBinding((MaterialCardView) rootView,
          lineupFormationRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
