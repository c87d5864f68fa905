package app.shape;

import android.graphics.drawable.Drawable;

/**
 * Stand-in (declarations only) for Material's MaterialShapeDrawable.MaterialShapeDrawableState
 * (protected in the real class, so it cannot be subclassed from here) as CutoutState uses it.
 */
public class ShapeState extends Drawable.ConstantState {
    public ShapeState(ShapeAppearance shapeAppearance) {
    }

    public ShapeState(ShapeState orig) {
    }

    @Override
    public Drawable newDrawable() {
        // Null here; the real state builds a MaterialShapeDrawable.
        return null;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
