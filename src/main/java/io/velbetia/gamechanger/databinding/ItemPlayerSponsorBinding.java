/*
 * Binds item_player_sponsor: a RelativeLayout root with a sponsor text view, a
 * HorizontalScrollView and a LinearLayout for logos. inflate builds the tree and hands the root to
 * bind, which requires all three views and throws a NullPointerException naming the first one
 * missing. Nothing is added to sponsorLogos here; the logo views come from callers.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class ItemPlayerSponsorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Logo views should be added to this LinearLayout and not to sponsorLogosScroll, because a
   * HorizontalScrollView throws when given more than one direct child.
   */
  @NonNull
  public final LinearLayout sponsorLogos;

  @NonNull
  public final HorizontalScrollView sponsorLogosScroll;

  @NonNull
  public final AppCompatTextView sponsorText;

  private ItemPlayerSponsorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout sponsorLogos, @NonNull HorizontalScrollView sponsorLogosScroll,
      @NonNull AppCompatTextView sponsorText) {
    this.rootView = rootView;
    this.sponsorLogos = sponsorLogos;
    this.sponsorLogosScroll = sponsorLogosScroll;
    this.sponsorText = sponsorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves the root's layout attributes; attaching is done below so bind receives
    // the RelativeLayout itself.
    View root = inflater.inflate(R.layout.item_player_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerSponsorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in the order sponsor_logos, sponsor_logos_scroll, sponsor_text, and id is
    // set before each, so a break leaves the failing id for the message.
    missingId: {
      id = R.id.sponsor_logos;
      LinearLayout sponsorLogos = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogos == null) {
        break missingId;
      }

      id = R.id.sponsor_logos_scroll;
      HorizontalScrollView sponsorLogosScroll = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogosScroll == null) {
        break missingId;
      }

      id = R.id.sponsor_text;
      AppCompatTextView sponsorText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorText == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after all three lookups, so a wrong root
      // type gives a ClassCastException and not the missing-view error.
      return new ItemPlayerSponsorBinding((RelativeLayout) rootView, sponsorLogos,
          sponsorLogosScroll, sponsorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
