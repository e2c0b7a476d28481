/*
 * Resolves the quiz summary layout into a final-score text view, a share text view and a share
 * card container. bind looks up the three ids in that order and returns a binding only when all
 * exist; otherwise it throws naming the first missing one.
 */
package com.torsano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torsano.R;

/**
 * Typed handle to the views of R.layout.storyteller_quiz_ui_summary.
 */
public final class StorytellerQuizUiSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout root must keep that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView storytellerQuizFinalScore;

  @NonNull
  public final AppCompatTextView storytellerQuizShare;

  @NonNull
  public final CardView storytellerQuizSummaryShareContainer;

  /**
   * Private; only bind constructs instances.
   */
  private StorytellerQuizUiSummaryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView storytellerQuizFinalScore, @NonNull AppCompatTextView storytellerQuizShare, @NonNull CardView storytellerQuizSummaryShareContainer) {
    this.rootView = rootView;
    this.storytellerQuizFinalScore = storytellerQuizFinalScore;
    this.storytellerQuizShare = storytellerQuizShare;
    this.storytellerQuizSummaryShareContainer = storytellerQuizSummaryShareContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorytellerQuizUiSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorytellerQuizUiSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout root comes back instead of the parent; the
    // root is attached by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.storyteller_quiz_ui_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorytellerQuizUiSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // If the share text and the share card are both absent, the error names only the share text,
    // as it is checked first.
    missingId: {
      id = R.id.storyteller_quiz_final_score;
      AppCompatTextView storytellerQuizFinalScore = ViewBindings.findChildViewById(rootView, id);
      if (storytellerQuizFinalScore == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_share;
      AppCompatTextView storytellerQuizShare = ViewBindings.findChildViewById(rootView, id);
      if (storytellerQuizShare == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_summary_share_container;
      CardView storytellerQuizSummaryShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (storytellerQuizSummaryShareContainer == null) {
        break missingId;
      }

      return new StorytellerQuizUiSummaryBinding((LinearLayout) rootView, storytellerQuizFinalScore, storytellerQuizShare, storytellerQuizSummaryShareContainer);
    }
    // getResourceName gives the "package:type/entry" name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
