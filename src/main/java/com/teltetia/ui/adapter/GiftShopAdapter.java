/*
 * Shows gift catalog items, each with a rounded image loaded by Glide, a name and a formatted
 * price. Tapping an item opens FlowersDetailsActivity. The adapter starts with its own empty list.
 * addAll replaces the contents and refreshes the rows, while add appends without a refresh. The
 * image and the discover button share one listener that starts the detail screen, with a
 * shared-element transition on the image and the item wrapped by Parceler under the key "item".
 */
package com.teltetia.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.teltetia.R;
import com.teltetia.data.model.florajet.CatalogItem;
import com.teltetia.ui.activity.shop.FlowersDetailsActivity;
import com.teltetia.ui.activity.shop.GiftShopActivity;
import com.teltetia.ui.adapter.Interface.AdapterInterface;
import com.teltetia.ui.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class GiftShopAdapter extends RecyclerView.Adapter<GiftShopAdapter.ShopItem> implements AdapterInterface{
    ArrayList<CatalogItem> data;
    Activity activity;

    /**
     * Takes a GiftShopActivity but stores it as a plain Activity. It serves both as Glide's
     * lifecycle owner and as the starter of the detail screen.
     */
    public GiftShopAdapter(GiftShopActivity activity ) {
        this.activity = activity;
        this.data = new ArrayList<>();
    }

    @Override
    public GiftShopAdapter.ShopItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_gift_layout, parent, false);
        return new GiftShopAdapter.ShopItem(view);
    }

    @Override
    public void onBindViewHolder(GiftShopAdapter.ShopItem holder, int position) {
        if (data != null) {
            CatalogItem item = data.get(position);
            // Shows image_load until the picture arrives, rounds the corners with a 20 px radius
            // and cross-fades over 300 ms. The request is tied to the activity's lifecycle.
            Glide.with(activity)
                    .load(item.pictureUrl).apply(new RequestOptions().placeholder(R.drawable.image_load))
                    .transform(new RoundedCorners(20))
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(holder.imageView);

            holder.title.setText(item.name);
            // Formats getPrice() into the euro_placeholder string resource, using the price view's
            // own context.
            holder.price.setText(holder.price.getContext().getString(R.string.euro_placeholder, item.getPrice()));
            // Built once per bind, so the image and the button both open the details of this row's
            // item.
            View.OnClickListener onClickListener = view -> {
                // The transition name "imageMain" must match the image's transition name in the
                // detail layout, or the two images are not linked in the animation.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holder.imageView, "imageMain");
                Intent intent = new Intent(activity, FlowersDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Parcels.wrap lets CatalogItem travel in the Bundle, and the detail screen must
                // unwrap it under the same "item" key.
                bundle.putParcelable("item", Parcels.wrap(item));
                intent.putExtras(bundle);
                activity.startActivity(intent, options.toBundle());
            };
            holder.imageView.setOnClickListener(onClickListener);
            holder.discoverButton.setOnClickListener(onClickListener);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Both remove overloads are empty, so removal requests leave the list unchanged.
     */
    @Override
    public void remove(int position) {
    }

    @Override
    public void remove(Object object) {
    }

    public void add(CatalogItem obj) {
        // Appends without notifying, so the row shows on the next refresh.
        data.add(obj);
    }

    @Override
    public void addAll(List list) {
        // Clearing first makes addAll a replacement rather than an append. The raw List is added
        // unchecked, so a non-CatalogItem element would fail only when its row is bound.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public List<CatalogItem> getsArrayList() {
        // Returns the live list, so changes made by callers affect the adapter directly.
        return data;
    }


    public class ShopItem extends RecyclerView.ViewHolder {
        SquareImageView imageView;
        TextView title;
        TextView price;
        TextView discoverButton;

        public ShopItem(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            imageView = (SquareImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            price = (TextView) itemView.findViewById(R.id.price);
            discoverButton = (TextView) itemView.findViewById(R.id.discoverButton);
        }
    }
}
