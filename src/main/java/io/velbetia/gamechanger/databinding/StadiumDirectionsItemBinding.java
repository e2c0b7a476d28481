/*
 * Binds a card-shaped layout, rooted at a MaterialCardView, to its title, description and
 * more-button views. Inflation through either overload ends in bind. bind looks up the three
 * children in a fixed order and stops at the first one missing, so the error names only that one
 * even if several are absent. A successful bind yields a binding with every field set.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class StadiumDirectionsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView moreBtn;

  @NonNull
  public final AppCompatTextView title;

  private StadiumDirectionsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView moreBtn,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.moreBtn = moreBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StadiumDirectionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StadiumDirectionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; adding to it happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stadium_directions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StadiumDirectionsItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.description;
      // Order of lookups is description, more_btn, title. If the description and the title are
      // both absent, the error reports the description.
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.more_btn;
      // The id is more_btn while the field is moreBtn. If the view with this id is not an
      // AppCompatImageView, the assignment throws ClassCastException.
      AppCompatImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a MaterialCardView.
      return new StadiumDirectionsItemBinding((MaterialCardView) rootView, description, moreBtn,
          title);
    }
    // id still holds the id of the failed lookup. When only the title is absent, for example, the
    // message names the title id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
