/*
 * Holds typed references to the six child views of one formation player layout: card and goal
 * icons, goal count, name, number and a circular picture. inflate builds the layout and hands the
 * root to bind. bind resolves the children in a fixed order and stops at the first one absent,
 * throwing an exception that names it. The root must be a LinearLayout, because bind casts it
 * after all six lookups succeed.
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.velbetia.gamechanger.R;

/**
 * A view binding class for the layout <code>pro_lineup_formation_player.xml</code>.
 */
public final class ProLineupFormationPlayerBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; it is not itself one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view binding field for the view <code>lineup_formation_item_card</code>.
   */
  @NonNull
  public final AppCompatImageView lineupFormationItemCard;
  /**
   * A view binding field for the view <code>lineup_formation_item_goal</code>.
   */
  @NonNull
  public final AppCompatImageView lineupFormationItemGoal;
  /**
   * A view binding field for the view <code>lineup_formation_item_goal_count</code>.
   */
  @NonNull
  public final AppCompatTextView lineupFormationItemGoalCount;
  /**
   * A view binding field for the view <code>lineup_formation_item_name</code>.
   */
  @NonNull
  public final AppCompatTextView lineupFormationItemName;
  /**
   * A view binding field for the view <code>lineup_formation_item_number</code>.
   */
  @NonNull
  public final AppCompatTextView lineupFormationItemNumber;
  /**
   * A view binding field for the view <code>lineup_formation_item_pic</code>.
   */
  @NonNull
  public final CircleImageView lineupFormationItemPic;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private ProLineupFormationPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView lineupFormationItemCard,
      @NonNull AppCompatImageView lineupFormationItemGoal,
      @NonNull AppCompatTextView lineupFormationItemGoalCount,
      @NonNull AppCompatTextView lineupFormationItemName,
      @NonNull AppCompatTextView lineupFormationItemNumber,
      @NonNull CircleImageView lineupFormationItemPic) {
    this.rootView = rootView;
    this.lineupFormationItemCard = lineupFormationItemCard;
    this.lineupFormationItemGoal = lineupFormationItemGoal;
    this.lineupFormationItemGoalCount = lineupFormationItemGoalCount;
    this.lineupFormationItemName = lineupFormationItemName;
    this.lineupFormationItemNumber = lineupFormationItemNumber;
    this.lineupFormationItemPic = lineupFormationItemPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProLineupFormationPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProLineupFormationPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done manually below when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_lineup_formation_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProLineupFormationPlayerBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress, so the error path after the labeled block can name
    // it.
    int id;
    missingId: {
      id = R.id.lineup_formation_item_card;
      // findChildViewById returns null when no descendant has this ID; the result is assigned to a
      // typed variable, so a view of another class under this ID throws ClassCastException.
      AppCompatImageView lineupFormationItemCard = ViewBindings.findChildViewById(rootView, id);
      if (lineupFormationItemCard == null) {
        break missingId;
      }

      id = R.id.lineup_formation_item_goal;
      AppCompatImageView lineupFormationItemGoal = ViewBindings.findChildViewById(rootView, id);
      if (lineupFormationItemGoal == null) {
        break missingId;
      }

      id = R.id.lineup_formation_item_goal_count;
      AppCompatTextView lineupFormationItemGoalCount = ViewBindings.findChildViewById(rootView, id);
      if (lineupFormationItemGoalCount == null) {
        break missingId;
      }

      id = R.id.lineup_formation_item_name;
      AppCompatTextView lineupFormationItemName = ViewBindings.findChildViewById(rootView, id);
      if (lineupFormationItemName == null) {
        break missingId;
      }

      id = R.id.lineup_formation_item_number;
      AppCompatTextView lineupFormationItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineupFormationItemNumber == null) {
        break missingId;
      }

      id = R.id.lineup_formation_item_pic;
      // The picture must be a CircleImageView or a subclass of it in the layout for this
      // assignment to succeed.
      CircleImageView lineupFormationItemPic = ViewBindings.findChildViewById(rootView, id);
      if (lineupFormationItemPic == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root is cast to LinearLayout
      // here, after the ID checks.
      return new ProLineupFormationPlayerBinding((LinearLayout) rootView,
          lineupFormationItemCard, lineupFormationItemGoal, lineupFormationItemGoalCount,
          lineupFormationItemName, lineupFormationItemNumber, lineupFormationItemPic);
    }
    // If lineup_formation_item_name is missing, for example, the card, goal and goal count lookups
    // have already passed and id holds R.id.lineup_formation_item_name, whose full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
