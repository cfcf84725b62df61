/*
 * Reports the display frame rate averaged over the last eight seconds. Renderers add frame counts
 * through addFrames. A thread started in the constructor samples the counter once a second and
 * stores each one-second count in an eight-slot ring. Once every slot holds a value, it passes
 * their average to the callback until stop is called.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.networkspeed;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * @Description 视频显示帧率 最近八次的平均值
 */
public class VideoFramePerSecondThread implements Runnable{

    private volatile boolean running = false;
    private FramePerSecondCallback callback;
    private volatile int frameCount;
    public VideoFramePerSecondThread() {
        running = true;
        frameCount = 0;
        new Thread(this).start();
    }

    public void setFramePerSecondCallback(FramePerSecondCallback callback) {
        this.callback = callback;
    }

    public synchronized void addFrames(int frames) {
        this.frameCount += frames;
    }

    @Override
    public void run() {
        int lastFrameCount = 0;
        int index = 0;
        // Slots start at -1 so isFull can tell unfilled slots apart, which means the first report
        // comes only after eight samples.
        int[] counts = new int[8];
        Arrays.fill(counts, -1);
        while (running) {
            try {
                Thread.sleep(1000);
                int current = frameCount;
                BigDecimal bd = new BigDecimal(current - lastFrameCount);
                int fps = bd.setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
                lastFrameCount = current;
                counts[index] = fps;
                // Wraps the write position through 0..7, so each new sample overwrites the oldest.
                index = ++index >= 8 ? 0 : index;
                if (isFull(counts)) {
                    fps = average(counts);
                    // Reads the field once into a local so that a concurrent stop cannot null it
                    // between the check and the call.
                    FramePerSecondCallback currentCallback = callback;
                    if (currentCallback != null) {
                        currentCallback.onFramePerSecond(fps);
                    }
                }
            } catch (InterruptedException e) {
                stop();
            }

        }

    }

    private boolean isFull(int[] array) {
        if (array != null) {
            for (int i=0; i<array.length; ++i) {
                if (array[i] < 0) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    private int average(int[] array) {
        if (array != null) {
            int total = 0;
            for (int i=0; i<array.length; ++i) {
                if (array[i] >= 0) {
                    total += array[i];
                }
            }

            // Integer division truncates, so counts summing to 237 give 237 / 8 = 29.
            return total / array.length;
        }

        return 0;
    }

    public void stop() {
        running = false;
        callback = null;
    }

}
