/*
 * Wraps one social_link_item layout: inflate creates it, and bind finds the handle text, icon and
 * name text under a RelativeLayout root. If any of the three is absent, bind throws and names the
 * first missing id; otherwise every field is non-null.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class SocialLinkItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView socialLinkHandle;

  @NonNull
  public final AppCompatImageView socialLinkIcon;

  @NonNull
  public final AppCompatTextView socialLinkName;

  /**
   * Private, so only bind creates instances, after all three views are found.
   */
  private SocialLinkItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView socialLinkHandle, @NonNull AppCompatImageView socialLinkIcon,
      @NonNull AppCompatTextView socialLinkName) {
    this.rootView = rootView;
    this.socialLinkHandle = socialLinkHandle;
    this.socialLinkIcon = socialLinkIcon;
    this.socialLinkName = socialLinkName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.social_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLinkItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run handle, icon, name, and id tracks the current one. With both social_link_icon
      // and social_link_name missing, the error names social_link_icon.
      id = R.id.social_link_handle;
      AppCompatTextView socialLinkHandle = ViewBindings.findChildViewById(rootView, id);
      if (socialLinkHandle == null) {
        break missingId;
      }

      id = R.id.social_link_icon;
      AppCompatImageView socialLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialLinkIcon == null) {
        break missingId;
      }

      id = R.id.social_link_name;
      AppCompatTextView socialLinkName = ViewBindings.findChildViewById(rootView, id);
      if (socialLinkName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new SocialLinkItemBinding((RelativeLayout) rootView, socialLinkHandle, socialLinkIcon,
          socialLinkName);
    }
    // The message carries the full resource name of the id kept at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
