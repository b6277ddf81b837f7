/*
 * Maps text names to InMobi SDK classes and enum constants for a script bridge built on
 * ScriptBridgeBase. resolveClass checks a requested name in two steps: it matches on the name's
 * hash and then confirms with equals against a decoded string. That gives a small case number,
 * which a second switch turns into a Class object. getFunctions registers four invokers, each
 * keyed by a decoded name, that turn a string argument into a placement, markup or creative type
 * enum, or fetch an ad container's data model. Most methods also rewrite the shared static
 * counters lastState and callCounter modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.inmobi.ads.AdContainer;
import com.inmobi.ads.AdUnit;
import com.inmobi.ads.InMobiAdRequest;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.NativeRecyclerViewAdapter;
import com.inmobi.ads.NativeVideoView;
import com.inmobi.ads.ViewableAd;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.inmobi.rendering.InMobiAdActivity;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves InMobi SDK class and enum names for the script bridge.
 */
public final class InMobiTypeResolver extends ScriptBridgeBase {

    /**
     * Paired with callCounter: each update stores (other counter + constant) % 128, so from these
     * non-negative starting values both stay within 0..127.
     */
    private static int lastState = 0;
    /**
     * Used by decodeStringWithOffset twice: as the first argument to StringDecoder.decode, and as
     * the multiplier in its per-character XOR.
     */
    private static long keyLow = 8967079436617324708L;
    /**
     * Folded into every output character of decodeStringWithKeys; the char cast keeps only the low
     * 16 bits of the XOR.
     */
    private static long keyHigh = -4496028110198193708L;
    /**
     * Like charMarker, XORed into every character that decodeStringWithKeys produces.
     */
    private static int scratchIndex = 0;
    private static int callCounter = 1;
    private static char charMarker = 0;

    public InMobiTypeResolver(String className) {
        // Hands the class name to the base bridge, which owns it from here.
        super(className);
    }

    /**
     * Wraps parseMarkupType and moves the shared counters before and after the call. It returns an
     * AdUnit.AdMarkupType constant, or null when the argument matches none of the known names.
     */
    static Enum toMarkupType(String value) {
        lastState = (callCounter + 5) % 128;
        Enum result = parseMarkupType(value);
        int next = callCounter + 101;
        lastState = next % 128;
        if (next % 2 != 0) {
            int trap = 24 / 0;
        }
        return result;
    }

    /**
     * Finds the case in two steps: the string's hashCode picks a candidate, then equals against a
     * decoded string rules out hash collisions. The resulting case number tmp maps as follows: 0
     * gives AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN, 1 gives VIDEO, 2 gives DISPLAY, and -1 gives
     * null. A null value throws NullPointerException at hashCode.
     */
    private static Enum parseCreativeType(String value) {
        callCounter = (lastState + 103) % 128;
        // When no hash matches, no decoding happens at all and tmp ends at -1.
        int hashCode = value.hashCode();
        int tmp = 0;
        if (hashCode != -2102692847) {
            if (hashCode != -1357644918) {
                if (hashCode == 235669401 && value.equals(decodeStringWithKeys("", (char) TextUtils.indexOf("", ""),
                        "",
                        android.os.Process.getThreadPriority(0) + 20 >> 6, "").intern())) {
                    lastState = (callCounter + 49) % 128;
                } else {
                    tmp = -1;
                }
            } else if (value.equals(decodeStringWithKeys("", (char) TextUtils.getCapsMode("", 0, 0),
                    "",
                    android.os.Process.getThreadPriority(0) + 20 >> 6, "").intern())) {
                int next = lastState + 3;
                callCounter = next % 128;
                if (next % 2 != 0) {
                    tmp = 1;
                }
            } else {
                tmp = -1;
            }
        } else if (value.equals(decodeStringWithKeys("", (char) KeyEvent.getDeadChar(0, 0),
                "",
                ViewConfiguration.getKeyRepeatDelay() >> 16, "").intern())) {
            callCounter = (lastState + 1) % 128;
            tmp = 2;
        } else {
            tmp = -1;
        }
        // Turns the case number into a constant; any tmp other than 0, 1 or 2 falls through to
        // null.
        if (tmp != 0) {
            if (tmp != 1) {
                if (tmp != 2) {
                    return null;
                }
                AdUnit.AdCreativeType type = AdUnit.AdCreativeType.AD_CREATIVE_TYPE_DISPLAY;
                callCounter = (lastState + 91) % 128;
                return type;
            }
            return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_VIDEO;
        }
        return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN;
    }

