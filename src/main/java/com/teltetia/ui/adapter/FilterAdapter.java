/*
 * Shows a list of camera filter thumbnails and applies the tapped filter to a shared CameraView.
 * The adapter keeps the caller's filter list and works on that same instance. Each row shows a
 * fixed preview drawable chosen only by its position. A click listener, captured at bind time,
 * sets that row's Filter on the CameraView. Drag moves reorder the list through onItemMove, and
 * the AdapterInterface methods change the same list in place.
 */
package com.teltetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.R;
import com.teltetia.ui.adapter.Interface.AdapterInterface;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.filter.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ToolsHolder> implements AdapterInterface, ItemTouchHelperAdapter {
    /**
     * Holds the list object passed to the constructor, not a copy, so changes made here and by the
     * caller affect each other.
     */
    private ArrayList<Filter> data;
    Context context;
    PictureResult result;
 CameraView cameraView;
    Integer selected = 0;

    public FilterAdapter(Context context, ArrayList<Filter> imagePaths, CameraView cameraView) {
        this.data = imagePaths;
        this.context = context;
        this.cameraView = cameraView;
    }

    @Override
    public ToolsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses attachToRoot false because RecyclerView attaches the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.new_filter_cell, parent, false);
        return new FilterAdapter.ToolsHolder(view);
    }

    @Override
    public void onBindViewHolder(final ToolsHolder holder, final int position) {

        // Final so the click listener below applies the filter that was in this slot when the row
        // was bound.
        final Filter e = data.get(position);

        // The preview comes only from the position and not from the Filter, so the order of the
        // data list must match this drawable order. Positions above 8 set no drawable here.
        if(position == 0){
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.no_filter));
        }
        if(position == 1){
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.effect_1));
        }
        if(position == 2){
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.effect_8));
        }
        if(position == 3){
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.effect_2));
        }
        if(position == 4){
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.effect_6));
        }
        if(position == 5){
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.effect_2));
        }
        if(position == 5){
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.effect_4));
        }
        if(position == 6){
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.effect_3));
        }
        if(position == 7){
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.effect_5));
        }
        if(position == 8){
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.effect_9));
        }


        // Sets the filter on the shared CameraView at once; the adapter keeps no record of which
        // filter was picked.
        holder.imageView.setOnClickListener(v -> {
            cameraView.setFilter(e);

        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        // One move notification is enough, because the net effect of the swaps is a single item
        // moving.
        notifyItemMoved(fromPosition, toPosition);
    }


    @Override
    public int getItemCount() {
        return this.data.size();
    }



    @Override
    public void clear() {
        data.clear();
    }

    @Override
    public void remove(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from position onward so their position-based thumbnails and captured
        // filters match their new indices.
        notifyItemRangeChanged(position, getItemCount());

    }



    @Override
    public void remove(Object object) {
        // Removes the first element equal to object, if there is one.
        data.remove(object);
    }


    public Integer getSelected() {
        return selected;
    }

    @Override
    public List getsArrayList() {
        return data;
    }

    public void setImage(PictureResult image) {
        this.result = image;
    }

    @Override
    public void addAll(List list) {

        // Replaces the contents in place, so the caller's original list is overwritten.
        // notifyDataSetChanged then rebinds every row.
        if (data != null) {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void add(Filter e) {
        // Creates the list if the constructor received null. Appending does not notify, so the new
        // row shows only after the next refresh.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(e);
    }
    public class ToolsHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ToolsHolder(View itemView) {
            super(itemView);
            // Looks up the thumbnail view once per holder, so each bind reuses the reference.
            imageView = (ImageView) itemView.findViewById(R.id.imageView);

        }
    }


}
