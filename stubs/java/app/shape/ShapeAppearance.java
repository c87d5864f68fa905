package app.shape;

/** Adapter: Material's com.google.android.material.shape.ShapeAppearanceModel under the name CutoutState uses. */
public class ShapeAppearance extends com.google.android.material.shape.ShapeAppearanceModel {
}
