/*
 * Binds the player bio layout, a ConstraintLayout root that holds the biography text and its
 * container, a WebView, a quote icon and text, a read-more MaterialButton and a section title. The
 * inflate overloads build R.layout.item_player_bio and call bind, which looks up the seven
 * children by id in a fixed order and passes them with the root to the private constructor. A
 * missing id stops bind with an exception naming it.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class ItemPlayerBioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView playerBioBiography;

  @NonNull
  public final ConstraintLayout playerBioBiographyContainer;

  /**
   * Not a separate view: bind stores the cast root here, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout playerBioRoot;

  /**
   * The WebView is required by bind like every other child, even when a screen only uses the plain
   * biography text.
   */
  @NonNull
  public final WebView playerBioWebView;

  @NonNull
  public final AppCompatImageView quoteIcon;

  @NonNull
  public final AppCompatTextView quoteText;

  @NonNull
  public final MaterialButton readMoreButton;

  @NonNull
  public final AppCompatTextView sectionTitle;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private ItemPlayerBioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView playerBioBiography,
      @NonNull ConstraintLayout playerBioBiographyContainer,
      @NonNull ConstraintLayout playerBioRoot, @NonNull WebView playerBioWebView,
      @NonNull AppCompatImageView quoteIcon, @NonNull AppCompatTextView quoteText,
      @NonNull MaterialButton readMoreButton, @NonNull AppCompatTextView sectionTitle) {
    this.rootView = rootView;
    this.playerBioBiography = playerBioBiography;
    this.playerBioBiographyContainer = playerBioBiographyContainer;
    this.playerBioRoot = playerBioRoot;
    this.playerBioWebView = playerBioWebView;
    this.quoteIcon = quoteIcon;
    this.quoteText = quoteText;
    this.readMoreButton = readMoreButton;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from it; the attaching
    // step below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerBioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned just before its lookup, so a break leaves the missing child's id in id.
    missingId: {
      id = R.id.playerBioBiography;
      AppCompatTextView playerBioBiography = ViewBindings.findChildViewById(rootView, id);
      if (playerBioBiography == null) {
        break missingId;
      }

      id = R.id.playerBioBiographyContainer;
      ConstraintLayout playerBioBiographyContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerBioBiographyContainer == null) {
        break missingId;
      }

      // The root has no lookup because findChildViewById searches only below it. A root that is
      // not a ConstraintLayout throws ClassCastException at this point.
      ConstraintLayout playerBioRoot = (ConstraintLayout) rootView;

      id = R.id.playerBioWebView;
      WebView playerBioWebView = ViewBindings.findChildViewById(rootView, id);
      if (playerBioWebView == null) {
        break missingId;
      }

      id = R.id.quoteIcon;
      AppCompatImageView quoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (quoteIcon == null) {
        break missingId;
      }

      id = R.id.quoteText;
      AppCompatTextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.id.readMoreButton;
      MaterialButton readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      AppCompatTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned views.
      return new ItemPlayerBioBinding((ConstraintLayout) rootView, playerBioBiography,
          playerBioBiographyContainer, playerBioRoot, playerBioWebView, quoteIcon, quoteText,
          readMoreButton, sectionTitle);
    }
    // getResourceName turns the stored id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
