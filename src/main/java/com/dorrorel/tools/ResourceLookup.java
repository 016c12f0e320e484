package com.dorrorel.tools;

import android.content.Context;

/**
 * Looks resources up by name at run time, as this code cannot see the app's R. Styleables are not
 * found by getIdentifier, so they are read from the app's R$styleable.
 */
public final class ResourceLookup {
    public static int getIdentifier(Context context, String type, String name) {
        // Returns 0 when no resource of that type and name exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int[] getIdArray(Context context, String type, String name) {
        return (int[]) field(context, type, name);
    }

    /** For a styleable this is the attribute's index in its array. */
    public static int getId(Context context, String type, String name) {
        // A field that is not an int fails at the unboxing cast.
        return (Integer) field(context, type, name);
    }

    private static Object field(Context context, String type, String name) {
        try {
            // A static field, so get takes null; the class is loaded by name from the app package.
            return Class.forName(context.getPackageName() + ".R$" + type).getField(name).get(null);
        } catch (Exception e) {
            // Any lookup failure, such as a missing name, becomes unchecked.
            throw new RuntimeException(e);
        }
    }
}
