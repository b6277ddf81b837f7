package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

final class ReflectionHelper {

    // Reads a static field by name, private or not.
    <T> T readStatic(Class type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // An instance field throws here, since no object is given.
        return (T) field.get(null);
    }
}
