/*
 * Wraps the inflated news-article layout, whose root is a CoordinatorLayout, and gives typed
 * access to eighteen required child views. inflate builds the tree from
 * R.layout.activity_native_news_article and hands it to bind. bind looks up every id in a fixed
 * order and calls the private constructor only when all of them are found. The first absent id
 * ends the search and is reported by resource name in a NullPointerException, so a returned
 * binding never holds a null view.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.velbetia.gamechanger.R;

public final class ActivityNativeNewsArticleBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose CoordinatorLayout return type narrows the
   * ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is final and set once in the constructor. bind supplies only non-null
   * views, so callers can use them without null checks.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The membership_paid container, button and frame are each looked up by their own id, so the
   * layout must keep all three ids below the root.
   */
  @NonNull
  public final LinearLayout membershipPaidContainer;

  @NonNull
  public final AppCompatButton membershipPaidFindOutMore;

  @NonNull
  public final FrameLayout membershipPaidFrame;

  @NonNull
  public final AppCompatTextView newsArticleAuthor;

  @NonNull
  public final AppCompatTextView newsArticleHeaderCategory;

  @NonNull
  public final AppCompatTextView newsArticleHeaderDate;

  @NonNull
  public final AppCompatImageView newsArticleHeaderImage;

  @NonNull
  public final AppCompatTextView newsArticleHeaderTitle;

  @NonNull
  public final LinearLayout newsArticleTitleContainer;

  @NonNull
  public final RecyclerView newsContentRecycler;

  @NonNull
  public final NestedScrollView newsScrollView;

  @NonNull
  public final ImageButton newsShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * A private constructor means bind, called directly or through inflate, is the only way to get
   * an instance. The parameter order must match the call at the end of bind.
   */
  private ActivityNativeNewsArticleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout membershipPaidContainer,
      @NonNull AppCompatButton membershipPaidFindOutMore,
      @NonNull FrameLayout membershipPaidFrame, @NonNull AppCompatTextView newsArticleAuthor,
      @NonNull AppCompatTextView newsArticleHeaderCategory,
      @NonNull AppCompatTextView newsArticleHeaderDate,
      @NonNull AppCompatImageView newsArticleHeaderImage,
      @NonNull AppCompatTextView newsArticleHeaderTitle,
      @NonNull LinearLayout newsArticleTitleContainer, @NonNull RecyclerView newsContentRecycler,
      @NonNull NestedScrollView newsScrollView, @NonNull ImageButton newsShare,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.membershipPaidContainer = membershipPaidContainer;
    this.membershipPaidFindOutMore = membershipPaidFindOutMore;
    this.membershipPaidFrame = membershipPaidFrame;
    this.newsArticleAuthor = newsArticleAuthor;
    this.newsArticleHeaderCategory = newsArticleHeaderCategory;
    this.newsArticleHeaderDate = newsArticleHeaderDate;
    this.newsArticleHeaderImage = newsArticleHeaderImage;
    this.newsArticleHeaderTitle = newsArticleHeaderTitle;
    this.newsArticleTitleContainer = newsArticleTitleContainer;
    this.newsContentRecycler = newsContentRecycler;
    this.newsScrollView = newsScrollView;
    this.newsShare = newsShare;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeNewsArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeNewsArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false. A given parent still lets the inflater build
    // layout params for the root, and the returned view is the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_native_news_article, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeNewsArticleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried.
    // The code after the block turns that id into the error message.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views below rootView and returns null when none has the id,
      // hence the check after each lookup.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are missing only the earliest is
      // named. For example, with appbar present and collapsing_toolbar absent, id is
      // R.id.collapsing_toolbar when the block is left.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.membership_paid_container;
      LinearLayout membershipPaidContainer = ViewBindings.findChildViewById(rootView, id);
      if (membershipPaidContainer == null) {
        break missingId;
      }

      id = R.id.membership_paid_find_out_more;
      AppCompatButton membershipPaidFindOutMore = ViewBindings.findChildViewById(rootView, id);
      if (membershipPaidFindOutMore == null) {
        break missingId;
      }

      id = R.id.membership_paid_frame;
      FrameLayout membershipPaidFrame = ViewBindings.findChildViewById(rootView, id);
      if (membershipPaidFrame == null) {
        break missingId;
      }

      id = R.id.news_article_author;
      AppCompatTextView newsArticleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleAuthor == null) {
        break missingId;
      }

      id = R.id.news_article_header_category;
      AppCompatTextView newsArticleHeaderCategory = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleHeaderCategory == null) {
        break missingId;
      }

      id = R.id.news_article_header_date;
      AppCompatTextView newsArticleHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleHeaderDate == null) {
        break missingId;
      }

      id = R.id.news_article_header_image;
      AppCompatImageView newsArticleHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleHeaderImage == null) {
        break missingId;
      }

      id = R.id.news_article_header_title;
      AppCompatTextView newsArticleHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleHeaderTitle == null) {
        break missingId;
      }

      id = R.id.news_article_title_container;
      LinearLayout newsArticleTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTitleContainer == null) {
        break missingId;
      }

      id = R.id.news_content_recycler;
      RecyclerView newsContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsContentRecycler == null) {
        break missingId;
      }

      id = R.id.news_scroll_view;
      NestedScrollView newsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollView == null) {
        break missingId;
      }

      id = R.id.news_share;
      ImageButton newsShare = ViewBindings.findChildViewById(rootView, id);
      if (newsShare == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CoordinatorLayout. Any other root type fails
      // here with a ClassCastException even when every child was found.
      return new ActivityNativeNewsArticleBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, membershipPaidContainer, membershipPaidFindOutMore, membershipPaidFrame,
          newsArticleAuthor, newsArticleHeaderCategory, newsArticleHeaderDate, newsArticleHeaderImage,
          newsArticleHeaderTitle, newsArticleTitleContainer, newsContentRecycler, newsScrollView,
          newsShare, progressBar, toolbar, toolbarBack, toolbarTitle);
    }
    // getResourceName yields the full package:type/entry form, for example a name ending in
    // :id/toolbar when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break out of the block; the successful path has already returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
