/*
 * Holds typed references to the views of the news-article screen layout. Either inflate overload
 * builds the view tree from R.layout.activity_news_article and passes it to bind. bind looks up
 * thirteen views beneath the root by id and hands them, with the root, to the private constructor.
 * Callers who inflated the layout some other way can call bind directly. Every field is final and
 * set once, so a binding keeps pointing at the tree it was built from. Construction only succeeds
 * when all thirteen ids are found under a CoordinatorLayout root.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.velbetia.gamechanger.R;

public final class ActivityNewsArticleBinding implements ViewBinding {
    /**
     * Top of the inflated tree. It is kept private and exposed through getRoot, whose covariant
     * return type lets callers use it as a CoordinatorLayout without a cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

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
    public final ImageButton newsShare;

    /**
     * This binding only holds the WebView found under news_web_view; it does not load or configure
     * it.
     */
    @NonNull
    public final WebView newsWebView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageButton toolbarBack;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    private ActivityNewsArticleBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull AppCompatTextView newsArticleHeaderCategory, @NonNull AppCompatTextView newsArticleHeaderDate,
            @NonNull AppCompatImageView newsArticleHeaderImage, @NonNull AppCompatTextView newsArticleHeaderTitle,
            @NonNull LinearLayout newsArticleTitleContainer, @NonNull ImageButton newsShare,
            @NonNull WebView newsWebView, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
            @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView toolbarTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.collapsingToolbar = collapsingToolbar;
        this.newsArticleHeaderCategory = newsArticleHeaderCategory;
        this.newsArticleHeaderDate = newsArticleHeaderDate;
        this.newsArticleHeaderImage = newsArticleHeaderImage;
        this.newsArticleHeaderTitle = newsArticleHeaderTitle;
        this.newsArticleTitleContainer = newsArticleTitleContainer;
        this.newsShare = newsShare;
        this.newsWebView = newsWebView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same instance on each call, namely the view bind received.
        return rootView;
    }

    @NonNull
    public static ActivityNewsArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters that fit that
        // container without attaching the root. Attaching is then done by hand only when asked.
        View root = inflater.inflate(R.layout.activity_news_article, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Validating the fresh tree here means a layout that lacks a required id fails at
        // inflation rather than later when a field is used.
        return bind(root);
    }

    @NonNull
    public static ActivityNewsArticleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores id before searching, so a break always leaves id naming the view that
        // was absent. Example: if appbar is found but collapsing_toolbar is not, id stays
        // R.id.collapsing_toolbar and the remaining eleven lookups are skipped.
        missingId: {
            id = R.id.appbar;
            // findChildViewById searches the views beneath rootView, not rootView itself, and
            // returns null when none has the id. Its generic result is cast to the declared
            // variable type.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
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

            id = R.id.news_share;
            ImageButton newsShare = ViewBindings.findChildViewById(rootView, id);
            if (newsShare == null) {
                break missingId;
            }

            id = R.id.news_web_view;
            WebView newsWebView = ViewBindings.findChildViewById(rootView, id);
            if (newsWebView == null) {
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

            // Reached only when all thirteen lookups returned a view. A root that is not a
            // CoordinatorLayout fails this cast with ClassCastException.
            return new ActivityNewsArticleBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar,
                    newsArticleHeaderCategory, newsArticleHeaderDate, newsArticleHeaderImage, newsArticleHeaderTitle,
                    newsArticleTitleContainer, newsShare, newsWebView, progressBar, toolbar, toolbarBack, toolbarTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the message names a view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing catches this, so a missing view surfaces as NullPointerException from bind and
        // from both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
