/*
 * Shows a horizontal strip of device views for a list of MACs and keeps one of them chosen,
 * centred on screen. setDeviceContexts rebuilds the strip using the chosenIndex set beforehand
 * through setChosen. After that, tapping an item animates a 300 ms scroll to it. When a drag
 * settles, DetectScrollStopHorizontalScrollView reports the stop and the nearest item is snapped
 * to in 100 ms. Each change is reported as a MAC to chosenListener, and scroll offsets map to
 * items as scrollX = index * itemWidth.
 */
package com.jaltatia.widget.modeDeviceChoose;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;

import java.util.ArrayList;

public class TagContentLayout extends FrameLayout implements TagContentDeviceView.DeviceClickListener {
    // layout that houses multiple devices in horizontal scrollview
    int chosenIndex = 0;
    /**
     * Width of one item in pixels (90 dp), which is also the scroll distance between neighbouring
     * items.
     */
    int itemWidth;
    DetectScrollStopHorizontalScrollView scrollView;
    LinearLayout contentStrip;
    ArrayList<TagContentDeviceView> deviceViews;
    ArrayList<String> macs;
    Context context;
    OnDeviceChosenListener chosenListener;

    public TagContentLayout(Context context) {
        super(context);
        init(context);
    }

    public TagContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only stores the index; it takes effect on the next setDeviceContexts or layout.
     */
    public void setChosen(int i) {
        chosenIndex = i;
    }

    private void init(Context context) {
        this.context = context;
        itemWidth = SystemTools.dp2px(context, 90);
        scrollView = new DetectScrollStopHorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_ALWAYS);

