/*
 * Wraps the item_view_video layout in a plain view binding whose root is a CardView, giving typed
 * fields for its image, text views, duration button and text container. Inflation always goes
 * through bind, which finds each required child by ID and either builds the binding or throws
 * naming the first absent view. The constructor is private, so every instance comes from bind with
 * all fields non-null.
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

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class ItemViewVideoBinding implements ViewBinding {
  /**
   * The same object as card, because bind passes the root view for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView closedCaptions;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final MaterialButton duration;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView lock;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final AppCompatTextView title;

  private ItemViewVideoBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull AppCompatTextView category, @NonNull AppCompatTextView closedCaptions,
      @NonNull AppCompatTextView date, @NonNull MaterialButton duration,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView lock,
      @NonNull LinearLayout textContainer, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.category = category;
    this.closedCaptions = closedCaptions;
    this.date = date;
    this.duration = duration;
    this.image = image;
    this.lock = lock;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root CardView get no parent layout params and
    // the card is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets LayoutInflater create layout params
    // for the root from the parent, while still returning the card itself rather than the parent;
    // attaching is then done by hand. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The root is the card, so this cast throws ClassCastException if the view given is not a
      // CardView.
      CardView card = (CardView) rootView;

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

      id = R.id.duration;
      MaterialButton duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatTextView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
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

      // Reached only when all eight lookups succeed; for any missing view the labelled block is
      // left through break before this point.
      return new ItemViewVideoBinding((CardView) rootView, card, category, closedCaptions, date,
          duration, image, lock, textContainer, title);
    }
    // id still holds the ID of the failed lookup, so if category was found and closed_captions was
    // not, the message names the closed_captions resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
