package com.bumptech.glide;

/** Adapter: kotlin.ResultKt (R8 parked it in a Glide package); throwOnFailure hands on to the real one. */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
