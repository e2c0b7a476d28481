/*
 * Wraps an inflated latest_mini_table tree into typed fields: a LinearLayout root holding a
 * competition logo, a RecyclerView and a view-full button. Both inflate overloads lead to bind,
 * which looks up the three children by ID and builds the binding only if all of them are present.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * View binding for the latest_mini_table layout.
 */
@SuppressWarnings("unused")
public final class LatestMiniTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView miniTableCompetitionLogo;

  @NonNull
  public final RecyclerView miniTableRecycler;

  @NonNull
  public final AppCompatButton miniTableViewFullButton;

  private LatestMiniTableBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView miniTableCompetitionLogo,
      @NonNull RecyclerView miniTableRecycler,
      @NonNull AppCompatButton miniTableViewFullButton) {
    this.rootView = rootView;
    this.miniTableCompetitionLogo = miniTableCompetitionLogo;
    this.miniTableRecycler = miniTableRecycler;
    this.miniTableViewFullButton = miniTableViewFullButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestMiniTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestMiniTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent afterwards, so with attachToParent true the parent
    // must not be null.
    View root = inflater.inflate(R.layout.latest_mini_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestMiniTableBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up. When a lookup returns null, the break leaves id
    // pointing at the missing view for the error message.
    int id;
    // Any failed lookup jumps out of this block to the error path. Only a complete set of three
    // views reaches the return.
    missingId: {
      id = R.id.mini_table_competition_logo;
      AppCompatImageView miniTableCompetitionLogo = ViewBindings.findChildViewById(rootView, id);
      if (miniTableCompetitionLogo == null) {
        break missingId;
      }

      id = R.id.mini_table_recycler;
      RecyclerView miniTableRecycler = ViewBindings.findChildViewById(rootView, id);
      if (miniTableRecycler == null) {
        break missingId;
      }

      id = R.id.mini_table_view_full_button;
      AppCompatButton miniTableViewFullButton = ViewBindings.findChildViewById(rootView, id);
      if (miniTableViewFullButton == null) {
        break missingId;
      }

      return new LatestMiniTableBinding((LinearLayout) rootView, miniTableCompetitionLogo,
          miniTableRecycler, miniTableViewFullButton);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // recycler is reported by the mini_table_recycler ID's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
