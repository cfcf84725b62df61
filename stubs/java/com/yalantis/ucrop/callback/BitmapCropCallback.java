// Stand-in for uCrop's com.yalantis.ucrop.callback.BitmapCropCallback: the code implements the five-argument
// onBitmapCropped of uCrop 2.2.1+, while the served 2.2.0 (whose BitmapCropTask calls the three-argument form with the
// cropped width and height) is used for everything else. The build leaves 2.2.0's copy of this interface out.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {

    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);

    /**
     * What uCrop 2.2.0 calls. It reports no crop offsets, so they are passed on as 0.
     */
    default void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
        onBitmapCropped(resultUri, 0, 0, imageWidth, imageHeight);
    }
}
