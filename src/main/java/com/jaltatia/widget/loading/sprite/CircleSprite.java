/*
 * Sprite whose drawSelf paints a circle centred in its bounds, with the shorter side as its
 * diameter; Sprite.draw applies the scale.
 */
package com.jaltatia.widget.loading.sprite;

import android.graphics.Canvas;

/** A filled circle that fills its bounds. */
public abstract class CircleSprite extends Sprite {
    @Override
    protected void drawSelf(Canvas canvas) {
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(),
                Math.min(getBounds().width(), getBounds().height()) / 2f, paint);
    }
}
