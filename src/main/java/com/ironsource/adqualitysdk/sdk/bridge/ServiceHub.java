/*
 * Holds one process-wide instance, made at class load, that hands every getInstance caller the
 * same ReflectionHelper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Gives the bridges their shared helpers.
 */
final class ServiceHub {
    private static final ServiceHub instance = new ServiceHub();
    private final ReflectionHelper reflectionHelper = new ReflectionHelper();

    static ServiceHub getInstance() {
        return instance;
    }

    ReflectionHelper getReflectionHelper() {
        return reflectionHelper;
    }
}
