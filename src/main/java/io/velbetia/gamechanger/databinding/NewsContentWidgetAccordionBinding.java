/*
 * Gives typed access to the title text view and the RecyclerView of the
 * news_content_widget_accordion layout: inflate builds it, and bind looks up the title and then
 * the list by id, throwing for the first one not found.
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

/**
 * Typed handle to the views of R.layout.news_content_widget_accordion.
 */
public final class NewsContentWidgetAccordionBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView accordionTitle;

  @NonNull
  public final RecyclerView accordionRecycler;

  private NewsContentWidgetAccordionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView accordionTitle, @NonNull RecyclerView accordionRecycler) {
    this.rootView = rootView;
    this.accordionTitle = accordionTitle;
    this.accordionRecycler = accordionRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentWidgetAccordionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsContentWidgetAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.news_content_widget_accordion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsContentWidgetAccordionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, and id still holds the id that failed.
    missingId: {
      id = R.id.accordion_title;
      AppCompatTextView accordionTitle = ViewBindings.findChildViewById(rootView, id);
      if (accordionTitle == null) {
        break missingId;
      }

      id = R.id.accordion_recycler;
      // The recycler is fetched only after the title is found, so a layout missing both reports
      // the title.
      RecyclerView accordionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accordionRecycler == null) {
        break missingId;
      }

      return new NewsContentWidgetAccordionBinding((LinearLayout) rootView, accordionTitle, accordionRecycler);
    }
    // Converts the int id to its resource name for the message, for example id/accordion_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
