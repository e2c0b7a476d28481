/*
 * Shows a YouTube video inside a WebView for a news row. bind reads "videoID" from the row's
 * widget data and loads the embed URL for it. If the key is missing, it loads a blank page
 * instead.
 */
package io.velbetia.gamechanger.news_widgets;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.NewsContent;

import org.json.JSONException;

public class YoutubeViewHolder extends RecyclerView.ViewHolder {

    View view;
    /**
     * Found once in the constructor and reused on every bind of this holder.
     */
    WebView youtubeWebView;

    public YoutubeViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        youtubeWebView = view.findViewById(R.id.youtube_web_view);
    }

    public void bind(NewsContent content) {

        String videoID = null;

        try {

            // getString throws JSONException when "videoID" is absent, and then the view is cleared.
            videoID = content.getRowData().getWidgetDataObject().getString("videoID");

            if (videoID != null) {
                // Returning false keeps every navigation, including links inside the player, in
                // this WebView.
                youtubeWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return false;
                    }
                });

                WebSettings webSettings = youtubeWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Overview mode together with the wide viewport fits the embed page to the width
                // of the view.
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setUseWideViewPort(true);
                youtubeWebView.loadUrl("https://www.youtube.com/embed/" + videoID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Clears any video left from an earlier bind when the holder is reused for a row
            // without a videoID.
            youtubeWebView.loadUrl("about:blank");
        }
    }
}