    /**
     * The labeled blocks act as a jump table. Hash 556003820 breaks out of checkHtml and reaches
     * the check just after that block. Hash 556062505 breaks out of checkJson and reaches the
     * check following it. Hash 1382961856 falls through to the comparison inside checkJson. Any
     * other hash breaks to done with tmp still -1. At the end, tmp 0 gives
     * AD_MARKUP_TYPE_INM_HTML, 1 gives INM_JSON, 2 gives UNKNOWN, and -1 gives null.
     */
    private static Enum parseMarkupType(String value) {
        int next = callCounter + 93;
        lastState = next % 128;
        int parity = next % 2;
        // Starts at -1 so that every path whose equals check fails ends up returning null.
        int tmp = -1;
        done: {
            checkHtml: {
                checkJson: {
                    if (parity != 0) {
                        int hashCode = value.hashCode();
                        int trap = 74 / 0;
                        if (hashCode == 556003820) {
                            break checkHtml;
                        }
                        if (hashCode == 556062505) {
                            break checkJson;
                        }
                        if (hashCode != 1382961856) {
                            break done;
                        }
                    } else {
                        // Each hash match leaves the labeled block early, so only one decoded
                        // string is ever compared.
                        int hashCode = value.hashCode();
                        if (hashCode == 556003820) {
                            break checkHtml;
                        }
                        if (hashCode == 556062505) {
                            break checkJson;
                        }
                        if (hashCode != 1382961856) {
                            break done;
                        }
                    }
                    // Reached only for hash 1382961856; a confirmed match selects tmp 2, the
                    // UNKNOWN markup type.
                    if (value.equals(decodeStringWithKeys("", (char) (-16777216 - Color.rgb(0, 0, 0)),
                            "",
                            android.os.Process.myPid() >> 22, "").intern())) {
                        lastState = (callCounter + 101) % 128;
                        tmp = 2;
                    }
                    break done;
                }
                // Reached by breaking out of checkJson, that is, for hash 556062505.
                if (value.equals(decodeStringWithOffset("",
                        Color.argb(0, 0, 0, 0)).intern())) {
                    int step = callCounter + 73;
                    lastState = step % 128;
                    if (step % 2 != 0) {
                        tmp = 0;
                    } else {
                        tmp = 1;
                    }
                }
                break done;
            }
            // Reached by breaking out of checkHtml (hash 556003820). The sign of the timeout,
            // minus one, forms the decoder's offset argument.
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            if (value.equals(decodeStringWithOffset("",
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1).intern())) {
                tmp = 0;
            }
        }
        // Nested tests map tmp 0, 1 and 2 to the three markup constants; every other value returns
        // null.
        if (tmp != 0) {
            if (tmp != 1) {
                if (tmp != 2) {
                    return null;
                }
                AdUnit.AdMarkupType type = AdUnit.AdMarkupType.AD_MARKUP_TYPE_UNKNOWN;
                int step = lastState + 119;
                callCounter = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return type;
            }
            AdUnit.AdMarkupType type = AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_JSON;
            lastState = (callCounter + 27) % 128;
            return type;
        }
        return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_HTML;
    }

