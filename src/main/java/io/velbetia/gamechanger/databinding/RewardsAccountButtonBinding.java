/*
 * Gives typed access to the rewards_account_button layout, whose LinearLayout root also serves as
 * the balance container, and to the tag and value text views inside it. The inflate overloads
 * build the layout and pass its root to bind, which finds the two text views and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class RewardsAccountButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view object as rootView; bind assigns the one cast root to both fields.
   */
  @NonNull
  public final LinearLayout accountRewardsBalanceContainer;

  @NonNull
  public final AppCompatTextView accountRewardsBalanceTag;

  @NonNull
  public final AppCompatTextView accountRewardsBalanceValue;

  private RewardsAccountButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountRewardsBalanceContainer,
      @NonNull AppCompatTextView accountRewardsBalanceTag,
      @NonNull AppCompatTextView accountRewardsBalanceValue) {
    this.rootView = rootView;
    this.accountRewardsBalanceContainer = accountRewardsBalanceContainer;
    this.accountRewardsBalanceTag = accountRewardsBalanceTag;
    this.accountRewardsBalanceValue = accountRewardsBalanceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsAccountButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsAccountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means the result is this
    // layout's root rather than the parent. A true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.rewards_account_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsAccountButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is the container itself, so it is cast rather than searched for. A root that is
      // not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout accountRewardsBalanceContainer = (LinearLayout) rootView;

      // Searched among the root's descendants. When the tag and the value are both absent, the
      // error names the tag, because it is checked first.
      id = R.id.account_rewards_balance_tag;
      AppCompatTextView accountRewardsBalanceTag = ViewBindings.findChildViewById(rootView, id);
      if (accountRewardsBalanceTag == null) {
        break missingId;
      }

      id = R.id.account_rewards_balance_value;
      AppCompatTextView accountRewardsBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (accountRewardsBalanceValue == null) {
        break missingId;
      }

      return new RewardsAccountButtonBinding((LinearLayout) rootView,
          accountRewardsBalanceContainer, accountRewardsBalanceTag, accountRewardsBalanceValue);
    }
    // id holds the last value assigned before the break, which is the first of the two views that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
