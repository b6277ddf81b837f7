package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * What a tracker hands its helper when the helper is first set up.
 */
public interface WebViewSource<K, V> {
}
