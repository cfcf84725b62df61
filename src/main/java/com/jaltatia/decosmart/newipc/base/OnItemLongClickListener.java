package com.jaltatia.decosmart.newipc.base;

import android.view.View;

/**
 * item长按事件的监听接口
 */
public interface OnItemLongClickListener {

    /**
     * 长按事件
     */
    boolean onLongClick(View view, int position);
}
