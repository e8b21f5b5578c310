/*
 * Drives a horizontal strip of photo-editing tools in which each row is a map keyed by "filter",
 * "image" or "emoji". Tapping a filter thumbnail records its position and filter, slides the
 * filter panel into view, redraws the list to move the selection border, and starts ApplyFilter.
 * ApplyFilter runs the filter off the UI thread on a mutable copy of the stored bitmap and puts
 * the result into the editor view's source image. Image and emoji rows instead add a sticker or an
 * emoji to the PhotoEditor. The static isworking flag is set in onPreExecute and cleared in
 * onPostExecute, so a new filter task is not started while the flag is still set.
 */
package com.teltetia.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltetia.R;
import com.teltetia.ui.adapter.Interface.AdapterInterface;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ImageEditionToolsAdapter extends RecyclerView.Adapter<ImageEditionToolsAdapter.ToolsHolder> implements AdapterInterface {
    /**
     * Static, so one flag is shared by every adapter instance; it is true from onPreExecute until
     * onPostExecute of an ApplyFilter task.
     */
    static boolean isworking = false;
    String type;
    Filter selectedFilter;
    /**
     * Stays null until the first filter tap; onBindViewHolder compares it with each position to
     * decide which row shows the border.
     */
    Integer selectedPostion = null;
    Context context;
    /**
     * Each filter run copies this bitmap rather than the image on screen, so filters replace each
     * other instead of stacking; updateDrawable swaps it.
     */
    Bitmap drawable;
    PhotoEditor editor;
    PhotoEditorView editorView;
    String currentFilter;
    ProgressBar progressBar;
    private final ArrayList<Map<String, Object>> data;
    RelativeLayout relativeLayout;

    public ImageEditionToolsAdapter(Context c, Bitmap bitmap, PhotoEditor editor, PhotoEditorView selectedImage, ProgressBar progressBar,
                                    RelativeLayout relativeLayout) {
        super();
        this.data = new ArrayList<>();
        this.context = c;
        this.drawable = bitmap;
        this.editor = editor;
        this.editorView = selectedImage;
        this.currentFilter = "none";
        this.progressBar = progressBar;
        this.relativeLayout = relativeLayout;
        // The panel stays hidden until a filter thumbnail is tapped.
        relativeLayout.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ToolsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.filter_item, viewGroup, false);
        return new ToolsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ToolsHolder viewHolder, final int i) {
        final Map<String, Object> item = data.get(i);
        viewHolder.emoji.setVisibility(View.GONE);
        viewHolder.filtreTitle.setVisibility(View.GONE);
        viewHolder.border.setVisibility(View.GONE);
        // Each bind overwrites type, so it holds the kind of the row bound last, not the kind of
        // the selected row.
        type = "text";
        if (item.containsKey("filter")) {
            type = "filter";
            final ThumbnailItem miniature = (ThumbnailItem) item.get("filter");
            viewHolder.editorView.setVisibility(View.VISIBLE);

            // The null check must come first, because comparing a null Integer with an int unboxes
            // it and throws.
            if (selectedPostion != null && selectedPostion == i) {
                viewHolder.border.setVisibility(View.VISIBLE);
            }
            viewHolder.editorView.setImageBitmap(miniature.image);
            String name = miniature.filterName;
            if (name != null && name.length() > 0) {
                viewHolder.filtreTitle.setVisibility(View.VISIBLE);
                viewHolder.filtreTitle.setText(name);
            }
            viewHolder.editorView.setOnClickListener(view -> {
                selectedPostion = i;
                if(relativeLayout.getVisibility()!=View.VISIBLE) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    Animation slideUp = AnimationUtils.loadAnimation(context,R.anim.scrollup_filter);
                    relativeLayout.startAnimation(slideUp);
                }
                // Rebinding every row hides the border on the old row and shows it on the newly
                // selected one.
                notifyDataSetChanged();
                selectedFilter = ((ThumbnailItem) item.get("filter")).filter;
                // While a task is running, the tap still updates selectedPostion and
                // selectedFilter, but no filter is applied.
                if (!isworking) {
                    new ApplyFilter(miniature.filter, editorView.getSource(), drawable).execute();
                }
            });
        }

        if (item.containsKey("image")) {
            type = "image";
            viewHolder.editorView.setVisibility(View.VISIBLE);
            String image = (String) item.get("image");
            // getIdentifier returns 0 when no drawable has this name.
            int idDrawable = context.getResources().getIdentifier(image, "drawable", context.getPackageName());
            Glide.with(context).load(idDrawable).into(viewHolder.editorView);
            viewHolder.editorView.setOnClickListener(view -> {
                String image16 = (String) item.get("image");
                int resID = context.getResources().getIdentifier(image16, "drawable", context.getPackageName());
                // Decodes the resource again at full size on each tap, then hands the bitmap to
                // the editor as a sticker.
                editor.addImage(BitmapFactory.decodeResource(context.getResources(), resID));
            });
        }

        if (item.containsKey("emoji")) {
            type = "image";
            String emoji = (String) item.get("emoji");
            viewHolder.emoji.setVisibility(View.VISIBLE);
            viewHolder.emoji.setText(emoji);
            // An emoji row hides the image view and shows only the text.
            viewHolder.editorView.setVisibility(View.GONE);
            viewHolder.emoji.setOnClickListener(view -> editor.addEmoji(emoji));
        }
    }

    /**
     * Only add notifies the list; addAll and both remove methods leave notifying to the caller.
     */
    public void add(final HashMap<String, Object> tool) {
        data.add(tool);
        notifyDataSetChanged();
    }

    /**
     * Lets callers apply a filter to any view and bitmap, under the same isworking guard as a tap.
     */
    public void executeFilter(Filter myfilter, ImageView view, Bitmap bitmap) {
        if (!isworking) {
            new ApplyFilter(myfilter, view, bitmap).execute();
        }
    }

    @Override
    public int getItemViewType(int i) {
        // onCreateViewHolder ignores the view type, so both 0 and 1 inflate the same layout.
        return data.get(i).containsKey("filters") ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void clear() {
        data.clear();
        // Hides the filter panel again but does not notify the list.
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void remove(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position >= 0 && position < data.size())
            data.remove(position);
    }

    @Override
    public void addAll(List list) {
        data.addAll(list);
    }

    @Override
    public void remove(Object object) {
        data.remove(object);
    }

    public class ToolsHolder extends RecyclerView.ViewHolder {
        ImageView editorView;
        RelativeLayout all;
        TextView emoji;
        TextView filtreTitle;
        ImageView border;
        public ToolsHolder(@NonNull View v) {
            super(v);
            editorView = v.findViewById(R.id.photoEditorView);
            all = v.findViewById(R.id.all);
            emoji = v.findViewById(R.id.emoji);
            filtreTitle = v.findViewById(R.id.filtreTitle);
            border = v.findViewById(R.id.border);
        }
    }

    public class ApplyFilter extends AsyncTask {
        Filter filter;
        ImageView imageView;
        Bitmap bitmap;

        public ApplyFilter(Filter filter, ImageView selectedImage, Bitmap drawable) {
            this.filter = filter;
            this.imageView = selectedImage;
            this.bitmap = drawable;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Runs on the UI thread before doInBackground, so the guard is set before the filter
            // work starts.
            isworking = true;
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Object[] objects) {
            Bitmap newImage = null;
            try {
                // copy(..., true) gives a mutable copy for processFilter to change, leaving the
                // stored bitmap unfiltered; any exception is logged and null is returned.
                newImage = filter.processFilter(bitmap.copy(bitmap.getConfig(), true));
            } catch (Exception e) {
                Timber.tag("Modification Exception").e(e);
            }
            return newImage;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The flag is cleared even when filtering failed; a null result leaves the image as it
            // was.
            isworking = false;
            progressBar.setVisibility(View.GONE);
            if (o != null) {
                imageView.setImageBitmap((Bitmap) o);
            }
        }
    }

    /**
     * Only the constructor sets this, to "none".
     */
    public String getCurrentFilter() {
        return currentFilter;
    }

    public Filter getSelectedFilter() {
        return selectedFilter;
    }

    public String getType() {
        // Returns "" instead of null.
        return type == null ? "" : type;
    }

    @Override
    public List getsArrayList() {
        return data;
    }

    public boolean isIsworking() {
        return isworking;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void updateDrawable(Bitmap newBitmap) {
        drawable = newBitmap;
    }
}
