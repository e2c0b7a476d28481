/*
 * Gives typed access to the rewards_page_list_item layout: a LinearLayout root holding one image
 * and one title. inflate builds the view and delegates to bind, which checks the image and then
 * the title and throws a NullPointerException naming the first absent id.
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

public final class RewardsPageListItemBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, after both lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView rewardsListItemImage;

  @NonNull
  public final AppCompatTextView rewardsListItemTitle;

  private RewardsPageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView rewardsListItemImage,
      @NonNull AppCompatTextView rewardsListItemTitle) {
    this.rootView = rootView;
    this.rewardsListItemImage = rewardsListItemImage;
    this.rewardsListItemTitle = rewardsListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsPageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsPageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters, while false keeps the inflater from attaching.
    // Attachment, if asked for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.rewards_page_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsPageListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both children are missing, the error names rewards_list_item_image, the first one
    // checked.
    missingId: {
      id = R.id.rewards_list_item_image;
      AppCompatImageView rewardsListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardsListItemImage == null) {
        break missingId;
      }

      id = R.id.rewards_list_item_title;
      AppCompatTextView rewardsListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardsListItemTitle == null) {
        break missingId;
      }

      return new RewardsPageListItemBinding((LinearLayout) rootView, rewardsListItemImage,
          rewardsListItemTitle);
    }
    // Converts the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
