/*
 * Gives typed access to the rewards_transaction_item layout: a LinearLayout root that is also the
 * item container, holding date, icon, points and title views. The inflate overloads build the
 * layout and delegate to bind. bind casts the root, then looks up the four children in the order
 * date, icon, points, title. The first one not found ends the lookups with a NullPointerException
 * carrying that id's resource name, and the constructor runs only when all four are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class RewardsTransactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView; both come from the one cast in bind.
   */
  @NonNull
  public final LinearLayout rewardsTransactionItemContainer;

  @NonNull
  public final AppCompatTextView rewardsTransactionItemDate;

  @NonNull
  public final AppCompatImageView rewardsTransactionItemIcon;

  @NonNull
  public final AppCompatTextView rewardsTransactionItemPoints;

  @NonNull
  public final AppCompatTextView rewardsTransactionItemTitle;

  /**
   * Private and reached only from bind, so every field is non-null once construction finishes.
   */
  private RewardsTransactionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rewardsTransactionItemContainer,
      @NonNull AppCompatTextView rewardsTransactionItemDate,
      @NonNull AppCompatImageView rewardsTransactionItemIcon,
      @NonNull AppCompatTextView rewardsTransactionItemPoints,
      @NonNull AppCompatTextView rewardsTransactionItemTitle) {
    this.rootView = rootView;
    this.rewardsTransactionItemContainer = rewardsTransactionItemContainer;
    this.rewardsTransactionItemDate = rewardsTransactionItemDate;
    this.rewardsTransactionItemIcon = rewardsTransactionItemIcon;
    this.rewardsTransactionItemPoints = rewardsTransactionItemPoints;
    this.rewardsTransactionItemTitle = rewardsTransactionItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without the inflater attaching. When attachToParent is
    // true, addView is called by hand and parent must not be null.
    View root = inflater.inflate(R.layout.rewards_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsTransactionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Being the root, the container is cast instead of searched for. A root that is not a
      // LinearLayout throws ClassCastException before any lookup.
      LinearLayout rewardsTransactionItemContainer = (LinearLayout) rootView;

      // Children are searched beneath the root. If the date and title are both missing, the
      // message names rewards_transaction_item_date, because it is checked first.
      id = R.id.rewards_transaction_item_date;
      AppCompatTextView rewardsTransactionItemDate = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTransactionItemDate == null) {
        break missingId;
      }

      id = R.id.rewards_transaction_item_icon;
      AppCompatImageView rewardsTransactionItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTransactionItemIcon == null) {
        break missingId;
      }

      id = R.id.rewards_transaction_item_points;
      AppCompatTextView rewardsTransactionItemPoints = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTransactionItemPoints == null) {
        break missingId;
      }

      id = R.id.rewards_transaction_item_title;
      AppCompatTextView rewardsTransactionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTransactionItemTitle == null) {
        break missingId;
      }

      return new RewardsTransactionItemBinding((LinearLayout) rootView,
          rewardsTransactionItemContainer, rewardsTransactionItemDate, rewardsTransactionItemIcon,
          rewardsTransactionItemPoints, rewardsTransactionItemTitle);
    }
    // Reached only through a break. For a missing points view, the message ends with
    // package:id/rewards_transaction_item_points.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
