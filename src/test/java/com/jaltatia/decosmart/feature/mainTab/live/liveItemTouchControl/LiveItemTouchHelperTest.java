/*
 * Checks LiveItemTouchHelper and LiveItemTouchHelperCallBack on a plain RecyclerView whose adapter
 * has one view-type-0 row followed by two view-type-1 rows, each at least 40 px high. The list is
 * measured and laid out at 200x400, so all three holders exist. Long-press drag stays off until
 * setDragEnable(true), and only the type-1 row reports UP and DOWN drag flags. onMove passes
 * adapter positions 1 and 2 to the listener and returns true.
 */
package com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // AppContext joins the build with the app's cycle
public class LiveItemTouchHelperTest {

    /** Device rows (view type 1) drag up and down once dragging is enabled; each move reaches the listener. */
    @Test
    public void dragReordersDeviceRowsOnlyWhenEnabled() {
        // Records the last from and to positions the callback hands to the listener.
        int[] moved = new int[2];
        LiveItemTouchHelperCallBack callBack = new LiveItemTouchHelperCallBack((from, to) -> {
            moved[0] = from;
            moved[1] = to;
            return true;
        });
        LiveItemTouchHelper helper = new LiveItemTouchHelper(callBack);

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Worked sizes: three 40 px rows need 120 px of the 400 px list, so every position
                // gets a holder after layout.
                row.setMinimumHeight(40);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? 0 : 1; // a group title, then devices
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        helper.attachToRecyclerView(list);
        // The list has no window, so it is measured and laid out by hand at 200 by 400 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);
        RecyclerView.ViewHolder title = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(2);

        // Drag starts disabled.
        assertFalse(callBack.isLongPressDragEnabled());
        helper.setDragEnable(true);
        assertTrue(callBack.isLongPressDragEnabled());

        int upDown = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // A device row gets UP|DOWN for drag and 0 for swipe; the title row gets no flags at all.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(upDown, 0), callBack.getMovementFlags(list, first));
        assertEquals(0, callBack.getMovementFlags(list, title));

        // Moving the holder at position 1 onto position 2 must reach the listener as (1, 2).
        assertTrue(callBack.onMove(list, first, second));
        assertEquals(1, moved[0]);
        assertEquals(2, moved[1]);
    }
}
