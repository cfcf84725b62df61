/*
 * Draws a rows-by-cols grid over an optional background bitmap and darkens every cell whose entry
 * in detectionArea is 0, leaving cells marked 1 uncovered. The grid and the dark mask are painted
 * into two offscreen bitmaps the size of the view. onLayout creates these once the view has a
 * size, and setDetectionArea redraws them 200 ms after a change. onDraw stacks background, grid
 * and mask. Subclasses change cells through toggleCell and selectRange, which report the old and
 * new matrices to the SelectAreaListener and repaint the mask.
 */
package com.jaltatia.widget.detectArea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 配置活动区域
 * 主要是画背景图和网格
 *
 * 这里面是画那个半透明的遮罩
 * 使得高亮的区域，就那么几个白色的网格
 */

public class DetectionGridView extends View {
    private int rows, cols;


    /*屏幕区域大小*/
    private int viewWidth, viewHeight;

    /*每格的宽度和高度*/
    private float cellWidth, cellHeight;
    /*
     * 背景
     * */
    private Paint bgPaint;
    private Bitmap bgBitmap;
    private RectF bounds;

    /*
    * 网格
    * */
    private Canvas gridCanvas;
    private Bitmap gridBitmap;
    private Paint gridPaint;

    /*
    * 黑色遮罩
    * */
    private Canvas maskCanvas;
    private Bitmap maskBitmap;
    private Paint maskPaint;

    /*区域位置*/
    private int[][] detectionArea;

    /**
     * Reads as true at the start of each selectRange scan: it is set false when the scan finds a 0
     * cell and back to true after a fill.
     */
    private boolean rectAllSelected = true;

    /**
     * Set by onLayout once the offscreen bitmaps exist; until then the layout path and the delayed
     * redraw skip grid and mask drawing.
     */
    private boolean canvasReady = false;
    private SelectAreaListener selectAreaListener;


    public DetectionGridView(Context context, AttributeSet attrs, Bitmap bgBitmap) {
        super(context, attrs);
        this.bgBitmap = bgBitmap;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public DetectionGridView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    /**
     * 制定网格的行列数
     */
    public void setDetectionAreaRowCol(int xy_rows, int xy_cols) {
        // Passing null makes setDetectionArea build an all-zero matrix of this size, so every cell
        // starts covered.
        setDetectionArea(null, xy_rows, xy_cols);
    }

    public void setDetectionArea(Integer[] xy_full) {
        // Needs rows and cols to be set first; each array element packs up to eight cells of one
        // row as bits, most significant bit first.
        if (xy_full == null || rows <= 0 || cols <= 0) return;
        int xy_rows = rows;
        int xy_cols = cols;
        int length_xy = xy_full.length;
        detectionArea = new int[xy_rows][xy_cols];

        // Each grid row uses ceil(cols/8) elements. With 16 columns that is 2, so element n
        // belongs to row n/2 and covers columns (n%2)*8 to (n%2)*8+7.
        final int numbersPerRow = (int) Math.ceil(xy_cols / 8.0);
        /*遍历整个数组，每8个进行转换。 16 16个转换成2行，每行8格*/

        int length_row_xy = length_xy - 1;
        for (int n = 0; n < length_row_xy; n++) {//n时数组下标
            //转换为行列值
            int row = n / numbersPerRow;
            int group = n % numbersPerRow;
            // A null element, or a row index past the matrix when the array is longer than rows
            // times numbersPerRow, throws here; the exception is printed and that element skipped.
            try {

                int xy = xy_full[n];

                int innerRow_xy = 0; //集合中的一行
                int cursor = 7;//查第几位数

                // cursor runs from 7 down to 0 as innerRow_xy runs from 0 to 7, and the loop stops
                // at the last column. With 10 columns, the second group reads only bits 7 and 6.
                for (int cIndex = group << 3; innerRow_xy < 8 && cIndex < xy_cols; cIndex++, innerRow_xy++, cursor = 7 - innerRow_xy) {
                    //等效于(xy&0b(2^cursor))>>cursor
                    int h_item_detection = xy & 1 << cursor;
                    // Shifting the masked bit back down stores exactly 1 or 0; for an element 0xA0
                    // the group's first two columns get 1 and 0.
                    detectionArea[row][cIndex] = h_item_detection >> cursor;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int[][] getDetectionArea() {
        return detectionArea;
    }

    /*
     * 设定区域
     * 在输入一个二维数组后，就能够根据二维数组情况来画网格
     *
     */
    public void setDetectionArea(int[][] detection, int xy_rows, int xy_cols) {

        // A supplied matrix is kept by reference, so later toggles change the caller's array; its
        // first row sets cols, so it needs at least one row.
        if (detection != null) {
            this.detectionArea = detection;
            this.rows = detection.length;
            this.cols = detection[0].length;
        } else {
            this.rows = xy_rows;
            this.cols = xy_cols;
            detectionArea = new int[rows][cols];

            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    detectionArea[row][col] = 0;
                }
            }
        }

        // Once the canvases exist, cell sizes and bounds follow the new rows and columns.
        if (canvasReady && cols != 0 && rows != 0) {
            // Cell sizes come from the current view size, so a 900-pixel-wide view with 16 columns
            // gives cells 56.25 pixels wide.
            cellWidth = getWidth() * 1.0F / cols;
            cellHeight = getHeight() * 1.0F / rows;
            bounds = new RectF(0F, 0F, 0F + cellWidth * cols, 0F + cellHeight * rows);
        }

        // After 200 ms this redraws only if the canvases exist; before that, the first onLayout
        // draws instead.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!canvasReady)
                    return;

                // 固定的网格
                drawGrid();

                // 半透明遮罩
                drawMask();
                invalidate();

            }
        }, 200);


        setFocusable(true);
        setFocusableInTouchMode(true);
        invalidate();
    }

