/*
 * Converts a decoded YUV video frame into an ARGB Bitmap. convert tries a RenderScript intrinsic
 * first and, if that throws or gives no bitmap, falls back to compressing the frame to JPEG and
 * decoding it again. The RenderScript allocations are built on the first conversion and reused
 * after that, so one instance expects frames of a single size.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;

import java.io.ByteArrayOutputStream;

public class NV21ToBitmap {

    /**
     * The RenderScript context and the YUV-to-RGB intrinsic are created once in the constructor
     * and shared by every conversion.
     */
    private RenderScript renderScript;
    private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
    /**
     * These stay null until the first RenderScript conversion. That call sizes the input by the
     * frame's byte length and the output by its width and height.
     */
    private Type.Builder inputBuilder, outputBuilder;
    private Allocation inputAllocation, outputAllocation;

    public NV21ToBitmap(Context context) {
        renderScript = RenderScript.create(context);
        yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript));
    }

    /**
     * Returns null for a null or invalid frame, and also when both paths fail, since exceptions
     * from each path are printed and swallowed.
     */
    public Bitmap convert(YuvFrame yuvFrame) {
        if (yuvFrame == null || !yuvFrame.isValid()) {
            return null;
        }

        byte[] data = yuvFrame.data;
        int format = yuvFrame.format;
        int width = yuvFrame.width;
        int height = yuvFrame.height;

        Bitmap bitmap = null;
        try {
            bitmap = convertWithRenderScript(data, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fall back to JPEG round-trip when RenderScript conversion fails
        try {
            if (bitmap == null) {
                bitmap = convertWithJpeg(data, format, width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private Bitmap convertWithRenderScript(byte[] data, int width, int height) {
        if (inputBuilder == null) {
            inputBuilder = new Type.Builder(renderScript, Element.U8(renderScript)).setX(data.length);
            inputAllocation = Allocation.createTyped(renderScript, inputBuilder.create(), Allocation.USAGE_SCRIPT);

            outputBuilder = new Type.Builder(renderScript, Element.RGBA_8888(renderScript)).setX(width).setY(height);
            outputAllocation = Allocation.createTyped(renderScript, outputBuilder.create(), Allocation.USAGE_SCRIPT);
        }
        // The intrinsic reads the input bytes as NV21 whatever yuvFrame.format says; only the JPEG
        // path uses the format.
        inputAllocation.copyFrom(data);
        yuvToRgbIntrinsic.setInput(inputAllocation);
        yuvToRgbIntrinsic.forEach(outputAllocation);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        outputAllocation.copyTo(bitmap);
        return bitmap;
    }


    private Bitmap convertWithJpeg(byte[] data, int format, int width, int height) {
        YuvImage yuv_image = new YuvImage(data, format, width, height, null);
        Rect rect = new Rect(0, 0, width, height);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 80 of 100 makes this round trip lossy, and the rect covers the whole frame.
        yuv_image.compressToJpeg(rect, 80, byteArrayOutputStream);
        byte[] byteForBitmap = byteArrayOutputStream.toByteArray();
        return BitmapFactory.decodeByteArray(byteForBitmap, 0, byteForBitmap.length);

    }

}
