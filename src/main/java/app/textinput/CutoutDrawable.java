/*
 * Draws a shape with a rectangular hole. The cutout rectangle lives in a CutoutState, and drawing
 * clips it out before handing off to the shape drawable's own drawing. The constructor does not
 * set state; CutoutState.newDrawable assigns it, and drawing needs it set.
 */
package app.textinput;

import app.shape.ShapeDrawable;
import app.shape.ShapeState;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class CutoutDrawable extends ShapeDrawable {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public CutoutState state;

  public CutoutDrawable(ShapeState shapeState) {
    super(shapeState);
  }

  public final void setCutoutBounds(float left, float top, float right, float bottom) {
    // Equal bounds return early, so an unchanged cutout causes no redraw.
    RectF cutoutBounds = state.cutoutBounds;
    if (left == cutoutBounds.left
        && top == cutoutBounds.top
        && right == cutoutBounds.right
        && bottom == cutoutBounds.bottom) {
      // Bounds haven't changed
      return;
    }
    cutoutBounds.set(left, top, right, bottom);
    invalidateSelf();
  }

  @Override
  public void drawWithCutout(Canvas canvas) {
    // An empty rectangle, such as all zeros, skips the clipping entirely.
    if (state.cutoutBounds.isEmpty()) {
      // Nothing to cut out, use defaults
      super.drawWithCutout(canvas);
      return;
    }
    // save and restore bracket the clip, so the exclusion affects only this drawable's own
    // drawing.
    canvas.save();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CompatUtils.clipOutRect(canvas, state.cutoutBounds);
    } else {
      // Before API 26 clip with a difference region instead.
      canvas.clipRect(state.cutoutBounds, Region.Op.DIFFERENCE);
    }
    super.drawWithCutout(canvas);
    canvas.restore();
  }

  @Override
  public Drawable mutate() {
    state = new CutoutState(state);
    return this;
  }
}