        // Returning false lets the scroll view handle the touch as usual; detection starts on
        // release and keeps polling until a fling has also settled.
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // user stopped touching scroll view
                    scrollView.startDetecting();
                }
                return false;
            }
        });
        scrollView.setOnScrollStoppedListener(new DetectScrollStopHorizontalScrollView.OnScrollStoppedListener() {
            @Override
            public void onScrollStopped() {
                Log.debug("detectScrollview", "stopped");
                if (deviceViews.isEmpty()) {
                    return;
                }
                int currentOffset = scrollView.getScrollX();
                int leftIndex, rightIndex;
                // Example with itemWidth 270 and offset 700: leftIndex 2 and rightIndex 3,
                // leftDelta 160 and rightDelta 110, so the strip snaps right by 110 to 810 and
                // index 3 is chosen.
                leftIndex = currentOffset / itemWidth;
                rightIndex = leftIndex + 1;
                int chosenIndex;

                // This also covers a single item: offsets under itemWidth give rightIndex 1, so
                // the strip snaps back to index 0.
                if (rightIndex >= deviceViews.size()) {
                    // right index is past the last item, so snap to the last item
                    animateScroll(currentOffset, (deviceViews.size() - 1) * itemWidth - currentOffset, 100);
                    chosenIndex = deviceViews.size() - 1;
                } else {
                    int leftDelta = currentOffset - itemWidth * leftIndex;
                    int rightDelta = itemWidth * rightIndex - currentOffset;
                    if (leftDelta <= rightDelta) {
                        // if it's closer to left
                        animateScroll(currentOffset, itemWidth * leftIndex - currentOffset, 100);
                        chosenIndex = leftIndex;
                    } else {
                        // if it's closer to right
                        animateScroll(currentOffset, itemWidth * rightIndex - currentOffset, 100);
                        chosenIndex = rightIndex;
                    }
                }
                // The field still holds the previous choice here, since the local chosenIndex
                // shadows it, so the old view is unmarked before the field is updated.
                deviceViews.get(TagContentLayout.this.chosenIndex).setUnChosen();
                deviceViews.get(chosenIndex).setChosen();
                TagContentLayout.this.chosenIndex = chosenIndex;
                if (chosenListener != null) {
                    chosenListener.onDeviceChosen(macs.get(chosenIndex));
                }
            }
        });
        addView(scrollView);

        contentStrip = new LinearLayout(context);
        scrollView.addView(contentStrip);
        deviceViews = new ArrayList<>();
    }

    public void setDeviceContexts(ArrayList<String> list) {
        this.macs = list;
        itemWidth = SystemTools.dp2px(context, 90);
        contentStrip.removeAllViews();
        deviceViews.clear();
        // Reset before rebuilding so an offset left from the previous tag is not carried over.
        scrollView.setScrollX(0);
        FrameLayout.LayoutParams params = (LayoutParams) contentStrip.getLayoutParams();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The left margin of half the screen width minus half an item puts item i's centre at the
        // screen centre when scrollX is i * itemWidth; for example, a 1080 px screen with
        // itemWidth 270 gives 540 - 135 = 405.
        params.width = (list.size() + 5) * itemWidth;
        int leftPadding = (wm.getDefaultDisplay().getWidth() / 2) - SystemTools.dp2px(context, 45);
        params.setMargins(leftPadding, 0, 0, 0);
        params.height = SystemTools.dp2px(context, 100);
        contentStrip.setOrientation(LinearLayout.HORIZONTAL);
        contentStrip.setLayoutParams(params);

        for (int i = 0; i < list.size(); i++) {
            TagContentDeviceView view = new TagContentDeviceView(context);
            contentStrip.addView(view);
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            itemParams.width = SystemTools.dp2px(context, 90);
            itemParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setTag(i);
            view.setListener(this);
            view.setLayoutParams(itemParams);
            view.bind(list.get(i));
            // Only the item at chosenIndex is marked; if chosenIndex is not below list.size(), no
            // item is marked and nothing is reported.
            if (i == chosenIndex) {
                view.setChosen();
                scrollView.scrollTo(chosenIndex * itemWidth, 0);
            }
            deviceViews.add(view);
        }

        // Trailing spacer, four items wide, so the scroll range reaches far enough to centre the
        // last item.
        View lastPaddingView = new View(context);
        contentStrip.addView(lastPaddingView);
        LinearLayout.LayoutParams paddingViewParams = (LinearLayout.LayoutParams) lastPaddingView.getLayoutParams();
        paddingViewParams.width = itemWidth * 4;
        lastPaddingView.setLayoutParams(paddingViewParams);

        // Reports the starting choice, so the listener learns it without any user input.
        if (chosenListener != null && macs.size() > chosenIndex) {
            chosenListener.onDeviceChosen(macs.get(chosenIndex));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-applied after every layout, because the scroll view can only reach offsets within its
        // child's measured width.
        scrollView.scrollTo(chosenIndex * itemWidth, 0);
    }

    @Override
    public void onDeviceClicked(TagContentDeviceView view) {
        // The tapped view has already marked itself chosen; this unmarks the old one. For example,
        // with index 0 chosen and scrollX 0, tapping index 2 scrolls by 2 * itemWidth over 300 ms.
        int clickedIndex = (Integer) view.getTag();
        if (clickedIndex == chosenIndex) {
            return;
        }
        int currentOffset = scrollView.getScrollX();
        int scrollDest = itemWidth * clickedIndex - currentOffset;
        animateScroll(currentOffset, scrollDest, 300);
        deviceViews.get(chosenIndex).setUnChosen();

        chosenIndex = clickedIndex;
        if (chosenListener != null) {
            chosenListener.onDeviceChosen(macs.get(clickedIndex));
        }
    }

    /**
     * The animator only supplies a 0-to-1 fraction. Each frame scrolls to startX + fraction *
     * deltaX, truncated to int, so a negative deltaX scrolls left; startX 700 and deltaX 110 at
     * fraction 0.5 give 755.
     */
    private void animateScroll(final int startX, final int deltaX, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(0, 1).
                setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animationFraction = valueAnimator.getAnimatedFraction();
                int scrollVal = (int) (animationFraction * deltaX);
                scrollView.scrollTo(startX + scrollVal, 0);
            }
        });
        animator.start();
    }

    public void setListener(OnDeviceChosenListener listener) {
        this.chosenListener = listener;
    }
}
