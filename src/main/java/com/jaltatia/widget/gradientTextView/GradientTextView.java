/*
 * Text view whose glyphs are painted with a vertical linear gradient. Its two colors are read from
 * styled attributes at construction, and the shader is rebuilt from the current height whenever
 * the layout bounds change.
 */
package com.jaltatia.widget.gradientTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jaltatia.decosmart.R;

/**
 * 支持渐变效果的TextView。<br/>
 */
public class GradientTextView extends AppCompatTextView {

    private int startColor;
    private int endColor;

    /**
     * This constructor reads no attributes, so both colors keep their default value of 0.
     */
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);
        // Index 1 of the styleable supplies the start color and index 0 the end color; a missing
        // attribute falls back to blue.
        startColor = a.getColor(1, Color.BLUE);
        endColor = a.getColor(0, Color.BLUE);
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilding only when the bounds changed keeps the gradient matched to the height without
        // allocating a shader on every layout pass.
        if (changed) {
            int height = getHeight();
            // For a 40 px tall view the top 20 px get the flat start color (CLAMP), and pixels 20
            // to 40 blend into the end color.
            LinearGradient linearGradient = new LinearGradient(0, height / 2, 0, height, startColor, endColor,
                    Shader.TileMode.CLAMP);
            getPaint().setShader(linearGradient);
            invalidate();
        }
    }
}
