package viewcompat;

import java.lang.reflect.Field;

/** Stand-in (declarations only) for a reflected View field that androidx keeps for old API levels. */
public final class ViewReflection {
    public static Field field;
}
