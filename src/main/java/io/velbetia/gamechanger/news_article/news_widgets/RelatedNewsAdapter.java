/*
 * Shows related news as cards, each built from a News item: title, formatted publish date,
 * category with a fallback, a paid-content marker and lock, and a thumbnail loaded by Glide.
 * addItem appends an item and records its position in the single type set, getItemViewType maps it
 * to the one row type, and bind fills the row. A tap on a row goes to the ClickListener given to
 * the constructor.
 */
package io.velbetia.gamechanger.news_article.news_widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class RelatedNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final static String TAG = "RelatedNewsAdapter";

  private final static int TYPE_ITEM = 0;

  private List<Object> mData = new ArrayList<>();
  private Context mContext;
  private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet();
  private String categoryRelation = ""; // If an item has no category, use this default
  private ClickListener mCallback;

  public RelatedNewsAdapter(Context ctx, ClickListener callback) {
    mContext = ctx;
    mCallback = callback;
  }

  public void addItem(News newsItem) {
    mData.add(newsItem);
    // Each appended index goes into the set, so every position maps to TYPE_ITEM.
    TYPE_ITEM_SET.add(mData.size() - 1);

    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    switch (viewType) {
      case TYPE_ITEM:
        view = inflater.inflate(R.layout.news_related_item, parent, false);
        return new ItemViewHolder(view);
    }

    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    switch (holder.getItemViewType()) {
      case TYPE_ITEM:
        ((ItemViewHolder) holder).bind((News) mData.get(position));
        break;
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (TYPE_ITEM_SET.contains(position)) {
      return TYPE_ITEM;
    } else {
      return -1;
    }
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  /**
   * Receives the row's image view, not the whole row, along with the tapped item.
   */
  public interface ClickListener {
    void onNewsItemClicked(View view, News item);
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder {

    View view;

    ImageView image;
    TextView date;
    TextView category;
    TextView title;

    View membershipIndicator;
    AppCompatImageView membershipLock;

    public ItemViewHolder(View view) {
      super(view);

      this.view = view;

      image = (ImageView) view.findViewById(R.id.news_item_image);
      date = (TextView) view.findViewById(R.id.news_item_date);
      category = (TextView) view.findViewById(R.id.news_item_category);
      title = (TextView) view.findViewById(R.id.news_item_title);

      membershipIndicator = view.findViewById(R.id.membership_indicator);
      membershipLock = (AppCompatImageView) view.findViewById(R.id.news_item_lock);
    }

    public void bind(final News newsItem) {
      title.setText(newsItem.getPostTitle());
      date.setText(DateUtil.formatNewsDate(newsItem.getPublishedDateTime()));

      category.setText(newsItem.getNewsCategory());
      // Made visible first because a recycled row may have hidden it below.
      category.setVisibility(View.VISIBLE);

      // Empty text covers both a null and an empty category, since setText(null) leaves a TextView
      // empty. While categoryRelation is empty, such an item has its category view hidden.
      if (category.getText().toString().isEmpty()) {
        if (!categoryRelation.isEmpty()) {
          category.setText(categoryRelation);
        } else {
          category.setVisibility(View.GONE);
        }
      }

      String imageURL = null;

      if (newsItem.getImageData() != null) {
        if (newsItem.getImageData().getKey() != null) {
          // Example: key k gives IMAGE_HANDLER_URL + "320x180/k"; without image data or a key the
          // URL stays null.
          imageURL = GcApiUrlsJvm.IMAGE_HANDLER_URL + "320x180/" + newsItem.getImageData().getKey();
        }
      }

      // Content Checks
      if (membershipLock != null && membershipIndicator != null) {
        // Both markers are hidden first so a recycled row resets; the null check lets the row work
        // with a layout lacking these views.
        membershipIndicator.setVisibility(View.GONE);
        membershipLock.setVisibility(View.GONE);

        if (newsItem.getEntitlement() != null) {
          // The comparison is case-sensitive: only the exact value paid shows the indicator, and
          // the lock is added when the login's auth method reports no paid membership.
          if (newsItem.getEntitlement().equals("paid")) {
            membershipIndicator.setVisibility(View.VISIBLE);

            if (!LoginManager.INSTANCE.getAuthMethod(mContext).isPaidMember()) {
              membershipLock.setVisibility(View.VISIBLE);
            }
          }
        }
      }

      // Glide it
      Glide.with(mContext)
          .load(imageURL)
          .fitCenter()
          .into(image);

      // Set on every bind so the listener captures the item now shown, not one from an earlier use
      // of the recycled row.
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mCallback.onNewsItemClicked(image, newsItem);
        }
      });
    }
  }

  public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
      super(view);
    }
  }
}
