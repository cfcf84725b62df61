/*
 * Reports a memory load to its listener: a start, then either the loaded MemoryBean list or a
 * failure.
 */
package com.jaltatia.decosmart.common.manage.memory;

import com.jaltatia.decosmart.feature.mainTab.memories.MemoryBean;

import java.util.List;

public interface MemoryManagerCallback {

    void onLoadStart();

    void onLoadSuccess(List<MemoryBean> memories);

    void onLoadFailed();

}
