/*
 * Wraps the storyteller layout, whose root view is itself a ComposeView, in a typed binding.
 * Inflating goes through bind, which finds no children by ID; it only checks for null and casts
 * the root.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import io.velbetia.gamechanger.R;

public final class ContentWidgetStorytellerBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Same object that getRoot() returns, because bind casts the root into this field.
   */
  @NonNull
  public final ComposeView composeRoot;

  private ContentWidgetStorytellerBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeRoot) {
    this.rootView = rootView;
    this.composeRoot = composeRoot;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetStorytellerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetStorytellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters; attaching happens below,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_widget_storyteller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetStorytellerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null argument
    // into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ComposeView throws ClassCastException here.
    ComposeView composeRoot = (ComposeView) rootView;

    return new ContentWidgetStorytellerBinding((ComposeView) rootView, composeRoot);
  }
}
