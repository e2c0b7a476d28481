/*
 * Wraps the potm vote item layout, a LinearLayout holding first name, number and surname text
 * views. inflate produces the tree and bind checks the three children in order, building the
 * holder only when each is found and otherwise throwing with the first absent id. The item
 * container field and getRoot return the same root view.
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

public final class PotmVoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout potmItemContainer;

  @NonNull
  public final AppCompatTextView potmItemFirstname;

  @NonNull
  public final AppCompatTextView potmItemNumber;

  @NonNull
  public final AppCompatTextView potmItemSurname;

  /**
   * Private; only bind creates instances, with all fields non-null.
   */
  private PotmVoteItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout potmItemContainer, @NonNull AppCompatTextView potmItemFirstname,
      @NonNull AppCompatTextView potmItemNumber, @NonNull AppCompatTextView potmItemSurname) {
    this.rootView = rootView;
    this.potmItemContainer = potmItemContainer;
    this.potmItemFirstname = potmItemFirstname;
    this.potmItemNumber = potmItemNumber;
    this.potmItemSurname = potmItemSurname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PotmVoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PotmVoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so it happens at most once below; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.potm_vote_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PotmVoteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast from the root rather than looked up, so no id is checked for it; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout potmItemContainer = (LinearLayout) rootView;

      id = R.id.potm_item_firstname;
      AppCompatTextView potmItemFirstname = ViewBindings.findChildViewById(rootView, id);
      if (potmItemFirstname == null) {
        break missingId;
      }

      id = R.id.potm_item_number;
      AppCompatTextView potmItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (potmItemNumber == null) {
        break missingId;
      }

      id = R.id.potm_item_surname;
      AppCompatTextView potmItemSurname = ViewBindings.findChildViewById(rootView, id);
      if (potmItemSurname == null) {
        break missingId;
      }

      return new PotmVoteItemBinding((LinearLayout) rootView, potmItemContainer, potmItemFirstname,
          potmItemNumber, potmItemSurname);
    }
    // Example: the first name is found but the number is absent, so id holds potm_item_number and
    // the surname is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
