/*
 * Adds the same bottom gap, in pixels, under every RecyclerView item, sized by the constructor
 * value; the other sides of the offset are left untouched.
 */
package com.jaltatia.decosmart.feature.mainTab.live;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
  private Integer bottomSpace;

  public SpaceItemDecoration(Integer bottomSpace) {
    this.bottomSpace = bottomSpace;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.bottom = bottomSpace;
  }
}
