/*
 * Resolves one quiz answer option layout into a background view, the answer text and correct and
 * incorrect tag images. It is inflated or bound on its own, and QuestionBinding also binds it on
 * each of its four answer option views, so a missing child id here surfaces as an error from that
 * parent's bind too.
 */
package com.torsano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torsano.R;

/**
 * Typed handle to the views of R.layout.storyteller_quiz_ui_text_option.
 */
public final class StorytellerQuizUiTextOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to FrameLayout, so a parent layout
   * reusing this option must supply a FrameLayout view there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound as a plain View, so any view type in the layout satisfies it.
   */
  @NonNull
  public final View answerBackground;

  @NonNull
  public final AppCompatTextView answerText;

  @NonNull
  public final AppCompatImageView storytellerQuizCorrectTag;

  @NonNull
  public final AppCompatImageView storytellerQuizIncorrectTag;

  private StorytellerQuizUiTextOptionBinding(@NonNull FrameLayout rootView, @NonNull View answerBackground, @NonNull AppCompatTextView answerText, @NonNull AppCompatImageView storytellerQuizCorrectTag, @NonNull AppCompatImageView storytellerQuizIncorrectTag) {
    this.rootView = rootView;
    this.answerBackground = answerBackground;
    this.answerText = answerText;
    this.storytellerQuizCorrectTag = storytellerQuizCorrectTag;
    this.storytellerQuizIncorrectTag = storytellerQuizIncorrectTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorytellerQuizUiTextOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorytellerQuizUiTextOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the option's own root for bind;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.storyteller_quiz_ui_text_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorytellerQuizUiTextOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Lookups run background, text, correct tag, incorrect tag; the first absent one is named, so
    // with both tags absent the error names the correct tag.
    missingId: {
      id = R.id.storyteller_quiz_text_backgroud;
      View answerBackground = ViewBindings.findChildViewById(rootView, id);
      if (answerBackground == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_answer;
      AppCompatTextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_correct_tag;
      AppCompatImageView storytellerQuizCorrectTag = ViewBindings.findChildViewById(rootView, id);
      if (storytellerQuizCorrectTag == null) {
        break missingId;
      }

      id = R.id.storyteller_quiz_incorrect_tag;
      AppCompatImageView storytellerQuizIncorrectTag = ViewBindings.findChildViewById(rootView, id);
      if (storytellerQuizIncorrectTag == null) {
        break missingId;
      }

      return new StorytellerQuizUiTextOptionBinding((FrameLayout) rootView, answerBackground, answerText, storytellerQuizCorrectTag, storytellerQuizIncorrectTag);
    }
    // The id at the break is turned into its "package:type/entry" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
