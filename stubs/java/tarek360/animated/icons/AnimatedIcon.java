// Stand-in for the Animated-Icons library (not served by any registry): only the members this app calls.
package tarek360.animated.icons;

import android.graphics.Canvas;

/** Something AnimatedIconView can draw at any point of its animation. */
public abstract class AnimatedIcon {
    /**
     * Draws the icon in a width x height box; progress runs from 0 to 1 while the animation plays
     * and is 1 at rest.
     */
    public abstract void draw(Canvas canvas, int width, int height, float progress);
}
