/*
 * Holds shape state together with the cutout rectangle and creates CutoutDrawable instances bound
 * to that state.
 */
package app.textinput;

import app.shape.ShapeAppearance;
import app.shape.ShapeState;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Shape constant state that also carries the bounds cut out of the drawn shape.
 */
public final class CutoutState extends ShapeState {

  public final RectF cutoutBounds;

  public CutoutState(ShapeAppearance shapeAppearance, RectF cutoutBounds) {
    super(shapeAppearance);
    this.cutoutBounds = cutoutBounds;
  }

  public CutoutState(CutoutState orig) {
    super(orig);
    this.cutoutBounds = orig.cutoutBounds;
  }

  @Override
  public Drawable newDrawable() {
    CutoutDrawable drawable = new CutoutDrawable(this);
    // The drawable's constructor does not assign its state field, so it is set here before
    // invalidating.
    drawable.state = this;
    drawable.invalidateSelf();
    return drawable;
  }
}
