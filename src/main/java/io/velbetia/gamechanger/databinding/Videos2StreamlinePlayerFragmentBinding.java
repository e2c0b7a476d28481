/*
 * Holds typed references to every required view of the videos2_streamline_player_fragment layout,
 * rooted at a RelativeLayout. These are a media3 PlayerView with a progress bar, an error card
 * with title and text, and login and subscribe buttons with a prompt covered by a ConstraintLayout
 * Group. inflate creates the tree without attaching, attaches it by hand if asked, then calls
 * bind. bind checks ten ids in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class Videos2StreamlinePlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonSubscribe;

  @NonNull
  public final View divider;

  /**
   * A Group holds no views of its own; changing its visibility applies to the views it references
   * in the layout.
   */
  @NonNull
  public final Group loginGroup;

  @NonNull
  public final MaterialCardView playerErrorContainer;

  @NonNull
  public final TextView playerErrorText;

  @NonNull
  public final TextView playerErrorTitle;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView promptLogin;

  private Videos2StreamlinePlayerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonLogin, @NonNull MaterialButton buttonSubscribe,
      @NonNull View divider, @NonNull Group loginGroup,
      @NonNull MaterialCardView playerErrorContainer, @NonNull TextView playerErrorText,
      @NonNull TextView playerErrorTitle, @NonNull PlayerView playerView,
      @NonNull ProgressBar progress, @NonNull TextView promptLogin) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonSubscribe = buttonSubscribe;
    this.divider = divider;
    this.loginGroup = loginGroup;
    this.playerErrorContainer = playerErrorContainer;
    this.playerErrorText = playerErrorText;
    this.playerErrorTitle = playerErrorTitle;
    this.playerView = playerView;
    this.progress = progress;
    this.promptLogin = promptLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2StreamlinePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2StreamlinePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled after inflation so bind gets the inflated root, not the parent. Passing
    // true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.videos2_streamline_player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2StreamlinePlayerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id holding the missing id. The order of checks decides
    // which id is reported when several are absent: with both button_login and prompt_login gone,
    // button_login is named.
    missingId: {
      id = R.id.button_login;
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_subscribe;
      MaterialButton buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.login_group;
      // The Group is looked up like any other child and must be present, or bind throws.
      Group loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.player_error_container;
      MaterialCardView playerErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorContainer == null) {
        break missingId;
      }

      id = R.id.player_error_text;
      TextView playerErrorText = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorText == null) {
        break missingId;
      }

      id = R.id.player_error_title;
      TextView playerErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      // PlayerView comes from androidx.media3.ui, so any code that uses this field works with the
      // media3 player API.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.prompt_login;
      TextView promptLogin = ViewBindings.findChildViewById(rootView, id);
      if (promptLogin == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout root; any other root type throws ClassCastException.
      return new Videos2StreamlinePlayerFragmentBinding((RelativeLayout) rootView, buttonLogin,
          buttonSubscribe, divider, loginGroup, playerErrorContainer, playerErrorText,
          playerErrorTitle, playerView, progress, promptLogin);
    }
    // Reached only through a break, so id is always the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
