/*
 * Holds typed references to the views of the widget_ask_me_anything layout under a
 * ConstraintLayout root, including an EditText, a Button, several TextViews and an
 * EggTimerCloseButtonView. inflate reads the layout and always passes the tree to bind, which
 * resolves nine children by ID in a fixed order and only then runs the private constructor. No
 * field aliases the root here; widgetContainer is looked up as a child. A missing child makes bind
 * throw a NullPointerException naming the first absent ID.
 */
package com.melmetix.engagementsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmetix.engagementsdk.R;
import com.melmetix.engagementsdk.widget.view.components.EggTimerCloseButtonView;

public final class WidgetAskMeAnythingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView confirmationMessageTv;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final EggTimerCloseButtonView textEggTimer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View txtTitleBackground;

  @NonNull
  public final EditText userInputEdt;

  @NonNull
  public final ConstraintLayout widgetContainer;

  /**
   * Private; bind calls it only once all nine lookups have returned non-null.
   */
  private WidgetAskMeAnythingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyText, @NonNull TextView confirmationMessageTv, @NonNull Button sendBtn,
      @NonNull TextView textCount, @NonNull EggTimerCloseButtonView textEggTimer,
      @NonNull TextView titleView, @NonNull View txtTitleBackground, @NonNull EditText userInputEdt,
      @NonNull ConstraintLayout widgetContainer) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.confirmationMessageTv = confirmationMessageTv;
    this.sendBtn = sendBtn;
    this.textCount = textCount;
    this.textEggTimer = textEggTimer;
    this.titleView = titleView;
    this.txtTitleBackground = txtTitleBackground;
    this.userInputEdt = userInputEdt;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAskMeAnythingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller places getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAskMeAnythingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root is returned. Attaching is done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_ask_me_anything, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAskMeAnythingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break straight to the exception with id still
    // holding the ID just tried. The label and the String local share a name but live in separate
    // namespaces.
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.confirmationMessageTv;
      TextView confirmationMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessageTv == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textEggTimer;
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException on this assignment rather than with the missing-view exception.
      EggTimerCloseButtonView textEggTimer = ViewBindings.findChildViewById(rootView, id);
      if (textEggTimer == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.txtTitleBackground;
      View txtTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBackground == null) {
        break missingId;
      }

      id = R.id.userInputEdt;
      EditText userInputEdt = ViewBindings.findChildViewById(rootView, id);
      if (userInputEdt == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      ConstraintLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a ConstraintLayout.
      return new WidgetAskMeAnythingBinding((ConstraintLayout) rootView, bodyText,
          confirmationMessageTv, sendBtn, textCount, textEggTimer, titleView, txtTitleBackground,
          userInputEdt, widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
