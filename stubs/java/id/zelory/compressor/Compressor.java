// Stand-in for id.zelory:compressor 1.0.x (only 2.x, with another API, is served): scales an image file down to fit
// the maximum width and height, keeping its aspect ratio, and writes it with the given format and quality.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Compressor {
    private final Context context;
    private float maxWidth = 612.0f;
    private float maxHeight = 816.0f;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;

    private Compressor(Context context) {
        this.context = context;
    }

    /**
     * Writes the compressed copy under the cache directory ("images/", same file name) and returns it; on a read or
     * write failure it returns the file it was given.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        float ratio = Math.min(1f, Math.min(maxWidth / options.outWidth, maxHeight / options.outHeight));
        int width = Math.max(1, Math.round(options.outWidth * ratio));
        int height = Math.max(1, Math.round(options.outHeight * ratio));

        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            return file;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);

        File directory = new File(context.getCacheDir(), "images");
        directory.mkdirs();
        File result = new File(directory, file.getName());
        try (FileOutputStream out = new FileOutputStream(result)) {
            scaled.compress(compressFormat, quality, out);
        } catch (IOException e) {
            return file;
        }
        return result;
    }

    public static class Builder {
        private final Compressor compressor;

        public Builder(Context context) {
            compressor = new Compressor(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            compressor.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            compressor.compressFormat = compressFormat;
            return this;
        }

        public Compressor build() {
            return compressor;
        }
    }
}
