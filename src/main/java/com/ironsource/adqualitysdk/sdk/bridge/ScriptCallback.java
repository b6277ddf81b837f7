package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * What a script hands to each bridge function.
 */
public interface ScriptCallback {
}
