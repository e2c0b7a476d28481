/*
 * Binds squad_item_grid_cards, a CardView root holding two images, four text views and an inner
 * LinearLayout. inflate builds the tree and passes it to bind. bind looks up the seven children in
 * a fixed order and builds the binding only if every one is found; the first absent one raises a
 * NullPointerException naming its resource id. Two similarly named roots exist: getRoot returns
 * the CardView, while the public field root is the inner LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class SquadItemGridCardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView playerItemFirstname;

  @NonNull
  public final ImageView playerItemImage;

  @NonNull
  public final TextView playerItemNumber;

  @NonNull
  public final TextView playerItemSurname;

  @NonNull
  public final TextView playerItemTag;

  /**
   * Not the binding root: this LinearLayout is found by R.id.root inside the card, so code that
   * needs the card itself must call getRoot.
   */
  @NonNull
  public final LinearLayout root;

  private SquadItemGridCardsBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView playerItemFirstname,
      @NonNull ImageView playerItemImage, @NonNull TextView playerItemNumber,
      @NonNull TextView playerItemSurname, @NonNull TextView playerItemTag,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.playerItemFirstname = playerItemFirstname;
    this.playerItemImage = playerItemImage;
    this.playerItemNumber = playerItemNumber;
    this.playerItemSurname = playerItemSurname;
    this.playerItemTag = playerItemTag;
    this.root = root;
  }

  /**
   * Returns the CardView passed to bind, not the root field.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SquadItemGridCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquadItemGridCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated CardView, unrelated to the field of the same name.
    View root = inflater.inflate(R.layout.squad_item_grid_cards, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquadItemGridCardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if player_item_tag is missing, the first five lookups succeed, id ends as
    // R.id.player_item_tag, and the message names that id even if root is missing too.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.player_item_firstname;
      TextView playerItemFirstname = ViewBindings.findChildViewById(rootView, id);
      if (playerItemFirstname == null) {
        break missingId;
      }

      id = R.id.player_item_image;
      ImageView playerItemImage = ViewBindings.findChildViewById(rootView, id);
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

      // A layout without a child whose id is root fails here, even though the card itself is
      // present.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The CardView cast runs only after all seven lookups succeed, so a wrong root type shows up
      // as ClassCastException rather than a missing view.
      return new SquadItemGridCardsBinding((CardView) rootView, backgroundImage,
          playerItemFirstname, playerItemImage, playerItemNumber, playerItemSurname, playerItemTag,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
