/*
 * Gives typed, final references to the card root and the sixteen child views of the membership
 * card layout, so callers reach them without repeated id lookups. Both inflate overloads build the
 * view tree from R.layout.content_widgets_membership_card and pass its root to bind. bind looks up
 * every child by id and constructs the object only when all of them are present; otherwise it
 * throws, naming the first view it could not find. Each field is set once in the private
 * constructor, so an instance always refers to one fixed view tree.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class ContentWidgetsMembershipCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as the card so that getRoot returns
   * a MaterialCardView without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View badgeAnchor;

  @NonNull
  public final MaterialButton buttonMessages;

  @NonNull
  public final FrameLayout buttonMessagesContainer;

  @NonNull
  public final MaterialButton buttonQr;

  @NonNull
  public final MaterialButton buttonReward;

  @NonNull
  public final MaterialButton buttonTravel;

  @NonNull
  public final AppCompatTextView customerNumberLabel;

  @NonNull
  public final AppCompatTextView customerNumberValue;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView membership;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearLayoutCompat rewardsContainer;

  @NonNull
  public final AppCompatTextView rewardsLabel;

  @NonNull
  public final AppCompatTextView rewardsValue;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind has already
   * checked that every argument is non-null.
   */
  private ContentWidgetsMembershipCardBinding(@NonNull MaterialCardView rootView,
      @NonNull View badgeAnchor, @NonNull MaterialButton buttonMessages,
      @NonNull FrameLayout buttonMessagesContainer, @NonNull MaterialButton buttonQr,
      @NonNull MaterialButton buttonReward, @NonNull MaterialButton buttonTravel,
      @NonNull AppCompatTextView customerNumberLabel,
      @NonNull AppCompatTextView customerNumberValue, @NonNull View line, @NonNull View line2,
      @NonNull AppCompatImageView logo, @NonNull AppCompatTextView membership,
      @NonNull AppCompatTextView name, @NonNull LinearLayoutCompat rewardsContainer,
      @NonNull AppCompatTextView rewardsLabel, @NonNull AppCompatTextView rewardsValue) {
    this.rootView = rootView;
    this.badgeAnchor = badgeAnchor;
    this.buttonMessages = buttonMessages;
    this.buttonMessagesContainer = buttonMessagesContainer;
    this.buttonQr = buttonQr;
    this.buttonReward = buttonReward;
    this.buttonTravel = buttonTravel;
    this.customerNumberLabel = customerNumberLabel;
    this.customerNumberValue = customerNumberValue;
    this.line = line;
    this.line2 = line2;
    this.logo = logo;
    this.membership = membership;
    this.name = name;
    this.rewardsContainer = rewardsContainer;
    this.rewardsLabel = rewardsLabel;
    this.rewardsValue = rewardsValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetsMembershipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetsMembershipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return the parent
    // rather than the card root, and bind needs the card root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.content_widgets_membership_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetsMembershipCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The lookups run in this fixed order, so when several views are absent only the first is
    // reported. For example, if badge_anchor is found but button_messages is not, id still holds
    // R.id.button_messages when the block is left.
    missingId: {
      id = R.id.badge_anchor;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches.
      View badgeAnchor = ViewBindings.findChildViewById(rootView, id);
      if (badgeAnchor == null) {
        break missingId;
      }

      id = R.id.button_messages;
      MaterialButton buttonMessages = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessages == null) {
        break missingId;
      }

      id = R.id.button_messages_container;
      FrameLayout buttonMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessagesContainer == null) {
        break missingId;
      }

      id = R.id.button_qr;
      MaterialButton buttonQr = ViewBindings.findChildViewById(rootView, id);
      if (buttonQr == null) {
        break missingId;
      }

      id = R.id.button_reward;
      MaterialButton buttonReward = ViewBindings.findChildViewById(rootView, id);
      if (buttonReward == null) {
        break missingId;
      }

      id = R.id.button_travel;
      MaterialButton buttonTravel = ViewBindings.findChildViewById(rootView, id);
      if (buttonTravel == null) {
        break missingId;
      }

      id = R.id.customer_number_label;
      AppCompatTextView customerNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerNumberLabel == null) {
        break missingId;
      }

      id = R.id.customer_number_value;
      AppCompatTextView customerNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (customerNumberValue == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.membership;
      AppCompatTextView membership = ViewBindings.findChildViewById(rootView, id);
      if (membership == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rewards_container;
      LinearLayoutCompat rewardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsContainer == null) {
        break missingId;
      }

      id = R.id.rewards_label;
      AppCompatTextView rewardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLabel == null) {
        break missingId;
      }

      id = R.id.rewards_value;
      AppCompatTextView rewardsValue = ViewBindings.findChildViewById(rootView, id);
      if (rewardsValue == null) {
        break missingId;
      }

      // The cast needs the layout root to be a MaterialCardView. Any other root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new ContentWidgetsMembershipCardBinding((MaterialCardView) rootView, badgeAnchor,
          buttonMessages, buttonMessagesContainer, buttonQr, buttonReward, buttonTravel,
          customerNumberLabel, customerNumberValue, line, line2, logo, membership, name,
          rewardsContainer, rewardsLabel, rewardsValue);
    }
    // Reached only through a break. getResourceName turns the int id into its package-qualified
    // name, for example one ending in id/button_messages, and would itself throw
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
