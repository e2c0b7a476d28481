/*
 * Typed handle for the videos2_latest_content_widget layout: a LinearLayout root holding title and
 * content text views. inflate builds the tree and delegates to bind. bind finds both views by id
 * and throws, naming the first one missing.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_latest_content_widget.
 */
public final class Videos2LatestContentWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView content;

  private Videos2LatestContentWidgetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView content) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestContentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestContentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind casts;
    // the parent only provides layout parameters.
    View root = inflater.inflate(R.layout.videos2_latest_content_widget, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestContentWidgetBinding bind(@NonNull View rootView) {
    int id;
    // title is looked up before content, so when both are absent the exception names title.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Both lookups succeeded; the unchecked cast requires a LinearLayout root.
      return new Videos2LatestContentWidgetBinding((LinearLayout) rootView, title, content);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
