/*
 * Draws a horizontal time ruler centered on a moment in milliseconds: tick marks and time labels,
 * colored time ranges over them, and a fixed white center line. Horizontal drags and flings move
 * that center time. A two-finger pinch changes the pixel spacing of ticks, stepping between four
 * tick intervals when the spacing passes set thresholds. centerTime, tickInterval, tickWidth and
 * msPerPixel together map pixels to milliseconds, and drawing, touch handling and range reporting
 * all share them. The view size and gradient shaders are set in onLayout, so drawing relies on a
 * layout pass first; after scrolls, flings and some setters the visible time span is reported to a
 * RangeChangedListener.
 */
package com.jaltatia.widget.rulerView;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.jaltatia.decosmart.R;
import com.jaltatia.iot.devices.camera.impl.VodZone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class RulerView extends View {

    /**
     * Flat, half-transparent zone colors used in portrait; the gradient pairs below replace them
     * in landscape.
     */
    private static final int backgroundColor = Color.argb(255, 101, 101, 101);
    private static final int recordColor = Color.argb(129, 92, 133, 190);
    private static final int audioDetectColor = Color.argb(129, 246, 142, 35);
    private static final int motionDetectColor = Color.argb(129, 235, 118, 96);
    private static final int babyCryColor = Color.argb(129, 67, 129, 111);

    /**
     * Each start/end pair feeds a top-to-bottom gradient in createGradients, nearly transparent at
     * the top and denser at the bottom.
     */
    private static final int recordGradientStart = Color.argb(1, 92, 133, 190);
    private static final int recordGradientEnd = Color.argb(150, 92, 133, 190);
    private static final int audioDetectGradientStart = Color.argb(1, 246, 142, 35);
    private static final int audioDetectGradientEnd = Color.argb(150, 246, 142, 35);
    private static final int motionDetectGradientStart = Color.argb(1, 235, 118, 96);
    private static final int motionDetectGradientEnd = Color.argb(150, 235, 118, 96);
    private static final int babyCryGradientStart = Color.argb(1, 67, 129, 111);
    private static final int babyCryGradientEnd = Color.argb(150, 67, 129, 111);
    /**
     * Background gradient drawn behind the ruler in landscape only; portrait fills with
     * backgroundColor instead.
     */
    private static final int scaleGradientStart = Color.argb(0, 92, 92, 92);
    private static final int scaleGradientEnd = Color.argb(255, 54, 54, 54);
    /**
     * Ends of the horizontal loading sweep.
     */
    private static final int shaderColorStart = Color.argb(255, 122, 210, 231);
    private static final int shaderColorEnd = Color.argb(255, 92, 133, 190);

    /**
     * Horizontal shift of the loading gradient in pixels, advanced 20 per frame and wrapped after
     * twice the view width.
     */
    private int loadingOffset = 0;

    /**
     * Reference tick spacing in pixels; pinch limits and scale switches are all measured as
     * multiples of it.
     */
    private double baseTickWidth = RulerUtils.dp2px(getContext(), 6f);
    private double tickWidth = baseTickWidth;
    /**
     * Tick lengths from the coarsest boundary level down to the finest.
     */
    private final int longTickLength = RulerUtils.dp2px(getContext(), 14f);
    private final int mediumTickLength = RulerUtils.dp2px(getContext(), 9f);
    private final int shortTickLength = RulerUtils.dp2px(getContext(), 6f);
    private final int tinyTickLength = RulerUtils.dp2px(getContext(), 3f);
    private int strokeWidth = RulerUtils.dp2px(getContext(), 3f);
    private final int tickStrokeWidth = RulerUtils.dp2px(getContext(), 1f);

    /**
     * Minimum velocity in pixels per second for a release to start a fling.
     */
    private int minFlingVelocity;

    private boolean landscape = false;
    private boolean loading = false;
    private boolean interactive = true;
    /**
     * Set only in onVisibilityChanged; onDraw draws nothing while it is false.
     */
    private boolean visible;

    // 1: 10-minute ticks, 2: 2-minute ticks, 3: 1-minute ticks, 4: 10-second ticks
    private int rulerScale;
    /**
     * Milliseconds between adjacent ticks at the current scale, set by setRulerScale.
     */
    private long tickInterval;
    /**
     * Milliseconds per pixel, tickInterval / tickWidth; set by setRulerScale and recomputed on
     * each drawRulerScaling pass.
     */
    private double msPerPixel;

    private TimeZone timeZone;
    private int textSize = 14;
    /**
     * Milliseconds added to a time before the modulo tests that classify ticks as hour, ten-minute
     * or minute boundaries.
     */
    private long timeZoneOffset;
    private Rect textBounds = new Rect();

    private int viewWidth;
    private int viewHeight;
    /**
     * Turns true after the first layout; until then viewWidth is unset and setCenterTime skips the
     * range callback.
     */
    private boolean laidOut = false;
    // 当前正在被拖动
    private boolean dragging = false;
    // 全局触摸状态
    private boolean touchDown = false;

    /**
     * Time under the center line, in milliseconds.
     */
    private long centerTime;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Last touch x in pixels; a move scrolls by the difference from it.
     */
    private int lastTouchX;
    /**
     * Scroller x seen on the previous computeScroll frame, 0 when no fling runs.
     */
    private int lastScrollX;
    private int scrollDelta;

    /**
     * True while two fingers are down; draws then go through drawRulerScaling.
     */
    private boolean scaling;
    /**
     * Set to 1 when a pinch spreads and 2 when it closes, reset to 0 when the pinch ends.
     */
    private int scrollDirection;
    /**
     * Finger distance at the last applied zoom step.
     */
    private double lastSpan;
    private int[] gradientColors;
    private float[] gradientPositions;

    private Paint centerLinePaint;
    private Paint loadingPaint;
    private Paint backgroundPaint;
    private Paint tickPaint;
    private Paint textPaint;
    private Paint zonePaint;
    private Matrix shaderMatrix;

    private LinearGradient recordShader;
    private LinearGradient audioDetectShader;
    private LinearGradient motionDetectShader;
    private LinearGradient babyCryShader;

    private LinearGradient loadingShader;
    private LinearGradient scaleShader;

    /**
     * Zones drawn last, over backgroundZones; both start empty and are drawn in list order.
     */
    private List<VodZone> vodZones;
    private List<VodZone> backgroundZones;

    private RangeChangedListener rangeChangedListener;
    private IndicatorChangedListener indicatorChangedListener;

    private String macAddress;

    public RulerView(Context context) {
        super(context);
        init(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads text size, center-line stroke and precision from XML attributes by index; precision 1
     * and 2 map to the matching scale, and any other value maps to scale 4.
     */
    private void init(Context context, AttributeSet attrs) {
        if (null != attrs) {
            final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RulerView, 0, 0);
            textSize = typedArray.getDimensionPixelSize(3, 14);
            strokeWidth = typedArray.getDimensionPixelSize(1, strokeWidth);

            final @RulerPrecision int precision = typedArray.getInt(2, 1);
            if (precision == 1) {
                rulerScale = 1;
            } else if (precision == 2) {
                rulerScale = 2;
            } else {
                rulerScale = 4;
            }
            typedArray.recycle();
        }

        loadingPaint = new Paint();

        gradientColors = new int[]{shaderColorStart, shaderColorEnd};
        gradientPositions = new float[]{0f, 1f};

        shaderMatrix = new Matrix();

        centerLinePaint = new Paint();
        centerLinePaint.setColor(Color.WHITE);
        centerLinePaint.setStrokeWidth(strokeWidth);
        centerLinePaint.setAntiAlias(true);

        backgroundPaint = new Paint();

        tickPaint = new Paint();
        tickPaint.setStrokeWidth(tickStrokeWidth);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        zonePaint = new Paint();
        zonePaint.setStrokeCap(Paint.Cap.SQUARE);
        zonePaint.setAntiAlias(true);
        zonePaint.setStyle(Paint.Style.FILL);

        scroller = new Scroller(context);

        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        vodZones = new ArrayList<>(0);
        backgroundZones = new ArrayList<>(0);
        // Sets tickInterval, tickWidth and msPerPixel for the chosen scale, which the draws and
        // the touch math depend on.
        setRulerScale(rulerScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onVisibilityChanged has reported VISIBLE.
        if (visible) {
            canvas.save();

            if (loading) {

                // Example: on a 1080 px view the drawn offsets run 20, 40, ... 2160 and then 0;
                // 2160 is twice the width, one full period of the MIRROR gradient, so the restart
                // lines up.
                loadingOffset += 20;
                if (loadingOffset > viewWidth * 2) {
                    loadingOffset = 0;
                }

                shaderMatrix.setTranslate(loadingOffset, 0);
                loadingShader.setLocalMatrix(shaderMatrix);
                loadingPaint.setShader(loadingShader);

                canvas.drawRect(0, 0, viewWidth, viewHeight, loadingPaint);

                // Schedules the next animation frame in 10 ms; once loading is false this branch
                // is skipped and the loop ends.
                postInvalidateDelayed(10);

                // While loading, ticks are drawn over the sweep but zones are not.
                drawRuler(canvas);
            } else {
                // In landscape the background is the vertical scale gradient set on
                // backgroundPaint in createGradients.
                if (landscape) {
                    canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);
                } else {
                    canvas.drawColor(backgroundColor);
                }

                drawRuler(canvas);
                // Background zones go first so vodZones paint over them.
                drawVodZones(canvas, backgroundZones);
                drawVodZones(canvas, vodZones);
            }

            // The center line is drawn last so it stays on top of ticks and zones.
            drawCenterLine(canvas);

            canvas.restore();
        }
    }

    private void drawCenterLine(Canvas canvas) {
        int center = viewWidth / 2;
        canvas.drawLine(center, 0, center, viewHeight, centerLinePaint);
    }

    /**
     * During a pinch, ticks are laid out from the center using the live tickWidth; otherwise they
     * are laid out from the left edge with the stored msPerPixel.
     */
    private void drawRuler(Canvas canvas) {
        if (scaling) {
            drawRulerScaling(canvas);
        } else {
            drawRulerScrolling(canvas);
        }
    }

    private void drawRulerScaling(Canvas canvas) {


        // Recomputed each frame because tickWidth changes during a pinch, and notifyRangeChanged
        // and drawVodZones read this value.
        msPerPixel = tickInterval / tickWidth;

        int viewHalfWidth = viewWidth / 2;
        // mod is how far centerTime lies past the previous tick; startTime is that tick and
        // endTime the next one.
        long mod = centerTime % tickInterval;

        // invisibleWidth holds the time at the left edge of the view and overflowWidth the time at
        // the right edge.
        double invisibleWidth = (centerTime - ((viewWidth / 2) * msPerPixel));

        long startTime = centerTime - mod;

        long endTime = centerTime + tickInterval - mod;

        double overflowWidth = centerTime + ((viewWidth / 2) * msPerPixel);

        // Counts of whole tick intervals between each edge time and the tick next to the center;
        // they bound the two loops.
        int tickNumberBegin = (int) ((startTime - invisibleWidth) / tickInterval);
        int tickNumberEnd = (int) ((overflowWidth - endTime) / tickInterval);

        // Pixel distance from the previous tick to the center. Example: tickInterval 600000,
        // tickWidth 12 and mod 150000 give cur = 3, so startTime sits 3 px left of center and
        // endTime 9 px right of it.
        double cur = mod * tickWidth / tickInterval;

        float startX = (float) (tickWidth - cur);

        // Walks leftward from the center; i = -1 places endTime at viewHalfWidth + tickWidth -
        // cur, the same point where the right-hand loop starts, and i = 0 places startTime at
        // viewHalfWidth - cur.
        for (int i = -1; i < tickNumberBegin; i++) {

            float currentX = (float) (viewHalfWidth - (i * this.tickWidth + cur));

            long time = startTime - i * this.tickInterval;
            String startDateText = RulerUtils.formatTime(timeZone, time);
            // Each tick measures its own label, and the tick helpers compare that width with
            // multiples of tickWidth to decide whether to label.
            textPaint.getTextBounds(startDateText, 0, startDateText.length(), textBounds);

            // Each scale enters the tick helpers at its finest level; a helper passes a time on to
            // the next coarser one when it falls on that coarser boundary.
            switch (rulerScale) {

                case 1:
                    drawHourTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                case 2:
                    drawTenMinuteTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                case 3:
                    drawTwoMinuteTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                case 4:
                    drawMinuteTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                default:

            }
        }

        // Walks rightward from endTime; the + 1 adds one tick beyond the counted ones so the right
        // edge is covered.
        for (int i = 0; i <= tickNumberEnd + 1; i++) {

            float currentX = (float) (viewHalfWidth + (startX + i * this.tickWidth));

            long time = endTime + i * this.tickInterval;
            String startDateText = RulerUtils.formatTime(timeZone, time);
            textPaint.getTextBounds(startDateText, 0, startDateText.length(), textBounds);

            switch (rulerScale) {

                case 1:
                    drawHourTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                case 2:
                    drawTenMinuteTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                case 3:
                    drawTwoMinuteTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                case 4:
                    drawMinuteTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                default:

            }
        }
    }

    /**
     * Draws the ticks from the left edge of the view, starting at the first tick after it.
     *
     * @param canvas canvas
     */
    private void drawRulerScrolling(Canvas canvas) {
        long startTime;
        int tickNumber;
        // mod is how far the left-edge time lies past the previous tick, and startX is the pixel
        // distance from the left edge to the next tick. Example: tickInterval 60000, tickWidth 6
        // and mod 45000 give startX = 15000 * 6 / 60000 = 1.5 px.
        long mod = (long) (centerTime - ((viewWidth / 2) * msPerPixel)) % tickInterval;

        float startX = (float) ((tickInterval - mod) * tickWidth / tickInterval);

        tickNumber = (int) ((viewWidth - startX) / tickWidth);
        // startTime is the time of the tick at startX.
        startTime = (long) (centerTime - ((viewWidth / 2) * msPerPixel)) + tickInterval - mod;

        // In this mode only the center label is measured, and its width drives the labeling
        // decision for every tick.
        String centerStr = RulerUtils.formatTime(timeZone, centerTime);
        textPaint.getTextBounds(centerStr, 0, centerStr.length(), textBounds);

        // i = -1 and tickNumber + 1 add one tick beyond each edge so ticks partly outside the view
        // are still drawn.
        for (int i = -1; i <= tickNumber + 1; i++) {
            float currentX = (float) (startX + i * tickWidth);
            long time = startTime + i * tickInterval;
            switch (rulerScale) {

                case 1:
                    drawHourTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                case 2:
                    drawTenMinuteTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                case 3:
                    drawTwoMinuteTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                case 4:
                    drawMinuteTick(canvas, rulerScale, time, currentX, textBounds);
                    break;
                default:

            }
        }
    }

    /**
     * Long ticks go at the bottom in both orientations and also at the top in portrait. At scale 1
     * hours are six ticks apart, so each hour is labeled only when three ticks are wider than the
     * label; otherwise only hours where (time + offset) % 7,200,000 is 0 get text. Example:
     * tickWidth 9 and label width 40 give 27 < 40, so every other hour is labeled. Other scales
     * label every hour.
     */
    private void drawMajorTick(Canvas canvas, int scale, long time, float currentX, Rect textBounds) {
        if (!landscape) {
            canvas.drawLine(currentX, 0, currentX, longTickLength, tickPaint);
        }
        canvas.drawLine(currentX, viewHeight - longTickLength, currentX, viewHeight, tickPaint);
        if (scale != 1 || (3 * tickWidth) > textBounds.width() || (timeZoneOffset + time) % (2 * 60 * 60 * 1000) == 0) {
            drawMajorLabel(landscape, time, canvas, currentX, textBounds);
        }
    }

    /**
     * Whole hours, after adding the zone offset, go to drawMajorTick; any other time gets a medium
     * tick.
     */
    private void drawHourTick(Canvas canvas, int scale, long time, float currentX, Rect textBounds) {
        if ((timeZoneOffset + time) % (1000 * 60 * 60) == 0) {
            drawMajorTick(canvas, scale, time, currentX, textBounds);
        } else {
            // At scale 2 a non-hour mark is labeled when three ticks are wider than the label, or
            // at half hours when six ticks are; scale 1 never labels it and scales 3 and 4 always
            // do.
            if (2 == scale) {
                if ((tickWidth * 3) > textBounds.width() || ((tickWidth * 6) > textBounds.width() && (timeZoneOffset + time) % (1000 * 60 * 30) == 0)) {
                    drawHourLabel(landscape, time, canvas, currentX, textBounds);
                }
            } else if (1 != scale) {
                drawHourLabel(landscape, time, canvas, currentX, textBounds);
            }
            if (!landscape) {
                canvas.drawLine(currentX, 0, currentX, mediumTickLength, tickPaint);
            }
            canvas.drawLine(currentX, viewHeight - mediumTickLength, currentX, viewHeight, tickPaint);
        }
    }

    /**
     * Ten-minute boundaries go up to drawHourTick; any other time gets a short tick.
     */
    private void drawTenMinuteTick(Canvas canvas, int scale, long time, float currentX, Rect textBounds) {

        if ((timeZoneOffset + time) % (1000 * 60 * 10) == 0) {
            drawHourTick(canvas, scale, time, currentX, textBounds);
        } else {
            // At scale 3 the label is drawn when one tick is wider than it, and at scale 4 when
            // ten ticks are; scale 2 never labels here.
            if (3 == scale) {
                if (tickWidth > textBounds.width()) {
                    drawTenMinuteLabel(landscape, time, canvas, currentX, textBounds);
                }
            } else if (4 == scale) {
                if ((tickWidth * 10) > textBounds.width()) {
                    drawTenMinuteLabel(landscape, time, canvas, currentX, textBounds);
                }
            }
            // At scale 2 the line is left out once tickWidth drops below half of baseTickWidth,
            // e.g. under 9 px when the base is 18 px.
            if (2 == rulerScale && (tickWidth * 2) < baseTickWidth) {
                // ticks too dense at this zoom, skip the line
            } else {
                if (!landscape) {
                    canvas.drawLine(currentX, 0, currentX, shortTickLength, tickPaint);
                }
                canvas.drawLine(currentX, viewHeight - shortTickLength, currentX, viewHeight, tickPaint);
            }
        }
    }

    /**
     * Two-minute boundaries go to drawTenMinuteTick; any other time gets a short tick.
     */
    private void drawTwoMinuteTick(Canvas canvas, int scale, long time, float currentX, Rect textBounds) {
        if ((timeZoneOffset + time) % (1000 * 60 * 2) == 0) {
            drawTenMinuteTick(canvas, scale, time, currentX, textBounds);
        } else {
            // Only scale 4 labels these times, and only when five ticks are wider than the label.
            if (4 == scale) {
                if ((tickWidth * 5) > textBounds.width()) {
                    drawTenMinuteLabel(landscape, time, canvas, currentX, textBounds);
                }
            }
            // At scale 3 the line is dropped while tickWidth is below baseTickWidth.
            if (3 == rulerScale && tickWidth < baseTickWidth) {
                // ticks too dense at this zoom, skip the line
            } else {
                if (!landscape) {
                    canvas.drawLine(currentX, 0, currentX, shortTickLength, tickPaint);
                }
                canvas.drawLine(currentX, viewHeight - shortTickLength, currentX, viewHeight, tickPaint);
            }
        }
    }

    /**
     * Whole minutes pass up to drawTwoMinuteTick; other times get a tiny unlabeled line, shown
     * only while tickWidth is at least half of baseTickWidth.
     */
    private void drawMinuteTick(Canvas canvas, int scale, long time, float currentX, Rect textBounds) {
        if ((timeZoneOffset + time) % (1000 * 60) == 0) {
            drawTwoMinuteTick(canvas, scale, time, currentX, textBounds);
        } else {
            if ((tickWidth * 2) >= baseTickWidth) {
                if (!landscape) {
                    canvas.drawLine(currentX, 0, currentX, tinyTickLength, tickPaint);
                }
                canvas.drawLine(currentX, viewHeight - tinyTickLength, currentX, viewHeight, tickPaint);
            }
        }
    }

    /**
     * Landscape puts the text above the bottom long tick, and portrait puts it below the top one,
     * adding the measured text height because drawText positions by baseline. The three label
     * helpers share this layout.
     */
    private void drawMajorLabel(boolean landscape, long time, Canvas canvas, float currentX, Rect textBounds) {
        String startDateText;
        if (landscape) {
            startDateText = RulerUtils.formatTime(timeZone, time);
            canvas.drawText(startDateText, currentX, viewHeight - longTickLength - 20, textPaint);
        } else {
            startDateText = RulerUtils.formatTime(timeZone, time);
            canvas.drawText(startDateText, currentX, longTickLength + textBounds.height() + 20, textPaint);
        }
    }

    private void drawHourLabel(boolean landscape, long time, Canvas canvas, float currentX, Rect textBounds) {
        String startDateText;
        if (landscape) {
            startDateText = RulerUtils.formatTime(timeZone, time);
            canvas.drawText(startDateText, currentX, viewHeight - longTickLength - 20, textPaint);
        } else {
            startDateText = RulerUtils.formatTime(timeZone, time);
            canvas.drawText(startDateText, currentX, longTickLength + textBounds.height() + 20, textPaint);
        }
    }

    private void drawTenMinuteLabel(boolean landscape, long time, Canvas canvas, float currentX, Rect textBounds) {
        String startDateText;
        if (landscape) {
            startDateText = RulerUtils.formatTime(timeZone, time);
            canvas.drawText(startDateText, currentX, viewHeight - longTickLength - 20, textPaint);
        } else {
            startDateText = RulerUtils.formatTime(timeZone, time);
            canvas.drawText(startDateText, currentX, longTickLength + textBounds.height() + 20, textPaint);
        }
    }

    /**
     * Maps each zone's start and end times to x through the left-edge time and msPerPixel, then
     * fills that span over the full height. Example: left edge 1,000,000, msPerPixel 1000 and a
     * zone from 1,050,000 to 1,110,000 give x 50 to 110.
     */
    private void drawVodZones(Canvas canvas, List<VodZone> vodZones) {
        if (vodZones == null || vodZones.size() <= 0) {
            return;
        }

        long startTime = centerTime - (long) (viewWidth * msPerPixel / 2);

        for (VodZone zone : vodZones) {
            if (null != zone && null != zone.zoneType) {
                // In landscape a vertical gradient shader supplies the color; in portrait the
                // shader is cleared first, since a shader on the shared zonePaint would override
                // setColor.
                switch (zone.zoneType) {
                    case RECORD:
                        if (landscape) {
                            zonePaint.setShader(recordShader);
                        } else {
                            zonePaint.setShader(null);
                            zonePaint.setColor(recordColor);
                        }
                        break;
                    case AUDIO_DETECT:
                        if (landscape) {
                            zonePaint.setShader(audioDetectShader);
                        } else {
                            zonePaint.setShader(null);
                            zonePaint.setColor(audioDetectColor);
                        }
                        break;
                    case MOTION_DETECT:
                        if (landscape) {
                            zonePaint.setShader(motionDetectShader);
                        } else {
                            zonePaint.setShader(null);
                            zonePaint.setColor(motionDetectColor);
                        }
                        break;
                    case BABY_CRY_DETECT:
                        if (landscape) {
                            zonePaint.setShader(babyCryShader);
                        } else {
                            zonePaint.setShader(null);
                            zonePaint.setColor(babyCryColor);
                        }
                        break;
                    default:
                        if (landscape) {
                            zonePaint.setShader(recordShader);
                        } else {
                            zonePaint.setShader(null);
                            zonePaint.setColor(recordColor);
                        }
                        break;
                }
            } else {
                if (landscape) {
                    zonePaint.setShader(recordShader);
                } else {
                    zonePaint.setShader(null);
                    zonePaint.setColor(recordColor);
                }
            }

            float currentStartX = (float) ((zone.getStartTime() - startTime) / msPerPixel);
            float currentEndX = (float) ((zone.getEndTime() - startTime) / msPerPixel);
            canvas.drawRect(currentStartX, 0, currentEndX, viewHeight, zonePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action is matched below so that pointer-down and pointer-up of a second
        // finger are recognised.
        int action = event.getAction();
        int x = (int) event.getX();
        // One tracker is created on the first touch and reused for every later gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // dragging blocks setCenterTime until finishScroll or resetStateRunnable clears
                // it; forceFinished stops any running fling.
                dragging = true;
                touchDown = true;
                scroller.forceFinished(true);
                lastTouchX = x;
                scrollDelta = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pinch still active at release ends here the same way as at ACTION_POINTER_UP,
                // with the same delayed reset.
                if (scaling) {
                    scrollDirection = 0;
                    scaling = false;
                    postDelayed(resetStateRunnable, 500);
                }
                // A fast release starts a fling and leaves dragging set until computeScroll
                // reaches the end; a slow one while scrolling is allowed ends the drag now. After
                // a pinch interactive is still false, so only the range is reported, and
                // resetStateRunnable later clears dragging.
                boolean flinging = fling();
                if (interactive && !flinging) {
                    finishScroll();
                } else {
                    notifyRangeChanged();
                }
                // Returning false here skips the lastTouchX update at the end of the method.
                return false;
            case MotionEvent.ACTION_MOVE:

                if (scaling) {
                    // span is 0 when fewer than two pointers are present, and that event is
                    // skipped.
                    double span = computeSpan(event);
                    if (span == 0) {
                        break;
                    }
                    // Changes under 5 px are not applied, but lastSpan still follows the fingers
                    // in the else branch, so slow drift never adds up to a zoom step.
                    if (Math.abs(span - lastSpan) >= 5) {
                        // Spacing grows in proportion to the change in finger distance. Example:
                        // lastSpan 200 and span 220 give a factor of 1.1, so 18 px becomes 19.8
                        // px.
                        tickWidth *= (1 + (span - lastSpan) / lastSpan);
                        if (tickWidth < 1) {
                            tickWidth = 1;
                        }

                        // Clamps at the ends of the range: scale 1 cannot shrink below half the
                        // base, and scale 4 cannot widen past four times it.
                        if (1 == rulerScale && tickWidth <= baseTickWidth * 0.5) {
                            tickWidth = baseTickWidth * 0.5d;
                        } else if (4 == rulerScale && tickWidth > baseTickWidth * 4) {
                            tickWidth = baseTickWidth * 4d;
                        }

                        if (span - lastSpan > 0) {
                            scrollDirection = 1;
                        } else if (span - lastSpan < 0) {
                            scrollDirection = 2;
                        }

                        lastSpan = span;

                        // Each switch happens where the new scale at baseTickWidth gives the same
                        // milliseconds per pixel. Example: at scale 1 with tickWidth 5 × base,
                        // 600000 / (5 × base) equals scale 2's 120000 / base; likewise 2 × base
                        // goes to scale 3, 6 × base to scale 4, and base / 5, base / 2, base / 6
                        // go back down. The break skips postInvalidate because setRulerScale posts
                        // a redraw.
                        if (1 == rulerScale && tickWidth >= (baseTickWidth * 5)) {
                            setRulerScale(2);
                            break;
                        } else if (2 == rulerScale) {

                            if (tickWidth >= (baseTickWidth * 2)) {
                                setRulerScale(3);
                                break;
                            }

                            if ((tickWidth * 5) <= baseTickWidth) {
                                setRulerScale(1);
                                break;
                            }
                        } else if (3 == rulerScale) {

                            if (tickWidth >= (baseTickWidth * 6)) {
                                setRulerScale(4);
                                break;
                            }

                            if ((tickWidth * 2) <= baseTickWidth) {
                                setRulerScale(2);
                                break;
                            }

                        } else if (4 == rulerScale) {
                            if ((tickWidth * 6) <= baseTickWidth) {
                                setRulerScale(3);
                                break;
                            }
                        }
                        postInvalidate();

                    } else {
                        lastSpan = span;
                    }
                } else if ((interactive)) {
                    // Moving the finger left makes the delta positive and moves the center later
                    // in time.
                    scrollDelta = lastTouchX - x;
                    moveCenterTime(scrollDelta);
                }
                break;
            // Lifting one of two fingers ends the pinch; resetStateRunnable reenables scrolling
            // after 500 ms.
            case MotionEvent.ACTION_POINTER_UP:
                scrollDirection = 0;
                scaling = false;
                postDelayed(resetStateRunnable, 500);
                break;
            // A second finger starts a pinch, turns off one-finger scrolling and cancels any
            // pending reset so it cannot reenable scrolling mid-pinch.
            case MotionEvent.ACTION_POINTER_DOWN:
                scaling = true;
                interactive = false;
                lastSpan = computeSpan(event);
                removeCallbacks(resetStateRunnable);
        }
        // Updated for every event that reaches here, so each move measures from the previous
        // event.
        lastTouchX = x;

        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for the draw math; the gradients depend on these sizes and are rebuilt only when
        // the bounds changed.
        viewWidth = getWidth();
        viewHeight = getHeight();

        if (changed) {
            createGradients();
        }

        laidOut = true;
    }

    private void createGradients() {
        // Each vertical gradient spans the current height from top to bottom; CLAMP keeps the end
        // colors outside that range.
        scaleShader = new LinearGradient(0, 0, 0, viewHeight, scaleGradientStart, scaleGradientEnd, Shader.TileMode.CLAMP);
        backgroundPaint.setShader(scaleShader);

        recordShader = new LinearGradient(0, 0, 0, viewHeight, recordGradientStart, recordGradientEnd, Shader.TileMode.CLAMP);
        audioDetectShader = new LinearGradient(0, 0, 0, viewHeight, audioDetectGradientStart, audioDetectGradientEnd, Shader.TileMode.CLAMP);
        motionDetectShader = new LinearGradient(0, 0, 0, viewHeight, motionDetectGradientStart, motionDetectGradientEnd, Shader.TileMode.CLAMP);
        babyCryShader = new LinearGradient(0, 0, 0, viewHeight, babyCryGradientStart, babyCryGradientEnd, Shader.TileMode.CLAMP);

        // A horizontal gradient across the view width; MIRROR repeats it reflected every width,
        // and the loading animation slides across it.
        loadingShader = new LinearGradient(0, 0, viewWidth, 0, gradientColors, gradientPositions, Shader.TileMode.MIRROR);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Controls whether onDraw draws.
        visible = visibility == VISIBLE;

        if (visible) {
            if (indicatorChangedListener != null) {
                long time = centerTime;
            }
        }
    }

    /**
     * Set ruler's scale
     *
     * @param scale 1 to 4, from 10-minute ticks to 10-second ticks
     */
    public void setRulerScale(@RulerScale int scale) {
        // Any value other than 1 to 3 falls to the 10-second interval.
        rulerScale = scale;

        if (rulerScale == 1) {
            this.tickInterval = 10 * 60 * 1000L;
        } else if (rulerScale == 2) {
            this.tickInterval = 2 * 60 * 1000L;
        } else if (rulerScale == 3) {
            this.tickInterval = 60 * 1000L;
        } else {
            this.tickInterval = 10 * 1000L;
        }
        // These steps leave baseTickWidth as it was and reset tickWidth to it, so a scale change
        // always restarts at the base spacing with msPerPixel = tickInterval / baseTickWidth.
        // Example: a base of 18 px at scale 3 gives 60000 / 18 ≈ 3333 ms per pixel.
        tickWidth = baseTickWidth;
        msPerPixel = tickInterval / tickWidth;
        baseTickWidth = tickInterval / (msPerPixel * 1);
        tickWidth = baseTickWidth;

        postInvalidate();
    }

    /**
     * Reports the range again and redraws, since landscape changes the background, the zone colors
     * and where ticks and labels go.
     */
    public void setLandscape(boolean isLandscape) {
        this.landscape = isLandscape;
        notifyRangeChanged();
        invalidate();
    }

    /**
     * Set the time shown at the center of the ruler; ignored while dragging or loading
     *
     * @param centerTime the center time
     */
    public void setCenterTime(long centerTime) {
        if (!dragging && !loading) {
            this.centerTime = centerTime;
            // Before layout viewWidth is 0, so the reported range would be empty.
            if (laidOut) {
                notifyRangeChanged();
            }
        }
    }

    public long getCenterTime() {
        return centerTime;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change re-derives the landscape flag from the new orientation.
        setLandscape(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Invalidating starts the loading frames in onDraw, which keep reposting themselves while
     * loading is true.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        postInvalidate();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Distance in pixels between the first two pointers; with a single pointer the index lookup
     * throws and 0 is returned, which the move handler treats as no pinch.
     */
    private double computeSpan(MotionEvent event) {
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt((x * x) + (y * y));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Runs during redraws while the scroller runs a fling, and each frame moves the center by the
     * change in scroller x. The first frame only records the position, because lastScrollX 0 marks
     * no previous frame. When the final x is reached, finishScroll clears the drag and reports the
     * range.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            if (scroller.getCurrX() == scroller.getFinalX()) {
                finishScroll();
            } else {
                int currX = scroller.getCurrX();
                if (0 == lastScrollX) {
                    lastScrollX = currX;
                }
                // lastScrollX - currX has the same sign as a drag: a rightward fling raises x and
                // moves the center earlier.
                moveCenterTime(lastScrollX - currX);
                lastScrollX = currX;
            }
        } else {
            lastScrollX = 0;
        }
    }

    /**
     * Converts pixels to milliseconds at the current spacing. Example: 12 px at tickInterval 60000
     * and tickWidth 6 moves the center 120000 ms later.
     */
    private void moveCenterTime(int xOffset) {
        centerTime = (long) ((xOffset * tickInterval) / tickWidth) + centerTime;
        postInvalidate();
    }

    /**
     * Ends a drag or fling so setCenterTime takes effect again, then reports the range and
     * redraws.
     */
    private void finishScroll() {
        lastTouchX = 0;
        scrollDelta = 0;
        dragging = false;
        notifyRangeChanged();

        postInvalidate();
    }

    /**
     * Reports the center and edge times of the visible span, with a flag that is true when the
     * span is at most three hours. Example: 1080 px at 33333 ms per pixel is about 10 hours, so
     * false; at 6667 ms per pixel it is about 2 hours, so true.
     */
    private void notifyRangeChanged() {
        if (rangeChangedListener != null) {
            long halfTime = (long) ((viewWidth * msPerPixel) / 2);

            long start = centerTime - halfTime;
            long end = centerTime + halfTime;

            boolean old = end - start > 3 * 60 * 60 * 1000;
            rangeChangedListener.onRangeChanged(centerTime, start, end, !old);
        }
    }

    /**
     * Velocity is taken in pixels per second; the fling starts from x 0 with no bounds, and
     * computeScroll turns scroller movement into center-time changes.
     */
    private boolean fling() {
        boolean ret = false;
        velocityTracker.computeCurrentVelocity(1000);
        float velocityX = velocityTracker.getXVelocity();
        if (Math.abs(velocityX) > minFlingVelocity) {
            scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            ret = true;
        }
        return ret;
    }

    /**
     * Runs shortly after a pinch ends: ends the drag unless loading and allows scrolling again.
     */
    private Runnable resetStateRunnable = new Runnable() {
        // Posted 500 ms after a pinch ends and removed when a new pinch starts.
        @Override
        public void run() {
            if (!isLoading()) {
                dragging = false;
            }
            interactive = true;
        }
    };

    public void setRangeChangedListener(RangeChangedListener listener) {
        this.rangeChangedListener = listener;
    }

    public void setIndicatorChangedListener(IndicatorChangedListener indicatorChangedListener) {
        this.indicatorChangedListener = indicatorChangedListener;
    }

    void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        // Tick boundaries are tested on time + timeZoneOffset; here that offset is set from the
        // zone's current UTC offset.
        setTimeZoneOffset(timeZone.getOffset(System.currentTimeMillis()));
    }

    /**
     * Example: an offset of 19,800,000 ms (+5:30) makes (time + offset) % 3,600,000 zero at UTC
     * half hours, so major ticks land on local whole hours; the redraw regroups the ticks.
     */
    void setTimeZoneOffset(long timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
        postInvalidate();
    }

    /**
     * Source-only marker annotations with no members, used to tag the scale and precision ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RulerScale {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RulerPrecision {
    }

    /**
     * Stores the address and passes this view with it to RulerUtils.bindMacAddress.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        RulerUtils.bindMacAddress(this,macAddress);
    }

    public String getMacAddress() {
        return macAddress;
    }
}
