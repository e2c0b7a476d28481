/*
 * Shows shop categories in a RecyclerView as a mix of large hero rows and ordinary item rows.
 * Callers append categories with addHero or addItem, and each call records the new index in a
 * per-type set that getItemViewType reads to pick the layout. Both row kinds build image URLs from
 * a base URL string resource, a fixed size segment and the image key. Both forward taps to the
 * OnClickListener as the selected category. Hero rows without an image fall back to a store logo
 * drawable when the app has one.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.ShopCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class ShopMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = ShopMenuAdapter.class.getSimpleName();

    /**
     * Returned by getItemViewType and received as viewType in onCreateViewHolder.
     */
    public static final int TYPE_HERO = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Every entry is a ShopCategory. The sets below, not the entries, decide whether a position is
     * drawn as a hero or as an item.
     */
    private List<Object> mData = new ArrayList<>();
    private TreeSet<Integer> TYPE_HERO_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();
    private Context mContext;
    private OnClickListener mCallback;

    public interface OnClickListener {
        void onCategorySelected(ShopCategory category);
    }

    public ShopMenuAdapter(Context context, OnClickListener callback) {
        mContext = context;
        mCallback = callback;
    }

    public void addHero(ShopCategory hero) {
        mData.add(hero);
        // Index of the entry just appended. Calling addHero then addItem puts 0 in the hero set
        // and 1 in the item set.
        TYPE_HERO_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addItem(ShopCategory item) {
        mData.add(item);
        TYPE_ITEM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HERO:
                View heroView = mInflater.inflate(R.layout.shop_hero, parent, false);
                return new HeroViewHolder(heroView);
            case TYPE_ITEM:
                View itemView = mInflater.inflate(R.layout.shop_item, parent, false);
                return new ItemViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        // The holder type and the data cast both come from the same index sets, so the holder
        // class matches the position.
        switch (type) {
            case TYPE_HERO:
                ((HeroViewHolder) holder).bind((ShopCategory) mData.get(position));
                break;
            case TYPE_ITEM:
                ((ItemViewHolder) holder).bind((ShopCategory) mData.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (TYPE_HERO_SET.contains(position)) {
            return TYPE_HERO;
        } else if (TYPE_ITEM_SET.contains(position)) {
            return TYPE_ITEM;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class HeroViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatTextView name;
        AppCompatImageView image, gradient;

        HeroViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image = (AppCompatImageView) itemView.findViewById(R.id.shop_category_image);
            gradient = (AppCompatImageView) itemView.findViewById(R.id.shop_category_gradient);
            name = (AppCompatTextView) itemView.findViewById(R.id.shop_category_name);
        }

        void bind(final ShopCategory category) {
            // With no category name the text is cleared and the gradient hidden, but the name's
            // visibility is left as it was.
            if (category.getCategory() != null) {
                name.setText(category.getCategory());
                name.setVisibility(View.VISIBLE);
                gradient.setVisibility(View.VISIBLE);
            } else {
                name.setText(null);
                gradient.setVisibility(View.GONE);
            }

            if (category.getImage() != null && category.getImage().getKey() != null) {
                String urlStart = mContext.getString(R.string.image_handler_url);
                // Size segment placed between the base URL and the key, so the URL is base +
                // "800x450/" + key.
                String urlSize = "800x450/";
                String imageUrl = urlStart + urlSize + category.getImage().getKey();
                Glide.with(mContext).load(imageUrl).into(image);
                // Hides the logo, which an earlier bind of this reused holder may have shown.
                view.findViewById(R.id.shop_hero_logo).setVisibility(View.GONE);
            } else {
                // Stops any earlier image load on this reused view before falling back to the
                // logo.
                Glide.with(mContext).clear(image);
                showShopLogo();
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onCategorySelected(category);
                }
            });
        }

        private void showShopLogo() {
            AppCompatImageView logo = (AppCompatImageView) view.findViewById(R.id.shop_hero_logo);

            // Looks the logo up by name at runtime in the app's own package. getIdentifier returns
            // 0 when no mipmap named store_logo exists, and the logo is then hidden.
            int logoGraphic = mContext.getResources().getIdentifier("store_logo", "mipmap", mContext.getPackageName());

            if (logoGraphic > 0) {
                logo.setImageResource(logoGraphic);
                logo.setVisibility(View.VISIBLE);

                // While the logo is shown, the row's layout params are replaced with full width,
                // wrapping height and zero margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(0, 0, 0, 0);

                view.setLayoutParams(params);

                // The logo takes the place of the name and gradient, overriding the visibility
                // that bind set just before.
                name.setVisibility(View.GONE);
                gradient.setVisibility(View.GONE);
            } else {
                logo.setVisibility(View.GONE);
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatTextView name;
        AppCompatImageView image, gradient;

        public ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image = (AppCompatImageView) itemView.findViewById(R.id.shop_category_image);
            gradient = (AppCompatImageView) itemView.findViewById(R.id.shop_category_gradient);
            name = (AppCompatTextView) itemView.findViewById(R.id.shop_category_name);
        }

        public void bind(final ShopCategory category) {
            // The name text is set when a category name exists, and cleared otherwise.
            if (category.getCategory() != null) {
                name.setText(category.getCategory());
            } else {
                name.setText(null);
            }

            // With an image, the name sits at the bottom centre over the visible gradient. Without
            // one, the name is centred in the row and the gradient is hidden.
            if (category.getImage() != null && category.getImage().getKey() != null) {
                String urlStart = mContext.getString(R.string.image_handler_url);
                String urlSize = "800x450/";
                String imageUrl = urlStart + urlSize + category.getImage().getKey();

                Glide.with(mContext).load(imageUrl).into(image);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) name.getLayoutParams();
                // addRule with a subject of 0 removes that rule, so CENTER_IN_PARENT is cleared
                // before the bottom-centre rules are added. The params object is changed in place.
                params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                gradient.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) name.getLayoutParams();
                // The opposite arrangement: centre in parent, and clear the horizontal and bottom
                // rules that the image branch may have set on this reused view.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

                gradient.setVisibility(View.GONE);
                name.setLayoutParams(params);
                // Cancels any pending image load so a reused row shows no stale image.
                Glide.with(mContext).clear(image);

            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onCategorySelected(category);
                }
            });
        }
    }
}