    public void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        //初始化Canvas
        if (!canvasReady) {
            // initCanvases returns false while the view has zero width or height, so this retries
            // on each layout until it succeeds; after that the bitmaps keep their first size.
            canvasReady = initCanvases();

            if (canvasReady && cols != 0 && rows != 0) {

                cellWidth = getWidth() * 1.0F / cols;
                cellHeight = getHeight() * 1.0F / rows;

                bounds = new RectF(0F, 0F, 0F + cellWidth * cols, 0F + cellHeight * rows);

                //初始化网格和半透明遮罩
                drawGrid();

                drawMask();
            }

        }

        super.onLayout(changed, left, top, right, bottom);
    }

    /*
     * 准备画板
     * */
    private boolean initCanvases() {
        viewWidth = getWidth();
        viewHeight = getHeight();

        if (viewHeight <= 0 || viewWidth <= 0)
            return false;

        bgPaint = new Paint(Paint.DITHER_FLAG);

        gridBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        gridCanvas = new Canvas(gridBitmap);
        gridPaint = new Paint();
        // Grid lines are semi-transparent white dashes, 15 pixels on and 10 off.
        gridPaint.setColor(Color.argb(154, 255, 255, 255));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);
        DashPathEffect effect = new DashPathEffect(new float[]{15, 10}, 1);
        gridPaint.setPathEffect(effect);

        maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        // Covered cells get a mostly opaque black fill.
        maskPaint.setColor(Color.argb(190, 0, 0, 0));
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Background first, then grid, then mask, so the mask darkens both layers below it.
        super.onDraw(canvas);
        //先画背景图
        if (bgBitmap != null)
            canvas.drawBitmap(bgBitmap, null, bounds, bgPaint);

        //然后在背景图上画网格
        canvas.drawBitmap(gridBitmap, 0, 0, gridPaint);

        //最后画上半透明遮罩
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
    }

    /**
     * 画出固定好的网格
     */
    private void drawGrid() {

        if (gridCanvas == null || viewWidth <= 0 || viewHeight <= 0)
            return;

        // The outer rectangle plus rows-1 and cols-1 inner lines make rows times cols cells; the
        // lines are drawn onto the existing bitmap without clearing it.
        gridCanvas.drawRect(0F, 0F, 0F + cellWidth * cols, 0F + cellHeight * rows, gridPaint);
        for (int i = 0; i < rows - 1; i++)
            gridCanvas.drawLine(0F, 0F + cellHeight * (i + 1), 0F + cellWidth * cols, 0F + cellHeight * (i + 1), gridPaint);
        for (int j = 0; j < cols - 1; j++)
            gridCanvas.drawLine(0F + cellWidth * (j + 1), 0F, 0F + cellWidth * (j + 1), 0F + cellHeight * rows, gridPaint);

    }

    /**
     * 做出个半透明的遮罩
     */
    private void drawMask() {


        //看看哪些地方该是镂空的，哪些地方是填充的
        Paint eraser = new Paint();
        // CLEAR wipes the whole mask bitmap first, so cells that have become 1 lose their old
        // cover.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskCanvas.drawPaint(eraser);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        //根据上次选择的结果，判定哪些格子需要事做遮盖层
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < cols; col++)//将不符合条件的网格制成实体方块，盖在遮罩上，遮盖掉
                if (detectionArea[row][col] == 0) //画上实体方块
                    maskCanvas.drawRect(0F + col * cellWidth, 0F + row * cellHeight, 0F + (col + 1) * cellWidth, 0F + (row + 1) * cellHeight, maskPaint);

    }


    /**
     * 活动区域选中的实现
     * 对矩形区域内网格做全选/全取消
     */

    protected void selectRange(float _startX, float _startY, float _endX, float _endY) {

        // Touch coordinates become cell indices by floor division; a point 130 pixels across with
        // 56.25-pixel cells lands in column 2.
        int startX = (int) Math.floor((_startX - 0F) / cellWidth);
        int startY = (int) Math.floor((_startY - 0F) / cellHeight);
        int endX;
        if ((endX = (int) Math.floor((_endX - 0F) / cellWidth)) < 0)
            endX = 0;
        else if (endX >= cols)
            endX = cols - 1;
        int endY = (int) Math.floor((_endY - 0F) / cellHeight);
        // The range is clamped into the grid and applied only when at least one corner's row index
        // is below rows; otherwise only the mask is redrawn.
        if (startY < rows || endY < rows) {

            if (startX < 0)
                startX = 0;
            else if (startX >= cols)
                startX = cols - 1;

            if (endX < 0)
                endX = 0;
            else if (endX >= cols)
                endX = cols - 1;

            if (startY < 0)
                startY = 0;
            else if (startY >= rows)
                startY = rows - 1;

            if (endY < 0)
                endY = 0;
            else if (endY >= rows)
                endY = rows - 1;

            //判断选择区域内格子是否均为选中状态(只要有一个是0，就接着往下选)
            breakLabel:
            for (int y = startY; y <= endY; y++) {//记住，这是两个垂直方向的格子
                for (int x = startX; x <= endX; x++) {
                    // Any 0 cell in the range makes this a fill; only a range that is already all
                    // 1 is cleared.
                    if (detectionArea[y][x] == 0) {
                        rectAllSelected = false;
                        break breakLabel;
                    }
                }
            }

            //复制矩阵原始数据
            int[][] area_original = new int[rows][cols];

            // A snapshot taken before editing lets the listener compare the old and new states.
            for (int i = 0; i < detectionArea.length; i++) {
                for (int j = 0; j < detectionArea[i].length; j++) {
                    area_original[i][j] = detectionArea[i][j];
                }
            }
            boolean edited = false;
            if (rectAllSelected)//这次指定的网格已经是全选的

            {//命令：全部取消
                edited = false;
                for (int y = startY; y <= endY; y++)//cursor纵向进行
                    for (int x = startX; x <= endX; x++)
                        if (detectionArea[y][x] == 1) {
                            detectionArea[y][x] = 0;
                            edited = true;
                        }
            } else//这次制定的网格，不是全选的，那就全选了
            {//命令：全选
                edited = false;
                for (int y = startY; y <= endY; y++)
                    for (int x = startX; x <= endX; x++)
                        if (detectionArea[y][x] == 0) {
                            detectionArea[y][x] = 1;
                            edited = true;
                        }
                // Set back to true so that the next call's scan starts from that value.
                rectAllSelected = true;
            }

            // The listener is called only when at least one cell actually changed value.
            if (edited) {
                if (selectAreaListener != null) {
                    selectAreaListener.onAreaChanged(area_original, detectionArea);
                }
            }
        }
        //根据上次选择的结果，判定哪些格子需要事做遮盖层
        drawMask();
    }

    /**
     * 活动区域选中的实现
     * <p>
     * 点取该网格，单个切换成全选/全不选
     */

    protected void toggleCell(float _x, float _y) {
        // A tap becomes a cell by the same floor division; a tap outside the grid on either axis
        // changes no cell and calls no listener, but the mask is still redrawn.
        int x = (int) Math.floor((_x - 0F) / cellWidth);
        int y;
        //控制x y 边界 0 ~cols/rows
        if (x >= 0 && x < cols && (y = (int) Math.floor((_y - 0F) / cellHeight)) >= 0 && y < rows) {

            //复制矩阵原始数据
            int[][] area_original = new int[rows][cols];
            for (int i = 0; i < detectionArea.length; i++) {
                for (int j = 0; j < detectionArea[i].length; j++) {
                    area_original[i][j] = detectionArea[i][j];
                }
            }

            if (x < 0)
                x = 0;
            else if (x >= cols)
                x = cols - 1;

            if (y < 0)
                y = 0;
            else if (y >= rows)
                y = rows - 1;

            // Only 0 and 1 flip; any other value stays as it is.
            if (detectionArea[y][x] == 0)
                detectionArea[y][x] = 1;
            else if (detectionArea[y][x] == 1)
                detectionArea[y][x] = 0;

            if (selectAreaListener != null) {
                selectAreaListener.onAreaChanged(area_original, detectionArea);
            }
        }
        //网格有变化，遮罩有变化
        drawMask();
    }


    public SelectAreaListener getSelectAreaListener() {
        return selectAreaListener;
    }

    public void setSelectAreaListener(SelectAreaListener selectAreaListener) {
        this.selectAreaListener = selectAreaListener;
    }

    /**
     * Receives a copy of the matrix taken before the change and the live matrix after it.
     */
    public interface SelectAreaListener {
        void onAreaChanged(int[][] originalArea, int[][] targetArea);
    }
}
