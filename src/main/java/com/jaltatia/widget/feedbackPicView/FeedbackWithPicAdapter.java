/*
 * Backs a fixed grid of 8 photo-picker cells, driven by a list of photo paths. On each bind, a
 * cell whose position is below the list size shows that photo with a delete button; the cell at
 * exactly the list size is the add cell; any later cells are blank. For example, with 3 paths,
 * positions 0 to 2 show photos, 3 is the add cell and 4 to 7 are blank; with 8 paths there is no
 * add cell. Tapping the add cell calls OnPicListener.onAddClick, and a delete removes that path
 * and rebinds every cell. addPosition is recomputed from pathList.size() at each bind, removal or
 * query.
 */
package com.jaltatia.widget.feedbackPicView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class FeedbackWithPicAdapter extends RecyclerView.Adapter {

    /**
     * The number of cells, returned by getItemCount whatever the number of paths.
     */
    private final int maxCount = 8;
    private int addPosition = 0;

    OnPicListener picListener;
    List<String> pathList = new ArrayList();

    interface PicItemListener {
        void onItemClick(View view, int position);
        void onDelete(int position);
    }

    class PicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        FeedbackPicView picView;
        PicItemListener itemClickListener;

        public void setItemClickListener(PicItemListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public PicViewHolder(View view) {
            super(view);
            picView = view.findViewById(R.id.feedback_pic_view);

            picView.setOnClickListener(this);
            picView.setDeleteClickListener(new FeedbackPicView.DeleteClickListener() {
                @Override
                public void onDelete() {
                    // getAdapterPosition can be NO_POSITION (-1) while a layout is pending;
                    // removePicAt ignores negative indexes.
                    int position = getAdapterPosition();
                    if(null != itemClickListener){
                        itemClickListener.onDelete(position);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if(null != itemClickListener) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        bindPicHolder((PicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PicViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_with_pic, parent, false);
        return new PicViewHolder(view);
    }

    public void bindPicHolder(PicViewHolder holder, int position){
        addPosition = pathList.size();
        if(position < pathList.size()){
            // The path is set before setState because setState(2) reads it to load the photo.
            holder.picView.setPhoto(pathList.get(position));
        }
        if(position == addPosition){
            holder.picView.setState(1);
        }else if(position < addPosition){
            holder.picView.setState(2);
        }else{
            holder.picView.setState(3);
        }
        // A fresh listener is attached on each bind, replacing any one left from an earlier
        // position of this holder.
        holder.setItemClickListener(new PicItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.debug("jsmith", "onItemClick " + picListener);
                // Compares against addPosition as it stands at tap time, which is the list size
                // recorded by the most recent bind, removal or getCurrentAddPosition call.
                if(position == addPosition && null != picListener){
                    picListener.onAddClick();
                }
            }

            @Override
            public void onDelete(int position) {
                removePicAt(position);
            }
        });
    }

    public interface OnPicListener {
        void onAddClick();
    }

    public void setListener(OnPicListener listener){
        picListener = listener;
    }

    @Override
    public int getItemCount() {
        return maxCount;
    }

    public int getCurrentAddPosition(){
        // Equals the number of paths, because the add cell follows the last photo.
        addPosition = pathList.size();
        return addPosition;
    }

    public void removePicAt(int index){
        addPosition = pathList.size();
        // Out-of-range indexes, including -1 and the add cell's own position, change nothing.
        if(index >= addPosition || index < 0){
            return;
        }
        pathList.remove(index);
        addPosition -= 1;
        // A full refresh is needed because every cell after the removed one moves up by one and
        // the add cell moves with them.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list object, so changes made through it are seen at the next bind
     * or refresh.
     */
    public List<String> getPathList() {
        return pathList;
    }
}