    /**
     * Hash 1554700484 with a confirmed match sets tmp 0, which returns PLACEMENT_TYPE_INLINE. Hash
     * -1097819034 with a confirmed match sets tmp 1, which returns PLACEMENT_TYPE_FULLSCREEN. Any
     * other string returns null. Like the other parsers, it calls hashCode first, so a null
     * argument throws.
     */
    private static Enum parsePlacementType(String value) {
        callCounter = (lastState + 123) % 128;
        int hashCode = value.hashCode();
        int tmp;
        if (hashCode != -1097819034) {
            if (hashCode == 1554700484
                    && value.equals(decodeStringWithOffset("",
                    ViewConfiguration.getJumpTapTimeout() >> 16).intern())) {
                lastState = (callCounter + 69) % 128;
                tmp = 0;
            } else {
                tmp = -1;
            }
        } else if (value.equals(decodeStringWithKeys("", (char) TextUtils.indexOf("", ""),
                "",
                1454765902 - (KeyEvent.getMaxKeyCode() >> 16), "").intern())) {
            callCounter = (lastState + 103) % 128;
            tmp = 1;
        } else {
            tmp = -1;
        }
        if (tmp != 0) {
            if (tmp != 1) {
                return null;
            }
            AdContainer.RenderingProperties.PlacementType type = AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_FULLSCREEN;
            int next = lastState + 11;
            callCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return type;
        }
        return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE;
    }

    /**
     * Moves the counters around parseCreativeType and returns its enum or null unchanged.
     */
    static Enum toCreativeType(String value) {
        lastState = (callCounter + 43) % 128;
        Enum result = parseCreativeType(value);
        callCounter = (lastState + 19) % 128;
        return result;
    }

    /**
     * Entry point for the first invoker in getFunctions; it returns the parsed placement type, or
     * null for unknown names.
     */
    static Enum toPlacementType(String value) {
        int next = lastState + 115;
        callCounter = next % 128;
        if (next % 2 == 0) {
            parsePlacementType(value);
            throw null;
        }
        Enum result = parsePlacementType(value);
        callCounter = (lastState + 11) % 128;
        return result;
    }

    /**
     * Delegates to AdContainer.getDataModel; a null container throws NullPointerException on
     * either path.
     */
    private static Object getDataModel(AdContainer container) {
        int next = callCounter + 21;
        lastState = next % 128;
        if (next % 2 != 0) {
            container.getDataModel();
            throw null;
        }
        return container.getDataModel();
    }

