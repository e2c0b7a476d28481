/*
 * Wraps the item_player_header_pro layout so callers reach its sixteen child views through fields
 * instead of repeated lookups. inflate builds the view tree, optionally adds it to a parent, and
 * passes the root to bind. bind finds each child by id and stores it, with the ConstraintLayout
 * root, in final fields. bind fails fast: the first required view it cannot find aborts the
 * binding with a NullPointerException naming that resource, so a half-filled binding never exists.
 * An instance holds nothing but these view references.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class ItemPlayerHeaderProBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a ConstraintLayout only because bind casts the view it receives, so
   * a layout whose top element is another type fails in bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView age;

  /**
   * The header labels (ageHeader, countryHeader, dateJoinedHeader) are required just like the
   * value views, so removing a label from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatTextView ageHeader;

  @NonNull
  public final AppCompatTextView country;

  @NonNull
  public final AppCompatTextView countryHeader;

  @NonNull
  public final AppCompatTextView dateJoined;

  @NonNull
  public final AppCompatTextView dateJoinedHeader;

  @NonNull
  public final MaterialCardView flagContainer;

  @NonNull
  public final SVGImageView flagSvg;

  @NonNull
  public final MaterialButton kitsButton;

  @NonNull
  public final AppCompatTextView playerFirstName;

  @NonNull
  public final AppCompatImageView playerImage;

  /**
   * Bound alongside playerImage and required just as that view is, so the layout must contain both
   * the image view and the Lottie view.
   */
  @NonNull
  public final LottieAnimationView playerImageLottieAnimation;

  @NonNull
  public final AppCompatTextView playerLastName;

  @NonNull
  public final AppCompatTextView playerPosition;

  /**
   * bind only locates this ComposeView; it shows nothing until a caller sets its content.
   */
  @NonNull
  public final ComposeView proPlayerProfileStorytellerStoryRow;

  @NonNull
  public final AppCompatTextView shirtNumber;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; the constructor only stores references.
   */
  private ItemPlayerHeaderProBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView age, @NonNull AppCompatTextView ageHeader,
      @NonNull AppCompatTextView country, @NonNull AppCompatTextView countryHeader,
      @NonNull AppCompatTextView dateJoined, @NonNull AppCompatTextView dateJoinedHeader,
      @NonNull MaterialCardView flagContainer, @NonNull SVGImageView flagSvg,
      @NonNull MaterialButton kitsButton, @NonNull AppCompatTextView playerFirstName,
      @NonNull AppCompatImageView playerImage,
      @NonNull LottieAnimationView playerImageLottieAnimation,
      @NonNull AppCompatTextView playerLastName, @NonNull AppCompatTextView playerPosition,
      @NonNull ComposeView proPlayerProfileStorytellerStoryRow,
      @NonNull AppCompatTextView shirtNumber) {
    this.rootView = rootView;
    this.age = age;
    this.ageHeader = ageHeader;
    this.country = country;
    this.countryHeader = countryHeader;
    this.dateJoined = dateJoined;
    this.dateJoinedHeader = dateJoinedHeader;
    this.flagContainer = flagContainer;
    this.flagSvg = flagSvg;
    this.kitsButton = kitsButton;
    this.playerFirstName = playerFirstName;
    this.playerImage = playerImage;
    this.playerImageLottieAnimation = playerImageLottieAnimation;
    this.playerLastName = playerLastName;
    this.playerPosition = playerPosition;
    this.proPlayerProfileStorytellerStoryRow = proPlayerProfileStorytellerStoryRow;
    this.shirtNumber = shirtNumber;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; without one, the root's layout attributes from XML cannot become
   * LayoutParams, so they must come from wherever the view is later added.
   */
  @NonNull
  public static ItemPlayerHeaderProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerHeaderProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's XML layout attributes are resolved against it;
    // attachToRoot stays false so inflate returns the inflated root and not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.item_player_header_pro, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in declaration order and returns a binding only if all sixteen are
   * present; the first absent id ends the search.
   */
  @NonNull
  public static ItemPlayerHeaderProBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id before searching, so after any break id is exactly the id that failed;
    // for example, if kitsButton is absent, the first eight lookups succeed, id is
    // R.id.kitsButton, and the message names that entry even if later views are also missing.
    missingId: {
      id = R.id.age;
      AppCompatTextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.ageHeader;
      AppCompatTextView ageHeader = ViewBindings.findChildViewById(rootView, id);
      if (ageHeader == null) {
        break missingId;
      }

      id = R.id.country;
      AppCompatTextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countryHeader;
      AppCompatTextView countryHeader = ViewBindings.findChildViewById(rootView, id);
      if (countryHeader == null) {
        break missingId;
      }

      id = R.id.dateJoined;
      AppCompatTextView dateJoined = ViewBindings.findChildViewById(rootView, id);
      if (dateJoined == null) {
        break missingId;
      }

      id = R.id.dateJoinedHeader;
      AppCompatTextView dateJoinedHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateJoinedHeader == null) {
        break missingId;
      }

      id = R.id.flag_container;
      MaterialCardView flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.flag_svg;
      SVGImageView flagSvg = ViewBindings.findChildViewById(rootView, id);
      if (flagSvg == null) {
        break missingId;
      }

      id = R.id.kitsButton;
      MaterialButton kitsButton = ViewBindings.findChildViewById(rootView, id);
      if (kitsButton == null) {
        break missingId;
      }

      id = R.id.playerFirstName;
      AppCompatTextView playerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (playerFirstName == null) {
        break missingId;
      }

      id = R.id.playerImage;
      AppCompatImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerImageLottieAnimation;
      LottieAnimationView playerImageLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (playerImageLottieAnimation == null) {
        break missingId;
      }

      id = R.id.playerLastName;
      AppCompatTextView playerLastName = ViewBindings.findChildViewById(rootView, id);
      if (playerLastName == null) {
        break missingId;
      }

      id = R.id.playerPosition;
      AppCompatTextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      id = R.id.pro_player_profile_storyteller_story_row;
      ComposeView proPlayerProfileStorytellerStoryRow = ViewBindings.findChildViewById(rootView, id);
      if (proPlayerProfileStorytellerStoryRow == null) {
        break missingId;
      }

      id = R.id.shirtNumber;
      AppCompatTextView shirtNumber = ViewBindings.findChildViewById(rootView, id);
      if (shirtNumber == null) {
        break missingId;
      }

      // The root's type is first checked here: a root of the wrong type passes all lookups and
      // then fails with ClassCastException rather than with the missing-view message.
      return new ItemPlayerHeaderProBinding((ConstraintLayout) rootView, age, ageHeader, country,
          countryHeader, dateJoined, dateJoinedHeader, flagContainer, flagSvg, kitsButton,
          playerFirstName, playerImage, playerImageLottieAnimation, playerLastName, playerPosition,
          proPlayerProfileStorytellerStoryRow, shirtNumber);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // points at the exact layout id to look for.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
