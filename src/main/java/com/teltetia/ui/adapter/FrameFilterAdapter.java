/*
 * Lists frame overlays and, on tap, shows the chosen frame in an ImageView with id test inside the
 * CameraView, sliding it into view. Row 0 means no frame: its preview overlay is hidden, and
 * tapping it hides the camera's frame view. Positions 1 to 4 each map to one fixed drawable, used
 * both for the row preview and for the camera overlay. The Views in the data list only decide the
 * row count. Drag reordering does nothing, and list changes go through the AdapterInterface
 * methods on the caller's list.
 */
package com.teltetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.teltetia.R;
import com.teltetia.ui.adapter.Interface.AdapterInterface;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;

import java.util.ArrayList;
import java.util.List;

public class FrameFilterAdapter extends RecyclerView.Adapter<FrameFilterAdapter.ToolsHolder>  implements AdapterInterface, ItemTouchHelperAdapter  {
    /**
     * Never bound to rows; getItemCount uses only the number of entries.
     */
    private ArrayList<View> data;
    Context context;
    PictureResult result;
    CameraView cameraView;
    Integer selected = 0;

    public FrameFilterAdapter(Context context, ArrayList<View> imagePaths, CameraView cameraView) {
        this.data = imagePaths;
        this.context = context;
        this.cameraView = cameraView;
    }

    @Override
    public ToolsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_filter_cell2, parent, false);
        return new FrameFilterAdapter.ToolsHolder(view);
    }

    @Override
    public void onBindViewHolder(final ToolsHolder holder, final int position) {

        // Visibility is set for every position because holders are recycled. Without the else
        // branch, a holder reused from row 0 would keep its overlay hidden.
        if(position == 0){
            holder.over.setVisibility(View.INVISIBLE);
        }else {
            holder.over.setVisibility(View.VISIBLE);
        }
        // Each index from 1 to 4 picks one frame drawable. The click handler below repeats the
        // same mapping, so both must be changed together.
        if(position == 1){
            holder.over.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_ane));
        }
        if(position == 2){
            holder.over.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_ani));
        }
        if(position == 3){
            holder.over.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_pe));
        }
        if(position == 4){
            holder.over.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_ne));
        }


        holder.imageView.setOnClickListener(v -> {
            // Looks up the frame view in the CameraView's hierarchy on every click, so a child
            // with id test must exist there.
            ImageView test = this.cameraView.findViewById(R.id.test);

            // position is the index captured at bind time. remove() rebinds the later rows, so
            // their captured indices are refreshed.
            if(position == 0) {
                if (test != null) {
                    test.setVisibility(View.INVISIBLE);
                }
            }else {

                test.setVisibility(View.VISIBLE);

                if(position == 1){
                    test.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_ane));
                }
                if(position == 2){
                    test.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_ani));
                }
                if(position == 3){
                    test.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_pe));
                }
                if(position == 4){
                    test.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.f_ne));
                }
                // Plays a 300 ms slide-up once for each frame chosen; repeat(0) adds no extra
                // runs.
                YoYo.with(Techniques.SlideInUp)
                        .duration(300)
                        .repeat(0)
                        .playOn(test);
            }

        });


    }


    /**
     * Empty, so drag gestures change neither the list nor the row order.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
    }


    @Override
    public int getItemCount() {
        return this.data.size();
    }



    @Override
    public void clear() {
        data.clear();
        // Notifies right after clearing, so the list empties on screen at once.
        notifyDataSetChanged();
    }

    @Override
    public void remove(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from position onward so their captured indices match the shorter list.
        notifyItemRangeChanged(position, getItemCount());

    }



    @Override
    public void remove(Object object) {
        // Removes the first View equal to object, if there is one.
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

        // Replaces the contents in place, so the caller's list is overwritten. Every row is then
        // rebound.
        if (data != null) {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void add(View e) {
        // Creates the list if none was given. Appending does not notify, so the row shows after
        // the next refresh.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(e);
    }

    /**
     * Static, so a holder keeps no reference to the adapter. imageView receives taps and over
     * shows the frame preview.
     */
    public static class ToolsHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView over;

        public ToolsHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            over = (ImageView) itemView.findViewById(R.id.over);

        }
    }

}
