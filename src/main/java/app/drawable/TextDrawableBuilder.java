/*
 * Returns a ShapeDrawable whose draw override paints the oval fill first and the text over it; the
 * font is captured per build, so changing font later affects only drawables built afterwards.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * Builds the letter avatars of the account card: a circle filled with the given colour and the
 * text centred on it in white, drawn in {@link #font}.
 */
public final class TextDrawableBuilder {
    public Typeface font = Typeface.DEFAULT;

    public final ShapeDrawable build(String text, int color) {
        final Typeface typeface = font;
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape()) {
            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                Rect bounds = getBounds();
                // A fresh Paint is made on every draw, so the text size follows the current
                // bounds.
                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(Color.WHITE);
                textPaint.setTypeface(typeface);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Half the shorter side, so 96 by 64 px bounds give 32 px text.
                textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
                // ascent is negative and descent positive, so subtracting half their sum moves the
                // baseline down until the glyphs sit centred.
                float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
            }
        };
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
