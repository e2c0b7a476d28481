/*
 * Wraps the views of the large squad item layout so callers reach them through typed fields
 * instead of repeated lookups. Both inflate overloads end in bind, which finds every required
 * child by ID and fails with the resource name of the first one absent. The constructor is
 * private, so bind is the only way to get an instance. After construction the binding holds fixed
 * references and does no further work.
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

public final class SquadItemLargeBinding implements ViewBinding {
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

  private SquadItemLargeBinding(@NonNull CardView rootView, @NonNull ImageView backgroundImage,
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
  public static SquadItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquadItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the new view. Attaching is
    // always left false here and done below, so attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.squad_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquadItemLargeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming exactly the
    // view that was not found. For example, with player_info absent, the six later lookups never
    // run and id still holds player_info.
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

      return new SquadItemLargeBinding((CardView) rootView, backgroundImage, playerInfo,
          playerItemFirstname, playerItemImage, playerItemNumber, playerItemSurname, playerItemTag,
          root);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
