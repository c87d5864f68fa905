package app.shape;

import android.graphics.Canvas;

import com.google.android.material.shape.MaterialShapeDrawable;

/** Adapter: Material's MaterialShapeDrawable under the name CutoutDrawable uses (drawWithCutout = drawStrokeShape). */
public class ShapeDrawable extends MaterialShapeDrawable {
    /**
     * shapeState is ignored; default appearance applies.
     */
    public ShapeDrawable(ShapeState shapeState) {
    }

    public void drawWithCutout(Canvas canvas) {
        super.drawStrokeShape(canvas);
    }
}
