/*
 * Resolves the quiz question layout into fourteen typed references: four answer cards, four answer
 * options each wrapped in its own nested binding, four spacers and two footer text views. bind is
 * the single place lookups happen; both inflate overloads funnel into it, and it either returns a
 * binding with every reference set or throws naming the first missing id. Nested option bindings
 * are built during the same pass, so a missing view inside an option layout surfaces from this
 * bind as well.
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
 * Typed handle to the views of R.layout.storyteller_quiz_ui_text.
 */
public final class QuestionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout, so the layout root must
   * stay that type or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView answerCard1;

  @NonNull
  public final CardView answerCard2;

  @NonNull
  public final CardView answerCard3;

  @NonNull
  public final CardView answerCard4;

  /**
   * These four hold bindings rather than views; the option's view itself is reached through its
   * getRoot.
   */
  @NonNull
  public final StorytellerQuizUiTextOptionBinding answerItem1;

  @NonNull
  public final StorytellerQuizUiTextOptionBinding answerItem2;

  @NonNull
  public final StorytellerQuizUiTextOptionBinding answerItem3;

  @NonNull
  public final StorytellerQuizUiTextOptionBinding answerItem4;

  @NonNull
  public final View spacer1;

  @NonNull
  public final View spacer2;

  @NonNull
  public final View spacer3;

  @NonNull
  public final View spacer4;

  @NonNull
  public final AppCompatTextView storytellerQuizFooterQuestionCount;

  @NonNull
  public final AppCompatTextView storytellerQuizFooterQuestionCountOf;

  private QuestionBinding(@NonNull LinearLayout rootView, @NonNull CardView answerCard1, @NonNull CardView answerCard2, @NonNull CardView answerCard3, @NonNull CardView answerCard4, @NonNull StorytellerQuizUiTextOptionBinding answerItem1, @NonNull StorytellerQuizUiTextOptionBinding answerItem2, @NonNull StorytellerQuizUiTextOptionBinding answerItem3, @NonNull StorytellerQuizUiTextOptionBinding answerItem4, @NonNull View spacer1, @NonNull View spacer2, @NonNull View spacer3, @NonNull View spacer4, @NonNull AppCompatTextView storytellerQuizFooterQuestionCount, @NonNull AppCompatTextView storytellerQuizFooterQuestionCountOf) {
    this.rootView = rootView;
    this.answerCard1 = answerCard1;
    this.answerCard2 = answerCard2;
    this.answerCard3 = answerCard3;
    this.answerCard4 = answerCard4;
    this.answerItem1 = answerItem1;
    this.answerItem2 = answerItem2;
    this.answerItem3 = answerItem3;
    this.answerItem4 = answerItem4;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
    this.spacer4 = spacer4;
    this.storytellerQuizFooterQuestionCount = storytellerQuizFooterQuestionCount;
    this.storytellerQuizFooterQuestionCountOf = storytellerQuizFooterQuestionCountOf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: nothing is attached and no parent LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root instead of the parent;
    // the view is attached afterwards by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.storyteller_quiz_ui_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Lookup order decides which id is reported: cards first, then options, spacers and footer
    // texts, so a layout missing both answer card 4 and a spacer reports the card.
    missingId: {
      id = R.id.storyteller_quiz_answer_1_container;
      CardView answerCard1 = ViewBindings.findChildViewById(rootView, id);
      if (answerCard1 == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_answer_2_container;
      CardView answerCard2 = ViewBindings.findChildViewById(rootView, id);
      if (answerCard2 == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_answer_3_container;
      CardView answerCard3 = ViewBindings.findChildViewById(rootView, id);
      if (answerCard3 == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_answer_4_container;
      CardView answerCard4 = ViewBindings.findChildViewById(rootView, id);
      if (answerCard4 == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_answer_1;
      // Found as a plain View, then passed to the option binding's bind, which looks up the
      // option's own four children under it and casts it to FrameLayout; a missing child there
      // throws with that child's id, not this one.
      View answerItem1 = ViewBindings.findChildViewById(rootView, id);
      if (answerItem1 == null) {
        break missingId;
      }
      StorytellerQuizUiTextOptionBinding binding_answerItem1 = StorytellerQuizUiTextOptionBinding.bind(answerItem1);

      id = R.id.storyteller_quiz_answer_2;
      View answerItem2 = ViewBindings.findChildViewById(rootView, id);
      if (answerItem2 == null) {
        break missingId;
      }
      StorytellerQuizUiTextOptionBinding binding_answerItem2 = StorytellerQuizUiTextOptionBinding.bind(answerItem2);

      id = R.id.storyteller_quiz_answer_3;
      View answerItem3 = ViewBindings.findChildViewById(rootView, id);
      if (answerItem3 == null) {
        break missingId;
      }
      StorytellerQuizUiTextOptionBinding binding_answerItem3 = StorytellerQuizUiTextOptionBinding.bind(answerItem3);

      id = R.id.storyteller_quiz_answer_4;
      View answerItem4 = ViewBindings.findChildViewById(rootView, id);
      if (answerItem4 == null) {
        break missingId;
      }
      StorytellerQuizUiTextOptionBinding binding_answerItem4 = StorytellerQuizUiTextOptionBinding.bind(answerItem4);

      // Spacers are bound as plain Views, so any view type in the layout satisfies them.
      id = R.id.storyteller_quiz_space_1;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_space_2;
      View spacer2 = ViewBindings.findChildViewById(rootView, id);
      if (spacer2 == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_space_3;
      View spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_space_4;
      View spacer4 = ViewBindings.findChildViewById(rootView, id);
      if (spacer4 == null) {
        break missingId;
      }

      // The two footer texts are checked last; each found view must be an AppCompatTextView, as
      // the typed assignment casts it.
      id = R.id.storyteller_quiz_footer_question_count;
      AppCompatTextView storytellerQuizFooterQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (storytellerQuizFooterQuestionCount == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_footer_question_count_of;
      AppCompatTextView storytellerQuizFooterQuestionCountOf = ViewBindings.findChildViewById(rootView, id);
      if (storytellerQuizFooterQuestionCountOf == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeeded; the option bindings, not their raw
      // views, go to the constructor.
      return new QuestionBinding((LinearLayout) rootView, answerCard1, answerCard2, answerCard3, answerCard4, binding_answerItem1, binding_answerItem2, binding_answerItem3, binding_answerItem4, spacer1, spacer2, spacer3, spacer4, storytellerQuizFooterQuestionCount, storytellerQuizFooterQuestionCountOf);
    }
    // The id left by the last assignment before the break is the one named; getResourceName turns
    // it into "package:type/entry" text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