    /**
     * Works in two stages. The first switch keys on the name's hash and confirms the match with
     * equals against a decoded string, setting tmp to a case number, or to -1 when nothing
     * matches. The second switch maps that number to a class object. For example, a name whose
     * hash is -560158238 and whose equals check passes keeps tmp at 2 and returns
     * com.inmobi.ads.rendering.InMobiAdActivity. An unlisted hash takes the default, giving -1 and
     * then null.
     */
    @Override
    final Class resolveClass(String className) {
        int hashCode = className.hashCode();
        // Starts at 2 because the -560158238 case breaks without assigning, and so relies on this
        // value.
        int tmp = 2;
        switch (hashCode) {
            case -2044438337:
                if (className.equals(decodeStringWithOffset("",
                        MotionEvent.axisFromString("") + 1).intern())) {
                    lastState = (callCounter + 41) % 128;
                    tmp = 7;
                    break;
                }
                tmp = -1;
                break;
            case -1769689844:
                {
                    // These platform calls feed only the decoder's mask and offset arguments; the
                    // comparison logic does not depend on them.
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (className.equals(decodeStringWithKeys("",
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            "",
                            1405522346 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            "").intern())) {
                        callCounter = (lastState + 51) % 128;
                        tmp = 12;
                        break;
                    }
                    tmp = -1;
                    break;
                }
            case -1716191362:
                if (className.equals(decodeStringWithKeys("", (char) TextUtils.getTrimmedLength(""),
                        "",
                        683465181 - TextUtils.getCapsMode("", 0, 0), "").intern())) {
                    tmp = 6;
                    break;
                }
                tmp = -1;
                break;
            case -1405271692:
                if (className.equals(decodeStringWithOffset("",
                        View.resolveSize(0, 0)).intern())) {
                    tmp = 16;
                    break;
                }
                tmp = -1;
                break;
            case -1401317165:
                if (className.equals(decodeStringWithOffset("",
                        ViewConfiguration.getMaximumFlingVelocity() >> 16).intern())) {
                    tmp = 20;
                    break;
                }
                tmp = -1;
                break;
            case -1304544044:
                if (className.equals(decodeStringWithKeys("", (char) Color.red(0),
                        "",
                        (KeyEvent.getMaxKeyCode() >> 16) + 2068910792, "").intern())) {
                    tmp = 19;
                    break;
                }
                tmp = -1;
                break;
            case -1062227179:
                if (className.equals(decodeStringWithOffset("",
                        ViewConfiguration.getScrollBarFadeDuration() >> 16).intern())) {
                    tmp = 1;
                    break;
                }
                tmp = -1;
                break;
            case -808014786:
                if (className.equals(decodeStringWithOffset("",
                        Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    tmp = 13;
                    break;
                }
                tmp = -1;
                break;
            case -595852006:
                if (className.equals(decodeStringWithOffset("",
                        ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern())) {
                    tmp = 10;
                    break;
                }
                tmp = -1;
                break;
            case -560158238:
                if (className.equals(decodeStringWithKeys("",
                        (char) (ExpandableListView.getPackedPositionChild(0L) + 32810),
                        "",
                        ViewConfiguration.getDoubleTapTimeout() >> 16, "").intern())) {
                    // Leaves tmp at its initial 2.
                    break;
                }
                tmp = -1;
                break;
            case -541364416:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (className.equals(decodeStringWithKeys("",
                            (char) (41590 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            "",
                            1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "")
                            .intern())) {
                        lastState = (callCounter + 27) % 128;
                        tmp = 0;
                        break;
                    }
                    tmp = -1;
                    break;
                }
            case -235933147:
                if (className.equals(decodeStringWithOffset("",
                        ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    tmp = 5;
                    break;
                }
                tmp = -1;
                break;
            case -204096109:
                {
                    char mask = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 43978);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (className.equals(decodeStringWithKeys("", mask,
                            "",
                            429132463 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            "").intern())) {
                        tmp = 3;
                        break;
                    }
                    tmp = -1;
                    break;
                }
            case -93733047:
                if (!className.equals(decodeStringWithOffset("",
                        ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern())) {
                    tmp = -1;
                    break;
                }
                tmp = 4;
                break;
            case -32161126:
                if (!className.equals(decodeStringWithOffset("",
                        KeyEvent.normalizeMetaState(0)).intern())) {
                    tmp = -1;
                    break;
                }
                tmp = 11;
                break;
            case 99044255:
                if (!className.equals(decodeStringWithKeys("", (char) (39132 - Color.blue(0)),
                        "",
                        TextUtils.indexOf("", '0', 0) - 777114195, "").intern())) {
                    tmp = -1;
                    break;
                }
                tmp = 8;
                break;
            case 515339810:
                if (className.equals(decodeStringWithOffset("",
                        TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern())) {
                    callCounter = (lastState + 101) % 128;
                    tmp = 14;
                    break;
                }
                tmp = -1;
                break;
            case 957243679:
                if (className.equals(decodeStringWithKeys("", (char) Color.alpha(0),
                        "",
                        View.resolveSize(0, 0) + 559136460, "").intern())) {
                    tmp = 18;
                    break;
                }
                tmp = -1;
                break;
            case 1228411167:
                {
                    char mask = (char) (TextUtils.lastIndexOf("", '0', 0) + 14498);
                    float length = PointF.length(0.0F, 0.0F);
                    if (!className.equals(decodeStringWithKeys("", mask,
                            "",
                            397682173 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "")
                            .intern())) {
                        tmp = -1;
                        break;
                    }
                    tmp = 17;
                    break;
                }
            case 1955888231:
                if (className.equals(decodeStringWithKeys("",
                        (char) (38857 - ExpandableListView.getPackedPositionGroup(0L)),
                        "", View.MeasureSpec.getMode(0), "")
                        .intern())) {
                    int next = callCounter + 51;
                    lastState = next % 128;
                    tmp = next % 2 != 0 ? 71 : 15;
                    break;
                }
                tmp = -1;
                break;
            case 2035398868:
                if (!className.equals(decodeStringWithKeys("", (char) (ImageFormat.getBitsPerPixel(0) + 1),
                        "",
                        1460019089 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "").intern())) {
                    tmp = -1;
                    break;
                }
                callCounter = (lastState + 13) % 128;
                tmp = 9;
                break;
            default:
                tmp = -1;
                break;
        }
        // Cases 0 and 1 both return the same activity class, and so do cases 2 and 3, so two
        // different names reach each of those classes. Any number without a case, including -1,
        // returns null.
        switch (tmp) {
            case 0:
            case 1:
                return InMobiAdActivity.class;
            case 2:
            case 3:
                return com.inmobi.ads.rendering.InMobiAdActivity.class;
            case 4:
                return NativeVideoView.class;
            case 5:
                return AdUnit.AdMarkupType.class;
            case 6:
                return AdContainer.class;
            case 7:
                return AdContainer.RenderingProperties.class;
            case 8:
                return AdContainer.RenderingProperties.PlacementType.class;
            case 9:
                return AdContainer.EventType.class;
            case 10:
                return InMobiBanner.class;
            case 11:
                return InMobiInterstitial.class;
            case 12:
                return InMobiSdk.class;
            case 13:
                return InMobiAdRequest.class;
            case 14:
                return ViewableAd.class;
            case 15:
                return AdUnit.class;
            case 16:
                return NativeRecyclerViewAdapter.class;
            case 17:
                return InterstitialAdEventListener.class;
            case 18:
                return BannerAdEventListener.class;
            case 19:
                // The only mapping that also moves a counter before returning.
                callCounter = (lastState + 91) % 128;
                return NativeAdEventListener.class;
            case 20:
                return VideoEventListener.class;
            default:
                return null;
        }
    }

    /**
     * Builds a new HashMap on every call, so callers can change the result without affecting later
     * calls. Each of the four invokers reads only element 0 of its argument list and casts it. An
     * empty list throws IndexOutOfBoundsException, and an element of the wrong type throws
     * ClassCastException. The keys are decoded names, and a put with a key that is already present
     * replaces the earlier entry.
     */
    @Override
    final Map<String, ScriptBridgeBase.Invoker> getFunctions() {
        Map<String, ScriptBridgeBase.Invoker> map = new HashMap<>();
        map.put(decodeStringWithOffset("",
                Color.red(0)).intern(), new ScriptBridgeBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback context) {
                return InMobiTypeResolver.toPlacementType((String) list.get(0));
            }
        });
        map.put(decodeStringWithOffset("",
                ViewConfiguration.getTouchSlop() >> 8).intern(), new ScriptBridgeBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback context) {
                return InMobiTypeResolver.toMarkupType((String) list.get(0));
            }
        });
        // The sign of this timeout, subtracted from one, forms the offset for the third key's
        // decoder call.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        map.put(decodeStringWithOffset("",
                1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(), new ScriptBridgeBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback context) {
                return InMobiTypeResolver.dataModelOf((AdContainer) list.get(0));
            }
        });
        map.put(decodeStringWithOffset("",
                AndroidCharacter.getMirror('0') - 48).intern(), new ScriptBridgeBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback context) {
                return InMobiTypeResolver.toCreativeType((String) list.get(0));
            }
        });
        lastState = (callCounter + 69) % 128;
        return map;
    }

    /**
     * Backs the data-model invoker: it moves the counters around getDataModel and returns the
     * container's model unchanged.
     */
    static Object dataModelOf(AdContainer container) {
        lastState = (callCounter + 93) % 128;
        Object model = getDataModel(container);
        callCounter = (lastState + 41) % 128;
        return model;
    }

    /**
     * Reports the version string from InMobiSdk.getVersion, so the bridge describes the SDK
     * actually linked in.
     */
    @Override
    public final String getVersion() {
        int next = lastState + 21;
        callCounter = next % 128;
        if (next % 2 == 0) {
            InMobiSdk.getVersion();
            throw null;
        }
        return InMobiSdk.getVersion();
    }

    /**
     * Copies the seed and key into working arrays, then runs a four-slot generator over the data.
     * At each position p, it multiplies the seed slot p % 4 by 32718, adds the key slot (p + 2) %
     * 4, and reduces the sum modulo 0xFFFF. It then stores that value in the seed slot (p + 3) % 4
     * and stores a carry in the key slot (p + 3) % 4. For example, at p = 5 it reads seed slot 1
     * and key slot 3 and writes slot 0. The output has the same length as the data. Seed and key
     * need at least four characters, and null arguments fail when cloned.
     */
    private static String decodeStringWithKeys(String seed, char mask, String data, int offset, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        // position and lastValue are shared static fields, so the whole decode holds the lock to
        // stop concurrent calls from mixing their progress.
        synchronized (StringDecoderState.lock) {
            char[] seedState = seedChars.clone();
            char[] keyState = keyChars.clone();
            // The mask changes only the first seed slot, and the offset only the third key slot,
            // so different call sites produce different streams from equal inputs.
            seedState[0] = (char) (seedState[0] ^ mask);
            keyState[2] = (char) (offset + keyState[2]);
            int length = dataChars.length;
            char[] result = new char[length];
            // Reset on every call because the counter lives in shared state that the previous call
            // left at its end.
            StringDecoderState.position = 0;
            while (StringDecoderState.position < length) {
                int keyIndex = (StringDecoderState.position + 2) % 4;
                int nextIndex = (StringDecoderState.position + 3) % 4;
                int product = seedState[StringDecoderState.position % 4] * 32718;
                char keyChar = keyState[keyIndex];
                // The modulo keeps the mixed value below 0xFFFF, so it fits in a char without
                // wrapping.
                char mixed = (char) ((product + keyChar) % 0xFFFF);
                StringDecoderState.lastValue = mixed;
                // Integer division by 0xFFFF keeps only the high part of the product as a carry,
                // which feeds the next step's key slot.
                keyState[nextIndex] = (char) ((seedState[nextIndex] * 32718 + keyChar) / 0xFFFF);
                seedState[nextIndex] = mixed;

                // The generated value, the data character and the static fields are combined by
                // XOR, and the char cast keeps the low 16 bits.
                result[StringDecoderState.position] = (char) (mixed ^ dataChars[StringDecoderState.position] ^ keyHigh ^ scratchIndex ^ charMarker);
                ++StringDecoderState.position;
            }
            return new String(result);
        }
    }

    /**
     * StringDecoder.decode runs first with keyLow and the offset. The loop then XORs each
     * character from index 4 on with one of the first four characters and a multiple of keyLow,
     * and returns only the part after index 4. The decoded array must hold at least four
     * characters, or the String constructor rejects the negative length.
     */
    private static String decodeStringWithOffset(String s, int offset) {
        char[] data = s != null ? s.toCharArray() : null;
        // StringDecoder's position and value fields are shared, so the loop runs entirely under
        // its lock.
        synchronized (StringDecoder.lock) {
            char[] decoded = StringDecoder.decode(keyLow, data, offset);
            StringDecoder.position = 4;
            // the first four chars are the key block; the rest is the payload
            while (StringDecoder.position < decoded.length) {
                // value is the index within the payload. For example, at position 6 it is 2, so
                // the character is XORed with decoded[2] and 2 * keyLow, and the char cast keeps
                // the low 16 bits.
                StringDecoder.value = StringDecoder.position - 4;
                decoded[StringDecoder.position] = (char) (decoded[StringDecoder.position] ^ decoded[StringDecoder.position % 4] ^ StringDecoder.value * keyLow);
                ++StringDecoder.position;
            }
            return new String(decoded, 4, decoded.length - 4);
        }
    }
}
