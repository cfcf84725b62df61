/*
 * Builds a loading indicator from twelve circle sprites placed by CircleLayoutContainer. Each
 * sprite's scale pulses 0 to 1 and back to 0 over 1200 ms, and their start delays are staggered
 * 100 ms apart.
 */
package com.jaltatia.widget.loading.style;

import android.animation.ValueAnimator;
import android.os.Build;

import com.jaltatia.widget.loading.animation.SpriteAnimatorBuilder;
import com.jaltatia.widget.loading.sprite.CircleLayoutContainer;
import com.jaltatia.widget.loading.sprite.CircleSprite;
import com.jaltatia.widget.loading.sprite.Sprite;

public class Circle extends CircleLayoutContainer {

  @Override
  public Sprite[] createChildren() {
    PulseSprite[] pulseSprites = new PulseSprite[12];
    for (int i = 0; i < pulseSprites.length; i++) {
      pulseSprites[i] = new PulseSprite();
      // Both branches keep the 100 ms step between sprites, but before Android N each delay is
      // shifted back by one full 1200 ms cycle, so sprite 3 gets -900 instead of 300.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        pulseSprites[i].setAnimationDelay(i * 100);
      } else {
        pulseSprites[i].setAnimationDelay(i * 100 - 1200);
      }
    }
    return pulseSprites;
  }

  private class PulseSprite extends CircleSprite {
    PulseSprite() {
      setScale(0f);
    }

    @Override
    public ValueAnimator createAnimation() {
      float fractions[] = new float[] { 0f, 0.5f, 1f };
      return new SpriteAnimatorBuilder(this).
          scale(fractions, new Float[] { 0f, 1f ,0f}).
          duration(1200L).
          easing(fractions).
          build();
    }
  }
}
