package rest;

import retrofit2.Converter;

/**
 * Stand-in for Retrofit's package-private BuiltInConverters. Retrofit.Builder.build() puts its own
 * built-in converters first, so this one converts nothing and leaves every type to the others.
 */
public final class BuiltInConverters extends Converter.Factory {
    public BuiltInConverters(int kind) {
    }
}
