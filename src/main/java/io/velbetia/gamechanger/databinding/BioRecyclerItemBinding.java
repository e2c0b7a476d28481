/*
 * Wraps the player biography list item: a RelativeLayout root holding texts for biography, date of
 * birth, joined, nationality and position, each with its own LinearLayout container. It also holds
 * two sponsor images, a WebView, a socials section with its own RecyclerView, and a progress bar
 * inside a container. inflate turns the layout into views and passes the root to bind, which
 * resolves all twenty children in a fixed order. The binding is all-or-nothing: if any one id is
 * absent, bind throws a NullPointerException naming it and returns no partial binding. Callers
 * reach each view through the public final fields.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class BioRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each fact text and its matching container are found independently by id; the binding does not
   * check that a text view actually sits inside its container.
   */
  @NonNull
  public final AppCompatTextView playerBioBiography;

  @NonNull
  public final LinearLayout playerBioBiographyContainer;

  @NonNull
  public final LinearLayout playerBioContainer;

  @NonNull
  public final AppCompatTextView playerBioDob;

  @NonNull
  public final LinearLayout playerBioDobContainer;

  @NonNull
  public final AppCompatTextView playerBioJoined;

  @NonNull
  public final LinearLayout playerBioJoinedContainer;

  @NonNull
  public final AppCompatTextView playerBioNationality;

  @NonNull
  public final LinearLayout playerBioNationalityContainer;

  @NonNull
  public final AppCompatTextView playerBioPosition;

  @NonNull
  public final LinearLayout playerBioPositionContainer;

  @NonNull
  public final AppCompatImageView playerBioSponsor1;

  @NonNull
  public final AppCompatImageView playerBioSponsor2;

  @NonNull
  public final LinearLayout playerBioSponsorsContainer;

  /**
   * The WebView is held beside the plain biography text view; the binding itself loads nothing
   * into it.
   */
  @NonNull
  public final WebView playerBioWebView;

  @NonNull
  public final LinearLayout playerSocialsContainer;

  /**
   * Nested list for the socials section. The binding sets no adapter or layout manager, so
   * whatever uses this item has to supply them before the list shows anything.
   */
  @NonNull
  public final RecyclerView playerSocialsRecyclerView;

  /**
   * The progress bar and its container are separate fields, and the binding leaves the visibility
   * of both to callers.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final AppCompatTextView socialsLabel;

  private BioRecyclerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView playerBioBiography,
      @NonNull LinearLayout playerBioBiographyContainer,
      @NonNull LinearLayout playerBioContainer, @NonNull AppCompatTextView playerBioDob,
      @NonNull LinearLayout playerBioDobContainer, @NonNull AppCompatTextView playerBioJoined,
      @NonNull LinearLayout playerBioJoinedContainer,
      @NonNull AppCompatTextView playerBioNationality,
      @NonNull LinearLayout playerBioNationalityContainer,
      @NonNull AppCompatTextView playerBioPosition,
      @NonNull LinearLayout playerBioPositionContainer,
      @NonNull AppCompatImageView playerBioSponsor1, @NonNull AppCompatImageView playerBioSponsor2,
      @NonNull LinearLayout playerBioSponsorsContainer, @NonNull WebView playerBioWebView,
      @NonNull LinearLayout playerSocialsContainer,
      @NonNull RecyclerView playerSocialsRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressContainer, @NonNull AppCompatTextView socialsLabel) {
    // Fields are assigned once and are final, so binding a different view means calling bind again
    // and getting a new object.
    this.rootView = rootView;
    this.playerBioBiography = playerBioBiography;
    this.playerBioBiographyContainer = playerBioBiographyContainer;
    this.playerBioContainer = playerBioContainer;
    this.playerBioDob = playerBioDob;
    this.playerBioDobContainer = playerBioDobContainer;
    this.playerBioJoined = playerBioJoined;
    this.playerBioJoinedContainer = playerBioJoinedContainer;
    this.playerBioNationality = playerBioNationality;
    this.playerBioNationalityContainer = playerBioNationalityContainer;
    this.playerBioPosition = playerBioPosition;
    this.playerBioPositionContainer = playerBioPositionContainer;
    this.playerBioSponsor1 = playerBioSponsor1;
    this.playerBioSponsor2 = playerBioSponsor2;
    this.playerBioSponsorsContainer = playerBioSponsorsContainer;
    this.playerBioWebView = playerBioWebView;
    this.playerSocialsContainer = playerSocialsContainer;
    this.playerSocialsRecyclerView = playerSocialsRecyclerView;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.socialsLabel = socialsLabel;
  }

  /**
   * This root is the view to hand to a RecyclerView holder or a parent; every child field was
   * found within it by bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BioRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BioRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bio_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BioRecyclerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and when several ids are missing only the first in this
    // sequence is reported. For example, if both the position text and the web view are absent,
    // the error names the position text's id.
    missingId: {
      id = R.id.player_bio_biography;
      AppCompatTextView playerBioBiography = ViewBindings.findChildViewById(rootView, id);
      if (playerBioBiography == null) {
        break missingId;
      }

      id = R.id.player_bio_biography_container;
      LinearLayout playerBioBiographyContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerBioBiographyContainer == null) {
        break missingId;
      }

      id = R.id.player_bio_container;
      LinearLayout playerBioContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerBioContainer == null) {
        break missingId;
      }

      id = R.id.player_bio_dob;
      AppCompatTextView playerBioDob = ViewBindings.findChildViewById(rootView, id);
      if (playerBioDob == null) {
        break missingId;
      }

      id = R.id.player_bio_dob_container;
      LinearLayout playerBioDobContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerBioDobContainer == null) {
        break missingId;
      }

      id = R.id.player_bio_joined;
      AppCompatTextView playerBioJoined = ViewBindings.findChildViewById(rootView, id);
      if (playerBioJoined == null) {
        break missingId;
      }

      id = R.id.player_bio_joined_container;
      LinearLayout playerBioJoinedContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerBioJoinedContainer == null) {
        break missingId;
      }

      id = R.id.player_bio_nationality;
      AppCompatTextView playerBioNationality = ViewBindings.findChildViewById(rootView, id);
      if (playerBioNationality == null) {
        break missingId;
      }

      id = R.id.player_bio_nationality_container;
      LinearLayout playerBioNationalityContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerBioNationalityContainer == null) {
        break missingId;
      }

      id = R.id.player_bio_position;
      AppCompatTextView playerBioPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerBioPosition == null) {
        break missingId;
      }

      id = R.id.player_bio_position_container;
      LinearLayout playerBioPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerBioPositionContainer == null) {
        break missingId;
      }

      id = R.id.player_bio_sponsor_1;
      AppCompatImageView playerBioSponsor1 = ViewBindings.findChildViewById(rootView, id);
      if (playerBioSponsor1 == null) {
        break missingId;
      }

      id = R.id.player_bio_sponsor_2;
      AppCompatImageView playerBioSponsor2 = ViewBindings.findChildViewById(rootView, id);
      if (playerBioSponsor2 == null) {
        break missingId;
      }

      id = R.id.player_bio_sponsors_container;
      LinearLayout playerBioSponsorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerBioSponsorsContainer == null) {
        break missingId;
      }

      id = R.id.player_bio_web_view;
      WebView playerBioWebView = ViewBindings.findChildViewById(rootView, id);
      if (playerBioWebView == null) {
        break missingId;
      }

      id = R.id.player_socials_container;
      LinearLayout playerSocialsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerSocialsContainer == null) {
        break missingId;
      }

      id = R.id.player_socials_recycler_view;
      RecyclerView playerSocialsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playerSocialsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.socials_label;
      AppCompatTextView socialsLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialsLabel == null) {
        break missingId;
      }

      // The lookups above never check the root's type. A root that is not a RelativeLayout passes
      // them all and fails only here, with ClassCastException.
      return new BioRecyclerItemBinding((RelativeLayout) rootView, playerBioBiography,
          playerBioBiographyContainer, playerBioContainer, playerBioDob, playerBioDobContainer,
          playerBioJoined, playerBioJoinedContainer, playerBioNationality,
          playerBioNationalityContainer, playerBioPosition, playerBioPositionContainer,
          playerBioSponsor1, playerBioSponsor2, playerBioSponsorsContainer, playerBioWebView,
          playerSocialsContainer, playerSocialsRecyclerView, progressBar, progressContainer,
          socialsLabel);
    }
    // Reached only by a break, so id still holds the constant of the failed lookup.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
