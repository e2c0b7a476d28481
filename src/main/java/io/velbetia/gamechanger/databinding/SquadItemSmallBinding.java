/*
 * Holds typed references to the views of the small squad item layout, a card with the same eight
 * named children as the large variant. inflate creates the view tree and passes it to bind, which
 * looks up every child, builds the binding only when all are present, and otherwise throws naming
 * the first one absent. Instances come only from bind, since the constructor is private.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class SquadItemSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout playerInfo;

  @NonNull
  public final TextView playerItemFirstname;

  @NonNull
  public final AppCompatImageView playerItemImage;

  @NonNull
  public final TextView playerItemNumber;

  @NonNull
  public final TextView playerItemSurname;

  @NonNull
  public final TextView playerItemTag;

  @NonNull
  public final LinearLayout root;

  private SquadItemSmallBinding(@NonNull CardView rootView, @NonNull ImageView backgroundImage,
      @NonNull LinearLayout playerInfo, @NonNull TextView playerItemFirstname,
      @NonNull AppCompatImageView playerItemImage, @NonNull TextView playerItemNumber,
      @NonNull TextView playerItemSurname, @NonNull TextView playerItemTag,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.playerInfo = playerInfo;
    this.playerItemFirstname = playerItemFirstname;
    this.playerItemImage = playerItemImage;
    this.playerItemNumber = playerItemNumber;
    this.playerItemSurname = playerItemSurname;
    this.playerItemTag = playerItemTag;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SquadItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, for callers that add the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquadItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent's layout parameters be used without adding
    // the view yet. The add happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.squad_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquadItemSmallBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in a fixed order: background_image first and root last. If several views are
    // absent, only the earliest in that order is reported; with both player_item_number and
    // player_item_tag missing, the message names player_item_number.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.player_info;
      LinearLayout playerInfo = ViewBindings.findChildViewById(rootView, id);
      if (playerInfo == null) {
        break missingId;
      }

      id = R.id.player_item_firstname;
      TextView playerItemFirstname = ViewBindings.findChildViewById(rootView, id);
      if (playerItemFirstname == null) {
        break missingId;
      }

      id = R.id.player_item_image;
      AppCompatImageView playerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (playerItemImage == null) {
        break missingId;
      }

      id = R.id.player_item_number;
      TextView playerItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerItemNumber == null) {
        break missingId;
      }

      id = R.id.player_item_surname;
      TextView playerItemSurname = ViewBindings.findChildViewById(rootView, id);
      if (playerItemSurname == null) {
        break missingId;
      }

      id = R.id.player_item_tag;
      TextView playerItemTag = ViewBindings.findChildViewById(rootView, id);
      if (playerItemTag == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new SquadItemSmallBinding((CardView) rootView, backgroundImage, playerInfo,
          playerItemFirstname, playerItemImage, playerItemNumber, playerItemSurname, playerItemTag,
          root);
    }
    // id still holds the value set just before the failed lookup, because the break skips every
    // later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
