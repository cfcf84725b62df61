/*
 * Callback that receives a clicked view together with its integer position.
 */
package com.jaltatia.decosmart.feature.play.control;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
