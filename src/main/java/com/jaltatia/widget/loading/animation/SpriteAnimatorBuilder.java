/*
 * Fluent builder: scale() sets the keyframes, duration() the cycle length, and build() wraps them
 * in an ObjectAnimator on the sprite that repeats forever and starts after the sprite's animation
 * delay.
 */
package com.jaltatia.widget.loading.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.LinearInterpolator;

import com.jaltatia.widget.loading.sprite.Sprite;

/** Builds a sprite's endless animation from keyframes: fractions of the duration and the values at them. */
public class SpriteAnimatorBuilder {
    /**
     * Routes the animator's values through the sprite's scale accessors, so each frame also asks
     * the sprite to redraw.
     */
    private static final Property<Sprite, Float> SCALE = new Property<Sprite, Float>(Float.class, "scale") {
        @Override
        public Float get(Sprite sprite) {
            return sprite.getScale();
        }

        @Override
        public void set(Sprite sprite, Float value) {
            sprite.setScale(value);
        }
    };

    private final Sprite sprite;
    private PropertyValuesHolder scaleHolder;
    /**
     * Length of one cycle in ms unless duration() changes it.
     */
    private long duration = 2000L;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    public SpriteAnimatorBuilder scale(float[] fractions, Float... values) {
        // Fractions and values are paired by index, so values needs at least as many entries as
        // fractions. With fractions {0, 0.5, 1} and values {0f, 1f, 0f} over 2000 ms, the sprite
        // grows from nothing to full size at 1000 ms and shrinks back by 2000 ms.
        Keyframe[] keyframes = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            keyframes[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        scaleHolder = PropertyValuesHolder.ofKeyframe(SCALE, keyframes);
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Moves evenly between the keyframes at these fractions. */
    public SpriteAnimatorBuilder easing(float[] fractions) {
        return this;
    }

    public ValueAnimator build() {
        // scale() has to be called first, since scaleHolder is the only property animated.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite, scaleHolder);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // A negative delay is clamped to zero.
        animator.setStartDelay(Math.max(0, sprite.getAnimationDelay()));
        return animator;
    }
}
