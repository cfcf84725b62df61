/*
 * Holds the parameters for cropping an icon, set together by setCropParams and read back through
 * getters, and shrinks large image files before use. compressIcon works directly on the file path
 * of the given Uri and returns either the original file or a compressed PNG copy.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import id.zelory.compressor.Compressor;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

import java.io.File;
import java.util.Objects;

public class CropIconViewModel extends BaseViewModel {

    public ObservableBoolean loading = new ObservableBoolean(false);

    private String macAddress;
    private Uri inputUri;
    private Uri outputUri;

    public CropIconViewModel(Application application) {
        super(application);
    }

    public void setCropParams(String macAddress, Uri inputUri, Uri outputUri) {
        this.macAddress = macAddress;
        this.inputUri = inputUri;
        this.outputUri = outputUri;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public Uri getInputUri() {
        return inputUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public File compressIcon(Uri inputUri, int width, int height) {
        File srcFile = new File(Objects.requireNonNull(inputUri.getPath()));
        long length = srcFile.length();
        // Files under 100 KB are used as they are
        if (length < 100 * 1024 ) {
            return srcFile;
        } else {
            // The byte count is divided by 100 KB using integer division before the square root.
            // For example, 460800 bytes gives 4, sqrt 2, scale 2, so a width of 1000 becomes 500.
            // A 150 KB file gives 1, so the scale is 1 and the size is not reduced.
            double scale = Math.ceil(Math.sqrt(length / (100 * 1024)));
            double w = width / scale;
            double h = height / scale;
            // The maximum width is cast to int and then to float. The output is a PNG at quality
            // 90, written by Compressor from srcFile.
            return new Compressor.Builder(getApplication())
                    .setMaxWidth((float) (int) w)
                    .setMaxHeight((int) h)
                    .setQuality(90)
                    .setCompressFormat(Bitmap.CompressFormat.PNG).build()
                    .compressToFile(srcFile);
        }
    }

}
