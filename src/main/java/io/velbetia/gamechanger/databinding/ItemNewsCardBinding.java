/*
 * Exposes the views of the news card layout, whose root is a CardView reachable both through
 * getRoot and as the public card field. inflate builds R.layout.item_news_card and forwards its
 * root to bind. bind casts the root first, then resolves six children by id in a fixed order. It
 * throws a NullPointerException naming the first absent child, so a returned binding never holds a
 * null view.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class ItemNewsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root itself, not to a child found by id.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView closedCaptions;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The root arrives twice, as rootView and as card, and both name the same CardView.
   */
  private ItemNewsCardBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull AppCompatTextView category, @NonNull AppCompatTextView closedCaptions,
      @NonNull AppCompatTextView date, @NonNull AppCompatImageView image,
      @NonNull LinearLayout textContainer, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.category = category;
    this.closedCaptions = closedCaptions;
    this.date = date;
    this.image = image;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes get no parent to take effect in, and the
    // card stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card, not parent.
    View root = inflater.inflate(R.layout.item_news_card, parent, false);
    // parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsCardBinding bind(@NonNull View rootView) {
    // The root view itself is the card.
    CardView card = (CardView) rootView;

    // Leaving the block early keeps in id the first child that was not found.
    int id;
    // The cast above runs before this block, so a root of another type fails with
    // ClassCastException before any child is checked. With category present but closed_captions
    // missing, id stops at R.id.closed_captions.
    missingId: {
      id = R.id.category;
      AppCompatTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.closed_captions;
      AppCompatTextView closedCaptions = ViewBindings.findChildViewById(rootView, id);
      if (closedCaptions == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting again gives the same object already held in card, so both fields point to one
      // view.
      return new ItemNewsCardBinding((CardView) rootView, card, category, closedCaptions, date,
          image, textContainer, title);
    }
    // Renders the id as its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
