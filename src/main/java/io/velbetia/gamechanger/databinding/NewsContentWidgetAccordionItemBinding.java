/*
 * Gives typed access to the title, icon, body container and body text of the
 * news_content_widget_accordion_item layout. inflate builds the layout and passes it to bind,
 * which resolves the four children by id in that order and throws naming the first one it cannot
 * find.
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
import io.velbetia.gamechanger.R;

/**
 * Typed handle to the views of R.layout.news_content_widget_accordion_item.
 */
public final class NewsContentWidgetAccordionItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView accordionTitle;

  @NonNull
  public final AppCompatImageView accordionIcon;

  @NonNull
  public final LinearLayout accordionBodyContainer;

  @NonNull
  public final AppCompatTextView accordionBody;

  private NewsContentWidgetAccordionItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView accordionTitle, @NonNull AppCompatImageView accordionIcon, @NonNull LinearLayout accordionBodyContainer, @NonNull AppCompatTextView accordionBody) {
    this.rootView = rootView;
    this.accordionTitle = accordionTitle;
    this.accordionIcon = accordionIcon;
    this.accordionBodyContainer = accordionBodyContainer;
    this.accordionBody = accordionBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentWidgetAccordionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsContentWidgetAccordionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.news_content_widget_accordion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsContentWidgetAccordionItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path can name it.
    int id;
    missingId: {
      // The accordion layout also uses the id name accordion_title; this search stays inside the
      // item's own root, so the two do not collide.
      id = R.id.accordion_title;
      AppCompatTextView accordionTitle = ViewBindings.findChildViewById(rootView, id);
      if (accordionTitle == null) {
        break missingId;
      }

      id = R.id.accordion_icon;
      AppCompatImageView accordionIcon = ViewBindings.findChildViewById(rootView, id);
      if (accordionIcon == null) {
        break missingId;
      }

      id = R.id.accordion_body_container;
      // Because the lookup is generic, a view with this id that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view message.
      LinearLayout accordionBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (accordionBodyContainer == null) {
        break missingId;
      }

      id = R.id.accordion_body;
      AppCompatTextView accordionBody = ViewBindings.findChildViewById(rootView, id);
      if (accordionBody == null) {
        break missingId;
      }

      return new NewsContentWidgetAccordionItemBinding((LinearLayout) rootView, accordionTitle, accordionIcon, accordionBodyContainer, accordionBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example id/accordion_body, not the int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
