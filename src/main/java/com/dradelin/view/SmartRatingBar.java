/*
 * A small, read-only five-star bar that takes no focus, so focus moves past it.
 */
package com.dradelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The details screens' star rating (five stars, half steps); it only shows a value.
 */
public class SmartRatingBar extends RatingBar {
    public SmartRatingBar(Context context) {
        this(context, null);
    }

    public SmartRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(true);
        setFocusable(false);
    }

    /** Shows rating stars out of five. */
    public void setRatingNum(float rating) {
        // With half-star steps the value is rounded to the nearest half, e.g. 3.7 shows as 3.5
        // stars.
        setRating(rating);
    }
}
