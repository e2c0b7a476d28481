/*
 * Gives typed access to the views of the activity_share_dialog layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads end in bind, and callers holding an already inflated
 * root can call bind directly. bind looks up each of the twelve child views by id. It builds the
 * binding only when all twelve are found; otherwise it throws, naming the first id that is
 * missing. Every field is final, so one binding always refers to the same views of one view tree.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

/**
 * View binding for activity_share_dialog: the card captured as the shared image (fixture,
 * predicted score, predicted line-up), with close and share buttons.
 */
public final class ActivityShareDialogBinding implements ViewBinding {
  /**
   * The layout's own root, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final AppCompatImageView lineupDialogAwayCrest;

  @NonNull
  public final AppCompatTextView lineupDialogAwayScore;

  @NonNull
  public final AppCompatImageButton lineupDialogClose;

  @NonNull
  public final AppCompatImageView lineupDialogCompetition;

  @NonNull
  public final AppCompatTextView lineupDialogDate;

  @NonNull
  public final AppCompatImageView lineupDialogHomeCrest;

  @NonNull
  public final AppCompatTextView lineupDialogHomeScore;

  @NonNull
  public final LinearLayoutCompat lineupDialogLineupContainer;

  @NonNull
  public final AppCompatTextView lineupDialogLocation;

  @NonNull
  public final RecyclerView lineupRecycler;

  @NonNull
  public final LinearLayoutCompat shareImageContainer;

  /**
   * Private, so bind is the only way to get an instance; it only stores views that bind has
   * already checked for null.
   */
  private ActivityShareDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonShare,
      @NonNull AppCompatImageView lineupDialogAwayCrest,
      @NonNull AppCompatTextView lineupDialogAwayScore,
      @NonNull AppCompatImageButton lineupDialogClose,
      @NonNull AppCompatImageView lineupDialogCompetition,
      @NonNull AppCompatTextView lineupDialogDate,
      @NonNull AppCompatImageView lineupDialogHomeCrest,
      @NonNull AppCompatTextView lineupDialogHomeScore,
      @NonNull LinearLayoutCompat lineupDialogLineupContainer,
      @NonNull AppCompatTextView lineupDialogLocation,
      @NonNull RecyclerView lineupRecycler,
      @NonNull LinearLayoutCompat shareImageContainer) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.lineupDialogAwayCrest = lineupDialogAwayCrest;
    this.lineupDialogAwayScore = lineupDialogAwayScore;
    this.lineupDialogClose = lineupDialogClose;
    this.lineupDialogCompetition = lineupDialogCompetition;
    this.lineupDialogDate = lineupDialogDate;
    this.lineupDialogHomeCrest = lineupDialogHomeCrest;
    this.lineupDialogHomeScore = lineupDialogHomeScore;
    this.lineupDialogLineupContainer = lineupDialogLineupContainer;
    this.lineupDialogLocation = lineupDialogLocation;
    this.lineupRecycler = lineupRecycler;
    this.shareImageContainer = shareImageContainer;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers need no cast to use it
   * as a LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand, so the view handed to
   * bind is the layout root and not the parent.
   */
  @NonNull
  public static ActivityShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_dialog, parent, false);
    // A null parent combined with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, from button_share through share_image_container, so a layout that
   * lacks several views reports only the earliest one in that order.
   */
  @NonNull
  public static ActivityShareDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null instead of throwing in place, so all
    // failures share the single error path after the block.
    missingId: {
      id = R.id.button_share;
      MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.lineup_dialog_away_crest;
      AppCompatImageView lineupDialogAwayCrest = ViewBindings.findChildViewById(rootView, id);
      if (lineupDialogAwayCrest == null) {
        break missingId;
      }

      id = R.id.lineup_dialog_away_score;
      AppCompatTextView lineupDialogAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (lineupDialogAwayScore == null) {
        break missingId;
      }

      id = R.id.lineup_dialog_close;
      AppCompatImageButton lineupDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (lineupDialogClose == null) {
        break missingId;
      }

      id = R.id.lineup_dialog_competition;
      AppCompatImageView lineupDialogCompetition = ViewBindings.findChildViewById(rootView, id);
      if (lineupDialogCompetition == null) {
        break missingId;
      }

      id = R.id.lineup_dialog_date;
      AppCompatTextView lineupDialogDate = ViewBindings.findChildViewById(rootView, id);
      if (lineupDialogDate == null) {
        break missingId;
      }

      id = R.id.lineup_dialog_home_crest;
      AppCompatImageView lineupDialogHomeCrest = ViewBindings.findChildViewById(rootView, id);
      if (lineupDialogHomeCrest == null) {
        break missingId;
      }

      id = R.id.lineup_dialog_home_score;
      AppCompatTextView lineupDialogHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (lineupDialogHomeScore == null) {
        break missingId;
      }

      id = R.id.lineup_dialog_lineup_container;
      LinearLayoutCompat lineupDialogLineupContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineupDialogLineupContainer == null) {
        break missingId;
      }

      id = R.id.lineup_dialog_location;
      AppCompatTextView lineupDialogLocation = ViewBindings.findChildViewById(rootView, id);
      if (lineupDialogLocation == null) {
        break missingId;
      }

      id = R.id.lineup_recycler;
      RecyclerView lineupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecycler == null) {
        break missingId;
      }

      id = R.id.share_image_container;
      LinearLayoutCompat shareImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareImageContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; a root of another type throws
      // ClassCastException here even when every id was found.
      return new ActivityShareDialogBinding((LinearLayoutCompat) rootView, buttonShare,
          lineupDialogAwayCrest, lineupDialogAwayScore, lineupDialogClose, lineupDialogCompetition,
          lineupDialogDate, lineupDialogHomeCrest, lineupDialogHomeScore,
          lineupDialogLineupContainer, lineupDialogLocation, lineupRecycler, shareImageContainer);
    }
    // Turns the numeric id into its full resource name; for a missing share button the message
    // ends in io.velbetia.gamechanger:id/button_share.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
