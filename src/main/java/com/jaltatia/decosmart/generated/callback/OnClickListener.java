package com.jaltatia.decosmart.generated.callback;

/** Click listener that a binding creates for one bound view; it reports the view's source id. */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onItemClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onItemClick(int sourceId, android.view.View callbackArg_0);
    }
}
