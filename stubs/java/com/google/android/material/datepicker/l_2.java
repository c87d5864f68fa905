package com.google.android.material.datepicker;

/** Stand-in (declarations only) for a MaterialDatePicker button lambda that R8 left in ActionClickListener's default branch. */
public class l_2 {
    public void S() {
    }
}
