package com.jaltatia.decosmart.generated.callback;

/** Long-click listener that a binding creates for one bound view; it reports the view's source id. */
public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        return mListener.onItemLongClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        boolean onItemLongClick(int sourceId, android.view.View callbackArg_0);
    }
}
