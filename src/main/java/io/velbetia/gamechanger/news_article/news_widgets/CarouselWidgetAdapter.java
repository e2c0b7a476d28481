/*
 * Feeds a RecyclerView with News items: addNews appends one and refreshes the list, each row is
 * inflated from the carousel item layout, and a CarouselItemViewHolder, given the Activity from
 * the constructor, renders the News at its position.
 */
package io.velbetia.gamechanger.news_article.news_widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.CarouselItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CarouselWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<Object> mData = new ArrayList();
  private Activity activity;

  public CarouselWidgetAdapter(Activity act) {
    activity = act;
  }

  /**
   * Appends to the end, so earlier positions never move; notifyDataSetChanged rebinds every row
   * rather than only the new one.
   */
  public void addNews(News news) {
    mData.add(news);
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_widget_carousel_item, parent, false);
    return new CarouselItemViewHolder(activity, view);
  }

  /**
   * The casts hold because addNews is the only way items enter mData and every holder comes from
   * onCreateViewHolder.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((CarouselItemViewHolder) holder).bind((News) mData.get(position));
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }
}
