/*
 * Binds item_player_news, a LinearLayout root holding a RecyclerView and a title text view.
 * inflate builds the tree and hands its root to bind, which requires both children and throws a
 * NullPointerException naming the first absent one. Nothing here sets the RecyclerView's adapter.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class ItemPlayerNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView articlesRecyclerView;

  @NonNull
  public final AppCompatTextView newsTitle;

  private ItemPlayerNewsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView articlesRecyclerView, @NonNull AppCompatTextView newsTitle) {
    this.rootView = rootView;
    this.articlesRecyclerView = articlesRecyclerView;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; parent is still passed so the
    // root's XML layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.item_player_news, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // articlesRecyclerView is checked before newsTitle, so when both are missing the message names
    // articlesRecyclerView.
    missingId: {
      id = R.id.articlesRecyclerView;
      RecyclerView articlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.newsTitle;
      AppCompatTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after both lookups succeed; a root of another type
      // fails here with ClassCastException.
      return new ItemPlayerNewsBinding((LinearLayout) rootView, articlesRecyclerView, newsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
