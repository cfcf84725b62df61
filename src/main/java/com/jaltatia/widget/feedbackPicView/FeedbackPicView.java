/*
 * Shows one cell of a photo picker in one of three modes chosen by setState: 1 shows the add
 * image, 2 shows the photo with a delete button, and 3 hides all three child views. The photo path
 * is stored by setPhoto and read only inside setState, so it must be set before setState(2) for
 * the image to appear. Delete taps are passed on to the DeleteClickListener, when one is set.
 */
package com.jaltatia.widget.feedbackPicView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;

public class FeedbackPicView extends FrameLayout {

    ImageView addView;
    ImageView photoView;
    ImageButton deleteButton;
    DeleteClickListener deleteClickListener;
    /**
     * Starts at 1 to match the add mode, though the views are not changed to that mode until
     * setState is called.
     */
    private int state = 1;
    String photoPath;

    public FeedbackPicView(Context context) {
        super(context);
        initView(context, null);
    }

    public FeedbackPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FeedbackPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    interface DeleteClickListener{
        void onDelete();
    }

    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    private void initView(Context context, AttributeSet attr){
        View view = inflate(context, R.layout.widget_feedback_pic_view, this);
        addView = view.findViewById(R.id.widget_feedback_with_pic_add);
        deleteButton = view.findViewById(R.id.widget_feedback_with_pic_delete);
        photoView = view.findViewById(R.id.widget_feedback_with_pic_photo);


        // The photo stays hidden until setState(2) runs with a non-null path.
        photoView.setVisibility(GONE);

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != deleteClickListener){
                    deleteClickListener.onDelete();
                }
            }
        });
    }

    /**
     * Values other than 1, 2 or 3 are stored but change no visibility.
     */
    public void setState(int state){
        this.state = state;

        if(state == 1){
            addView.setVisibility(VISIBLE);
            deleteButton.setVisibility(GONE);
            photoView.setVisibility(GONE);
        }else if(state == 2){
            addView.setVisibility(GONE);
            deleteButton.setVisibility(VISIBLE);

            Log.debug("jsmith", "setState " + photoPath);
            // With state 2 and no path, only the delete button is visible.
            if(null == photoPath){
                photoView.setVisibility(GONE);
            }else{
                photoView.setVisibility(VISIBLE);
                // Glide loads the image from the stored path into photoView.
                Glide.with(getContext()).load(photoPath).into(photoView);
            }
        }else if(state == 3){
            addView.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            photoView.setVisibility(GONE);
        }
    }

    public int getCurrentState(){
        return state;
    }

    public void setPhoto(String path){
        photoPath = path;
    }

}
