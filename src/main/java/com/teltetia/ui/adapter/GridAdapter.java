/*
 * Shows children in a grid and lets the user pick several of them by tapping, keeping the picks as
 * a set of child ids. A picked cell is fully opaque and shows the selected_border drawable through
 * Glide. An unpicked cell is dimmed to 60% and shows the child's rounded avatar through Picasso.
 * getView sets each cell's look from the set, and the click listener flips both the set and that
 * cell's look in place. Callers read the result through getSelected or replace it with
 * setSelected.
 */
package com.teltetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltetia.R;
import com.teltetia.data.model.Child;
import com.teltetia.util.RoundedPicasso;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GridAdapter extends BaseAdapter {
    private final ArrayList<Child> children;
    private final Context mContext;
    /**
     * Holds ids from Child.getId. Being a HashSet, it ignores duplicates, so adding an id that is
     * already picked changes nothing.
     */
    private Set<String> selected;
    public GridAdapter(Context mContext, ArrayList<Child> children) {
        this.mContext = mContext;
        this.children = children;
        selected = new HashSet<>();
    }
    /**
     * Does not notify, so cells already drawn keep their look until the grid draws them again.
     */
    public void addSelected(String uid) {
        selected.add(uid);
    }
    public int getCount() {
        return children.size();
    }

    public Object getItem(int position) {
        return children.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    // inflates a cell for each child; clicking it toggles the child's selection
    public View getView(int position, View convertView, ViewGroup parent) {
        final Child child = children.get(position);
        // Inflates a fresh cell with no parent on every call; convertView is not used.
        View grid = LayoutInflater.from(mContext).inflate(R.layout.took_child,null);
        final ImageView imageView = (ImageView) grid.findViewById(R.id.imageView89);
        final LinearLayout layout = (LinearLayout) grid.findViewById(R.id.card);
        // The first look follows the set, so a cell scrolled back into view keeps its picked
        // state.
        if (selected.contains(child.getId())) {
            layout.setAlpha(1f);
            Glide.with(mContext)
                    .load(R.drawable.selected_border)
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);
        } else {
            layout.setAlpha(0.6f);
            Picasso.get()
                    .load(child.getNewAvatarUri())
                    .fit()
                    .centerCrop()
                    .transform(new RoundedPicasso())
                    .placeholder(R.drawable.avatar_default_rounded)
                    .into(imageView);
        }
        // Updates only this cell directly instead of notifying the adapter. Later getView calls
        // read the changed set.
        layout.setOnClickListener(view -> {
            if (selected.contains(child.getId())) { // Deselect
                layout.setAlpha(0.6f);
                selected.remove(child.getId());
                Picasso.get()
                        .load(child.getNewAvatarUri())
                        .fit()
                        .centerCrop()
                        .transform(new RoundedPicasso())
                        .placeholder(R.drawable.avatar_default_rounded)
                        .into(imageView);
            } else { // Select
                layout.setAlpha(1f);
                selected.add(child.getId());
                // This load skips Glide's memory and disk caches, unlike the load in the first
                // bind above.
                Glide.with(mContext)
                        .load(R.drawable.selected_border)
                        .apply(new RequestOptions().centerCrop().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(imageView);
            }
        });
        TextView imageView2 = (TextView) grid.findViewById(R.id.edittext2);
        imageView2.setText(child.getFirstname());

        return grid;
    }

    public Set<String> getSelected() {
        return selected;
    }

    /**
     * Stores the given set itself, so later toggles change the caller's set. No redraw is
     * requested.
     */
    public void setSelected(Set<String> selected) {
        this.selected = selected;
    }

}
