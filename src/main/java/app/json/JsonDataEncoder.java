/*
 * Writes Java values as JSON text to a Writer, through one Android JsonWriter that all methods
 * share. encodeValue picks the output form by type in a fixed order: null, numbers, arrays,
 * collections, maps, encoders registered for the exact class, enums, and finally the fallback
 * encoder. Registered object encoders receive this same instance and write their members through
 * the field methods, which emit a name and then a value, so JSON nesting follows the call stack.
 * encodeField decides what happens to null members, as controlled by skipNulls.
 */
package app.json;

import F4.b_2;
import F4.c_2;
import F4.d_2;
import F4.e_2;
import F4.f_2;
import F4.g;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonDataEncoder implements e_2, g {
    /**
     * checkActive throws when this flag is false.
     */
    public final boolean active = true;
    public final JsonWriter writer;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final FallbackEncoder fallbackEncoder;
    /**
     * When true, a null member is dropped along with its name; when false, it is written as name:
     * null.
     */
    public final boolean skipNulls;

    /**
     * Both encoder maps are looked up with the value's exact runtime Class as key, so a subclass
     * does not match an entry registered for its parent.
     */
    public JsonDataEncoder(Writer writer, HashMap objectEncoders, HashMap valueEncoders, FallbackEncoder fallbackEncoder, boolean skipNulls) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override
    public e_2 a(c_2 field, Object objectValue) throws IOException {
        // Object members go through encodeField, so skipNulls applies to them. The primitive
        // overloads below always write both the name and the value.
        return encodeField(objectValue, field.a);
    }

    @Override
    public e_2 e(c_2 field, int value) throws IOException {
        String fieldName = field.a;
        checkActive();
        writer.name(fieldName);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public e_2 f(c_2 field, long value) throws IOException {
        String fieldName = field.a;
        checkActive();
        writer.name(fieldName);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public e_2 b(c_2 field, boolean value) throws IOException {
        String fieldName = field.a;
        checkActive();
        writer.name(fieldName);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public e_2 g(c_2 field, double value) throws IOException {
        String fieldName = field.a;
        checkActive();
        writer.name(fieldName);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public g c(String value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public g d(boolean value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    /**
     * The order of checks matters. byte[] is tested before other arrays so it becomes one Base64
     * string instead of a number array, and arrays and collections are handled before any
     * registered encoder is consulted.
     */
    public final JsonDataEncoder encodeValue(Object objectValue) throws IOException {
            if (objectValue == null) {
                writer.nullValue();
                return this;
            }

            if (objectValue instanceof Number) {
                writer.value((Number) objectValue);
                return this;
            }

            if (objectValue.getClass().isArray()) {
                if (objectValue instanceof byte[]) {
                    byte[] bytes = (byte[]) objectValue;
                    checkActive();
                    // NO_WRAP keeps the output on one line; for example, bytes {1, 2, 3} are
                    // written as "AQID".
                    writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                    return this;
                }

                writer.beginArray();
                if (objectValue instanceof int[]) {
                    for (int i : (int[]) objectValue) {
                        writer.value(i);
                    }
                } else if (objectValue instanceof long[]) {
                    for (long l : (long[]) objectValue) {
                        checkActive();
                        writer.value(l);
                    }
                } else if (objectValue instanceof double[]) {
                    for (double d : (double[]) objectValue) {
                        writer.value(d);
                    }
                } else if (objectValue instanceof boolean[]) {
                    for (boolean b : (boolean[]) objectValue) {
                        writer.value(b);
                    }
                } else if (objectValue instanceof Number[]) {
                    for (Number number : (Number[]) objectValue) {
                        encodeValue(number);
                    }
                } else {
                    // Each element recurses, so an array of arrays becomes nested JSON arrays.
                    for (Object o : (Object[]) objectValue) {
                        encodeValue(o);
                    }
                }
                writer.endArray();
                return this;
            }

            if (objectValue instanceof Collection) {
                writer.beginArray();
                for (Object element : (Collection<?>) objectValue) {
                    encodeValue(element);
                }
                writer.endArray();
                return this;
            }

            if (objectValue instanceof Map) {
                writer.beginObject();
                // Each entry is written as a member through encodeField, so with skipNulls set,
                // {"a": null} comes out as {}. A key that is not a String fails the cast and is
                // rethrown with a message naming the key and its class.
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) objectValue).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        //noinspection ConstantConditions
                        encodeField(entry.getValue(), (String) key);
                    } catch (ClassCastException ex) {
                        throw new b_2(
                                String.format(
                                        "Only String keys are currently supported in maps, got %s of type %s instead.",
                                        key, key.getClass()),
                                ex);
                    }
                }
                writer.endObject();
                return this;
            }

            final Class<?> clazz = objectValue.getClass();
            final d_2 objectEncoder = (d_2) objectEncoders.get(clazz);
            if (objectEncoder != null) {
                writer.beginObject();
                // The encoder gets this instance and writes members between the surrounding
                // beginObject and endObject.
                objectEncoder.a(objectValue, this);
                writer.endObject();

                return this;
            }

            // A value encoder writes a single value through c or d, with no object wrapper around
            // it.
            final f_2 valueEncoder = (f_2) valueEncoders.get(objectValue.getClass());
            if (valueEncoder != null) {
                valueEncoder.a(objectValue, this);
                return this;
            }

            // Enums carrying a number are written as that number, all others by name.
            if (objectValue instanceof Enum) {
                if (objectValue instanceof IntValued) {
                    final int intValue = ((IntValued) objectValue).getValue();
                    checkActive();
                    writer.value(intValue);
                } else {
                    final String textValue = ((Enum<?>) objectValue).name();
                    checkActive();
                    writer.value(textValue);
                }

                return this;
            }

            // Reached only when no earlier rule matched the value.
            writer.beginObject();
            fallbackEncoder.encode(objectValue, this);
        

        throw null;
    }

    /**
     * With skipNulls set, a null produces no output at all. Otherwise the name is always written,
     * followed by null or the encoded value.
     */
    public final JsonDataEncoder encodeField(Object objectValue, String fieldName)
            throws IOException {
        if (skipNulls) {
            if (objectValue == null) {
                return this;
            }

            checkActive();
            writer.name(fieldName);
            encodeValue(objectValue);
        } else {
            checkActive();
            writer.name(fieldName);
            if (objectValue == null) {
                writer.nullValue();
                return this;
            }

            encodeValue(objectValue);
        }

        return this;
    }

    /**
     * Called before writes so that a context no longer in use fails with IllegalStateException
     * instead of writing to the shared JsonWriter.
     */
    public final void checkActive() {
        if (!active) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
