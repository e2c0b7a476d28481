/*
 * Wraps a social link card. The root MaterialCardView is also exposed as card, and three children
 * are exposed: the link's handle text, its icon and its name text. The inflate methods build
 * content_widget_button_social and pass it to bind. bind casts the root first, then looks up the
 * three children in order, and throws a NullPointerException naming the first required id that is
 * missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class ContentWidgetButtonSocialBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView socialLinkHandle;

  @NonNull
  public final AppCompatImageView socialLinkIcon;

  @NonNull
  public final AppCompatTextView socialLinkName;

  private ContentWidgetButtonSocialBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatTextView socialLinkHandle,
      @NonNull AppCompatImageView socialLinkIcon, @NonNull AppCompatTextView socialLinkName) {
    this.rootView = rootView;
    this.card = card;
    this.socialLinkHandle = socialLinkHandle;
    this.socialLinkIcon = socialLinkIcon;
    this.socialLinkName = socialLinkName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetButtonSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetButtonSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params; the card is
    // added by hand when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.content_widget_button_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetButtonSocialBinding bind(@NonNull View rootView) {
    // The card is the root itself, so card and getRoot() return the same object; a root that is
    // not a MaterialCardView fails with ClassCastException before any lookup.
    MaterialCardView card = (MaterialCardView) rootView;

    int id;
    missingId: {
      // Lookups run in the order social_link_handle, social_link_icon, social_link_name; id is set
      // before each one so that a break reports the first absent view.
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

      // The root is cast again here, but to the same MaterialCardView as card, so both fields hold
      // one view.
      return new ContentWidgetButtonSocialBinding((MaterialCardView) rootView, card,
          socialLinkHandle, socialLinkIcon, socialLinkName);
    }
    // Turns the id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
