package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.Map;

/**
 * Base of the bridges that expose an ad SDK's classes, functions and version to scripts.
 */
public abstract class ScriptBridgeBase {
    private final String name;

    ScriptBridgeBase(String name) {
        this.name = name;
    }

    abstract Class resolveClass(String className);

    /**
     * Keyed by the name a script uses to call the function.
     */
    abstract Map<String, Invoker> getFunctions();

    public abstract String getVersion();

    // A bridge that doesn't override this gives the whole version.
    String getVersionPrefix() {
        return getVersion();
    }

    interface Invoker {
        /**
         * The arguments arrive as one list, with the script's callback alongside.
         */
        Object invoke(List<Object> list, ScriptCallback callback);
    }
}
