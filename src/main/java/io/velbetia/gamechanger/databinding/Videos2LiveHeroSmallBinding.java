/*
 * Wraps one inflated hero card whose root is a LinearLayout and holds typed references to its six
 * children. Both inflate overloads inflate the layout and pass the root to bind. bind looks each
 * child up by id once and builds the binding, so callers read the public fields instead of
 * searching the view tree again. If the layout lacks any of the six ids, bind throws, so the
 * layout and this class must keep the same ids.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_live_hero_small.
 */
public final class Videos2LiveHeroSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final RelativeLayout watchContainer;

  @NonNull
  public final RelativeLayout listenContainer;

  /**
   * Private so that instances come only from bind, after every reference has been found.
   */
  private Videos2LiveHeroSmallBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView title, @NonNull AppCompatTextView description, @NonNull AppCompatTextView more, @NonNull RelativeLayout watchContainer, @NonNull RelativeLayout listenContainer) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.title = title;
    this.description = description;
    this.more = more;
    this.watchContainer = watchContainer;
    this.listenContainer = listenContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LiveHeroSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are ignored, because there is no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LiveHeroSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params of the parent's type. Attaching is done
    // by hand, so bind receives the card's root rather than the parent.
    View root = inflater.inflate(R.layout.videos2_live_hero_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LiveHeroSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was not found.
    missingId: {
      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatTextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.watch_container;
      RelativeLayout watchContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchContainer == null) {
        break missingId;
      }

      id = R.id.listen_container;
      RelativeLayout listenContainer = ViewBindings.findChildViewById(rootView, id);
      if (listenContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new Videos2LiveHeroSmallBinding((LinearLayout) rootView, thumbnail, title, description, more, watchContainer, listenContainer);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
