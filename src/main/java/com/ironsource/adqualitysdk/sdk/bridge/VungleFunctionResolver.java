/*
 * Exposes getters of an ad SDK's model objects to a script layer and maps string keys to that
 * SDK's classes. getFunctions registers named Invoker objects, and each one casts its first
 * argument and passes it through an invokeX wrapper to a private getter that calls the model
 * method. getVersion reads a static field by reflection, and getVersionPrefix cuts that value at a
 * separator. Every name, key, field name and separator is built at run time by decodeIndexed or
 * decodeKeyed. Nearly every method also updates two shared static counters, and their parity picks
 * which branch runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.vungle.ads.B_2;
import com.vungle.ads.C_2;
import com.vungle.ads.D_2;
import com.vungle.ads.E_2;
import com.vungle.ads.G_2;
import com.vungle.ads.I0_2;
import com.vungle.ads.K_2;
import com.vungle.ads.L_2;
import com.vungle.ads.Q_2;
import com.vungle.ads.S_2;
import com.vungle.ads.internal.ui.AdActivity;
import com.vungle.ads.internal.ui.VungleActivity;
import com.vungle.ads.y0_2;
import com.vungle.ads.z0_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the ScriptBridgeBase hooks for function lookup, class lookup and version reporting,
 * and passes the constructor string straight to the base class.
 */
public final class VungleFunctionResolver extends ScriptBridgeBase {
    /**
     * opaqueIndex and opaqueCounter are updated by almost every method here; each assignment takes
     * a sum modulo 128, so both stay in 0..127. Example: opaqueIndex 1 plus 75 gives 76, and 76 %
     * 128 is 76, which is even.
     */
    private static int opaqueIndex = 1;
    private static int opaqueCounter;
    /**
     * Character table that decodeIndexed copies slices from; in the code shown it is only read,
     * never reassigned.
     */
    private static char[] encodedChars = {};
    /**
     * These three values are XORed into every character that decodeKeyed produces; the result is
     * cast to char, so only the low 16 bits of xorKey change the output.
     */
    private static long xorKey = 1071123831758001639L;
    private static int xorMask = 0;
    private static char xorChar = '\0';

    public VungleFunctionResolver(String s) {
        super(s);
    }

    /**
     * When opaqueIndex + 75 is odd, this branch does not return; otherwise it returns the URL from
     * getUrl and then moves opaqueIndex on from opaqueCounter.
     */
    static String invokeGetUrl(com.vungle.ads.internal.model.b_2.d_2 d_) {
        int i = opaqueIndex + 75;
        opaqueCounter = i % 128;
        if (i % 2 != 0) {
            getUrl(d_);
            throw null;
        }
        String s = getUrl(d_);
        opaqueIndex = (opaqueCounter + 115) % 128;
        return s;
    }

    /**
     * Passes the campaign string through unchanged and only advances opaqueCounter before and
     * after the call.
     */
    static String invokeGetCampaign(com.vungle.ads.internal.model.b_2.c_2 c_) {
        opaqueCounter = (opaqueIndex + 77) % 128;
        String s = getCampaign(c_);
        opaqueCounter = (opaqueIndex + 11) % 128;
        return s;
    }

    /**
     * The template settings are fetched before the parity test, so getTemplateSettings runs on
     * both branches; the test is on opaqueCounter + 13 taken modulo 2.
     */
    static com.vungle.ads.internal.model.b_2.g_2 invokeGetTemplateSettings(com.vungle.ads.internal.model.b_2.c_2 c_) {
        int i = opaqueCounter + 13;
        opaqueIndex = i % 128;
        int i1 = i % 2;
        com.vungle.ads.internal.model.b_2.g_2 g_ = getTemplateSettings(c_);
        if (i1 == 0) {
            int i2 = 86 / 0;
        }
        return g_;
    }

    /**
     * Returns the ad unit from adUnit and sets opaqueIndex from opaqueCounter before and after the
     * call.
     */
    static com.vungle.ads.internal.model.b_2.c_2 invokeAdUnit(com.vungle.ads.internal.model.b_2 b_) {
        opaqueIndex = (opaqueCounter + 1) % 128;
        com.vungle.ads.internal.model.b_2.c_2 c_ = adUnit(b_);
        opaqueIndex = (opaqueCounter + 87) % 128;
        return c_;
    }

    /**
     * Builds a new map on every call, with seven put calls, each keyed by an interned decoded
     * name. If two names decode to the same text, the later entry replaces the earlier one. Each
     * Invoker reads only list.get(0) and ignores the callback, so an empty list throws
     * IndexOutOfBoundsException and an argument of the wrong type throws ClassCastException.
     */
    @Override
    final Map<String, ScriptBridgeBase.Invoker> getFunctions() {
        Map<String, ScriptBridgeBase.Invoker> map = new HashMap<>();
        // Entry whose argument must be the ad model object; it returns that object's ad unit.
        map.put(decodeIndexed("", false, new int[]{}).intern(),
                new ScriptBridgeBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback callback) {
                return VungleFunctionResolver.invokeAdUnit((com.vungle.ads.internal.model.b_2) list.get(0));
            }
        });
        // The character and offset passed to decodeKeyed come from platform calls made at this
        // point, so the key is computed anew on each call to getFunctions.
        map.put(decodeKeyed("", (char) KeyEvent.getDeadChar(0, 0),
                "", ViewConfiguration.getWindowTouchSlop() >> 8,
                "").intern(), new ScriptBridgeBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback callback) {
                return VungleFunctionResolver.invokeGetAppId((com.vungle.ads.internal.model.d_2) list.get(0));
            }
        });
        // The seed character and the signum of the packed list position are computed first and
        // then passed into the decodeKeyed call for the URL entry.
        char c = (char) (32891 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        map.put(decodeKeyed("", c,
                "",
                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1,
                "").intern(), new ScriptBridgeBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback callback) {
                return VungleFunctionResolver.invokeGetUrl((com.vungle.ads.internal.model.b_2.d_2) list.get(0));
            }
        });
        map.put(decodeIndexed("", true, new int[]{}).intern(),
                new ScriptBridgeBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback callback) {
                return VungleFunctionResolver.invokeGetCampaign((com.vungle.ads.internal.model.b_2.c_2) list.get(0));
            }
        });
        // The signum of elapsedRealtime is folded into the decode offset as 1 minus the signum, so
        // the offset depends on the sign of the uptime.
        char c1 = (char) (64436 - View.MeasureSpec.getMode(0));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        map.put(decodeKeyed("", c1,
                "",
                1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "").intern(),
                new ScriptBridgeBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback callback) {
                return VungleFunctionResolver.invokeGetReferenceId((com.vungle.ads.internal.model.k_2) list.get(0));
            }
        });
        // The template settings entry and the campaign entry below take the same argument type and
        // differ only in which getter they reach.
        map.put(decodeIndexed("", true,
                new int[]{}).intern(), new ScriptBridgeBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback callback) {
                return VungleFunctionResolver.invokeGetTemplateSettings((com.vungle.ads.internal.model.b_2.c_2) list.get(0));
            }
        });
        map.put(decodeIndexed("", true,
                new int[]{}).intern(), new ScriptBridgeBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback callback) {
                return VungleFunctionResolver.invokeIsRewardedVideo((com.vungle.ads.internal.model.k_2) list.get(0));
            }
        });
        // The counter update after all puts does not affect the map that is returned.
        opaqueCounter = (opaqueIndex + 75) % 128;
        return map;
    }

    /**
     * getAppId runs before the parity test on opaqueIndex + 59, so the app id is always fetched
     * before the branch is chosen.
     */
    static String invokeGetAppId(com.vungle.ads.internal.model.d_2 d_) {
        int i = opaqueIndex + 59;
        opaqueCounter = i % 128;
        int i1 = i % 2;
        String s = getAppId(d_);
        if (i1 != 0) {
            int i2 = 76 / 0;
        }
        return s;
    }

    /**
     * On an even sum getReferenceId is called once and its value returned; on an odd sum it is
     * called and the branch does not return.
     */
    static String invokeGetReferenceId(com.vungle.ads.internal.model.k_2 k_) {
        int i = opaqueIndex + 27;
        opaqueCounter = i % 128;
        if (i % 2 != 0) {
            getReferenceId(k_);
            throw null;
        }
        return getReferenceId(k_);
    }

    /**
     * Wraps the ad model's adUnit() call; only the even branch of opaqueIndex + 19 returns its
     * value.
     */
    private static com.vungle.ads.internal.model.b_2.c_2 adUnit(com.vungle.ads.internal.model.b_2 b_) {
        int i = opaqueIndex + 19;
        opaqueCounter = i % 128;
        if (i % 2 != 0) {
            b_.adUnit();
            throw null;
        }
        return b_.adUnit();
    }

    /**
     * Returns the model's rewarded flag unchanged and only moves opaqueCounter on from
     * opaqueIndex.
     */
    static boolean invokeIsRewardedVideo(com.vungle.ads.internal.model.k_2 k_) {
        opaqueCounter = (opaqueIndex + 19) % 128;
        boolean z = isRewardedVideo(k_);
        opaqueCounter = (opaqueIndex + 9) % 128;
        return z;
    }

    /**
     * Reads the reference id first, then tests the parity of opaqueIndex + 93; the value is
     * returned only on an even sum.
     */
    private static String getReferenceId(com.vungle.ads.internal.model.k_2 k_) {
        opaqueCounter = (opaqueIndex + 31) % 128;
        String referenceId = k_.getReferenceId();
        int i = opaqueIndex + 93;
        opaqueCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 69 / 0;
        }
        return referenceId;
    }

    /**
     * Plain pass-through to getUrl() with counter updates on both sides; a null argument throws
     * NullPointerException from the call.
     */
    private static String getUrl(com.vungle.ads.internal.model.b_2.d_2 d_) {
        opaqueCounter = (opaqueIndex + 49) % 128;
        String url = d_.getUrl();
        opaqueCounter = (opaqueIndex + 117) % 128;
        return url;
    }

    /**
     * Returns the part of getVersion() before the first match of a decoded separator, or null if
     * anything throws.
     */
    @Override
    final String getVersionPrefix() {
        int i = opaqueIndex + 89;
        opaqueCounter = i % 128;
        int i1 = i % 2;
        String s;
        try {
            // Both branches of the ternary are identical. String.split treats the separator as a
            // regular expression and always returns at least one element, so index 0 exists even
            // when no separator is found. Example: a value "7.1.0" split at "\\." gives "7".
            s = i1 != 0 ? getVersion().split(decodeIndexed(null, true, new int[]{}).intern())[0]
                    : getVersion().split(decodeIndexed(null, true, new int[]{}).intern())[0];
        } catch (Throwable e) {
            // Also catches the NullPointerException thrown when getVersion returns null, so a
            // missing version gives a null prefix.
            return null;
        }
        int i2 = opaqueIndex + 99;
        opaqueCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 6 / 0;
        }
        return s;
    }

    /**
     * Reads a static String field of G_2 through the ServiceHub reflection helper, using a decoded
     * field name.
     */
    @Override
    public final String getVersion() {
        int i = opaqueCounter + 19;
        opaqueIndex = i % 128;
        int i1 = i % 2;
        String s;
        try {
            ReflectionHelper helper;
            String name;
            // Both branches get the same helper; they differ only in the flag passed to
            // decodeIndexed, so the parity of opaqueCounter + 19 picks which decoded field name is
            // read.
            if (i1 == 0) {
                helper = ServiceHub.getInstance().getReflectionHelper();
                name = decodeIndexed("", true, new int[]{});
            } else {
                helper = ServiceHub.getInstance().getReflectionHelper();
                name = decodeIndexed("", false, new int[]{});
            }
            // The name is interned before the lookup, matching how every other decoded key in this
            // class is used.
            s = helper.readStatic(G_2.class, name.intern());
        } catch (Throwable e) {
            // Any failure, such as a missing field or a failed reflective read, yields null
            // instead of an exception.
            return null;
        }
        // Reached only after a successful read; the counter update does not change s.
        opaqueCounter = (opaqueIndex + 57) % 128;
        return s;
    }

    // Maps a decoded class key to the SDK class it stands for.
    @Override
    final Class resolveClass(String s) {
        int i;
        // Stage one: the hash code narrows the key to one candidate, and the equals check against
        // the decoded text guards against hash collisions. A null key throws NullPointerException
        // here, because nothing catches it.
        switch (s.hashCode()) {
            case -1836618638:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The decode inputs are computed from platform values at call time, so the
                    // expected text is rebuilt on every lookup rather than cached.
                    if (!s.equals(decodeKeyed("",
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                            "",
                            android.os.Process.myPid() >> 22, "").intern())) {
                        i = -1;
                        break;
                    }
                    i = 0;
                    break;
                }
            case -1791176561:
                if (s.equals(decodeKeyed("", (char) (ViewConfiguration.getScrollBarSize() >> 8),
                        "", android.os.Process.myPid() >> 22,
                        "").intern())) {
                    i = 6;
                    break;
                }
                i = -1;
                break;
            case -1560947009:
                if (s.equals(decodeKeyed("", (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                        "",
                        (ViewConfiguration.getPressedStateDuration() >> 16) - 288889110, "")
                        .intern())) {
                    i = 10;
                    break;
                }
                i = -1;
                break;
            case -1494265129:
                if (s.equals(decodeKeyed("", (char) (-16721976 - Color.rgb(0, 0, 0)),
                        "",
                        1024273263 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "")
                        .intern())) {
                    i = 24;
                    break;
                }
                i = -1;
                break;
            case -1435839138:
                if (s.equals(decodeIndexed("", true,
                        new int[]{}).intern())) {
                    i = 15;
                    break;
                }
                i = -1;
                break;
            case -1179107681:
                if (s.equals(decodeKeyed("", (char) (TextUtils.lastIndexOf("", '0') + 1),
                        "", Color.blue(0) - 1712634694,
                        "").intern())) {
                    i = 25;
                    break;
                }
                i = -1;
                break;
            case -609786639:
                if (s.equals(decodeIndexed("", true, new int[]{})
                        .intern())) {
                    opaqueCounter = (opaqueIndex + 55) % 128;
                    i = 21;
                    break;
                }
                i = -1;
                break;
            case -498709917:
                if (s.equals(decodeKeyed("", (char) View.resolveSize(0, 0),
                        "",
                        -16777216 - Color.rgb(0, 0, 0), "").intern())) {
                    i = 18;
                    break;
                }
                i = -1;
                break;
            case -498060603:
                if (s.equals(decodeKeyed("", (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                        "",
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1291621765, "")
                        .intern())) {
                    i = 20;
                    break;
                }
                i = -1;
                break;
            case -486531311:
                if (s.equals(decodeIndexed(null, true, new int[]{}).intern())) {
                    i = 19;
                    break;
                }
                i = -1;
                break;
            case -393802555:
                if (s.equals(decodeIndexed("",
                        true, new int[]{}).intern())) {
                    i = 22;
                    break;
                }
                i = -1;
                break;
            case -43797322:
                if (s.equals(decodeIndexed("",
                        false, new int[]{}).intern())) {
                    i = 14;
                    break;
                }
                i = -1;
                break;
            case 307971376:
                if (s.equals(decodeIndexed("", false,
                        new int[]{}).intern())) {
                    int i1 = opaqueCounter + 59;
                    opaqueIndex = i1 % 128;
                    // The parity of opaqueCounter + 59 picks 123 or 8; the second switch has no
                    // case 123, so on an even sum this key returns null instead of A_2.
                    i = i1 % 2 == 0 ? 123 : 8;
                    break;
                }
                i = -1;
                break;
            case 320151695:
                if (s.equals(decodeIndexed("", true,
                        new int[]{}).intern())) {
                    i = 17;
                    break;
                }
                i = -1;
                break;
            case 324239304:
                if (s.equals(decodeKeyed("", (char) (TextUtils.lastIndexOf("", '0') + 1486),
                        "",
                        TextUtils.indexOf("", "", 0), "").intern())) {
                    i = 12;
                    break;
                }
                i = -1;
                break;
            case 389759008:
                if (s.equals(decodeIndexed("", false, new int[]{})
                        .intern())) {
                    i = 3;
                    break;
                }
                i = -1;
                break;
            case 484680813:
                if (s.equals(decodeKeyed("", (char) KeyEvent.getDeadChar(0, 0),
                        "", TextUtils.lastIndexOf("", '0', 0, 0) - 934640590,
                        "").intern())) {
                    opaqueIndex = (opaqueCounter + 123) % 128;
                    i = 2;
                    break;
                }
                i = -1;
                break;
            case 870529955:
                if (s.equals(decodeIndexed("", false, new int[]{}).intern())) {
                    i = 5;
                    break;
                }
                i = -1;
                break;
            case 961844241:
                if (s.equals(decodeIndexed("", false, new int[]{}).intern())) {
                    i = 9;
                    break;
                }
                i = -1;
                break;
            case 989853769:
                if (s.equals(decodeIndexed("",
                        false, new int[]{}).intern())) {
                    i = 1;
                    break;
                }
                i = -1;
                break;
            case 1205766784:
                if (s.equals(decodeKeyed("",
                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19239),
                        "",
                        KeyEvent.getMaxKeyCode() >> 16, "").intern())) {
                    opaqueCounter = (opaqueIndex + 47) % 128;
                    i = 23;
                    break;
                }
                i = -1;
                break;
            case 1208038126:
                if (s.equals(decodeKeyed("",
                        (char) (36343 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                        "",
                        1470416956 - TextUtils.indexOf("", "", 0), "").intern())) {
                    i = 27;
                    break;
                }
                i = -1;
                break;
            case 1442693170:
                {
                    char c = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (s.equals(decodeKeyed("", c,
                            "",
                            complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1, "")
                            .intern())) {
                        i = 16;
                        break;
                    }
                    i = -1;
                    break;
                }
            case 1505622627:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (s.equals(decodeKeyed("",
                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 32989),
                            "",
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1,
                            "").intern())) {
                        opaqueIndex = (opaqueCounter + 123) % 128;
                        i = 7;
                        break;
                    }
                    i = -1;
                    break;
                }
            case 1839869899:
                if (!s.equals(decodeIndexed("", false, new int[]{})
                        .intern())) {
                    i = -1;
                    break;
                }
                opaqueIndex = (opaqueCounter + 85) % 128;
                i = 4;
                break;
            case 1853648591:
                if (s.equals(decodeIndexed("", true,
                        new int[]{}).intern())) {
                    i = 13;
                    break;
                }
                i = -1;
                break;
            case 1930966324:
                if (s.equals(decodeIndexed("", false,
                        new int[]{}).intern())) {
                    i = 26;
                    break;
                }
                i = -1;
                break;
            case 1982630644:
                if (!s.equals(decodeKeyed("",
                        (char) (23597 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        "", KeyEvent.getMaxKeyCode() >> 16,
                        "").intern())) {
                    i = -1;
                    break;
                }
                i = 11;
                break;
            default:
                i = -1;
                break;
        }
        // Stage two turns the index into a class; indices 0 and 1, 9 and 10, and 23 and 24 share a
        // class, so two different keys can resolve to the same class.
        switch (i) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return com.vungle.ads.internal.model.a_2.class;
            case 3:
                return com.vungle.ads.internal.a_2.class;
            case 4:
                return com.vungle.ads.internal.model.b_2.class;
            case 5:
                return com.vungle.ads.internal.model.d_2.class;
            case 6:
                return com.vungle.ads.y_2.class;
            case 7:
                return com.vungle.ads.z_2.class;
            case 8:
                return com.vungle.ads.A_2.class;
            case 9:
            case 10:
                return B_2.class;
            case 11:
                return C_2.class;
            case 12:
                return D_2.class;
            case 13:
                return E_2.class;
            case 14:
                return com.vungle.ads.internal.model.b_2.d_2.class;
            case 15:
                return K_2.class;
            case 16:
                return L_2.class;
            case 17:
                return Q_2.class;
            case 18:
                return S_2.class;
            case 19:
                return com.vungle.ads.internal.presenter.i_2.class;
            case 20:
                return com.vungle.ads.internal.model.k_2.class;
            case 21:
                return y0_2.class;
            case 22:
                return z0_2.class;
            case 23:
            case 24:
                return VungleActivity.class;
            case 25:
                return I0_2.class;
            case 26:
                return com.vungle.ads.internal.network.l_2.class;
            case 27:
                return com.vungle.ads.internal.ui.i_2.class;
            // Unknown keys and hash matches whose text does not match both arrive here with index
            // -1 and get null.
            default:
                return null;
        }
    }

    /**
     * Returns the campaign string unchanged; it sets opaqueIndex from the opaqueCounter value it
     * has just written.
     */
    private static String getCampaign(com.vungle.ads.internal.model.b_2.c_2 c_) {
        opaqueCounter = (opaqueIndex + 99) % 128;
        String campaign = c_.getCampaign();
        opaqueIndex = (opaqueCounter + 9) % 128;
        return campaign;
    }

    /**
     * Only an odd value of opaqueCounter + 97 returns the template settings; the even branch calls
     * the getter and does not return.
     */
    private static com.vungle.ads.internal.model.b_2.g_2 getTemplateSettings(com.vungle.ads.internal.model.b_2.c_2 c_) {
        int i = opaqueCounter + 97;
        opaqueIndex = i % 128;
        if (i % 2 == 0) {
            c_.getTemplateSettings();
            throw null;
        }
        return c_.getTemplateSettings();
    }

    /**
     * Pass-through of isRewardedVideo() with counter updates before and after the call.
     */
    private static boolean isRewardedVideo(com.vungle.ads.internal.model.k_2 k_) {
        opaqueCounter = (opaqueIndex + 83) % 128;
        boolean rewardedVideo = k_.isRewardedVideo();
        opaqueCounter = (opaqueIndex + 117) % 128;
        return rewardedVideo;
    }

    // Decodes an obfuscated string from the shared character table.
    private static String decodeIndexed(String s, boolean z, int[] is) {
        try {
            // The bytes of s, when s is given, act as one flag per output character in the first
            // pass; with a null s that pass is skipped.
            byte[] bs = s != null ? s.getBytes("") : null;
            String s1;
            // The lock makes concurrent decodes take turns, because every loop below uses the
            // shared ByteDecoderState.position as its index.
            synchronized (ByteDecoderState.lock) {
                // The array holds four values: start offset into the table, length, amount
                // subtracted from each character, and rotation count.
                int i = is[0];
                int i1 = is[1];
                int i2 = is[2];
                int i3 = is[3];
                char[] cs = encodedChars;
                char[] cs1 = new char[i1];
                // Copies length characters from the table starting at the offset; an offset plus
                // length past the table's end throws, and the error is rethrown below.
                System.arraycopy(cs, i, cs1, 0, i1);
                if (bs != null) {
                    char[] cs2 = new char[i1];
                    ByteDecoderState.position = 0;
                    char c = '\0';
                    while (true) {
                        int i4 = ByteDecoderState.position;
                        if (i4 >= i1) {
                            break;
                        }
                        if (bs[i4] == 1) {
                            // Each output character is twice the input, plus the flag, minus the
                            // previous output. Example: inputs 3 and 5 with flags 1 and 0 give
                            // 3*2+1-0 = 7, then 5*2-7 = 3.
                            cs2[i4] = (char) ((cs1[i4] << 1) + 1 - c);
                        } else {
                            cs2[i4] = (char) ((cs1[i4] << 1) - c);
                        }
                        c = cs2[i4];
                        i4++;
                        ByteDecoderState.position = i4;
                    }
                    cs1 = cs2;
                }
                // Rotates left by the count: the first count characters move to the end. Example:
                // "abcde" with count 2 becomes "cdeab".
                if (i3 > 0) {
                    char[] cs2 = new char[i1];
                    System.arraycopy(cs1, 0, cs2, 0, i1);
                    int i4 = i1 - i3;
                    System.arraycopy(cs2, 0, cs1, i4, i3);
                    System.arraycopy(cs2, i3, cs1, 0, i4);
                }
                // The flag reverses the whole array after the rotation, so rotation and reversal
                // are applied in that order.
                if (z) {
                    char[] cs2 = new char[i1];
                    ByteDecoderState.position = 0;
                    while (true) {
                        int i4 = ByteDecoderState.position;
                        if (i4 >= i1) {
                            break;
                        }
                        cs2[i4] = cs1[i1 - i4 - 1];
                        i4++;
                        ByteDecoderState.position = i4;
                    }
                    cs1 = cs2;
                }
                // Subtracts the same amount from every character last; a count of zero or less
                // skips this pass. Example: 'd' minus 3 gives 'a'.
                if (i2 > 0) {
                    ByteDecoderState.position = 0;
                    while (true) {
                        int i4 = ByteDecoderState.position;
                        if (i4 >= i1) {
                            break;
                        }
                        cs1[i4] -= is[2];
                        i4++;
                        ByteDecoderState.position = i4;
                    }
                }
                s1 = new String(cs1);
            }
            return s1;
        } catch (Throwable t) {
            // Passes any failure, checked or not, to rethrow so it reaches the caller unchanged
            // without a throws clause.
            throw rethrow(t);
        }
    }

    // Decodes an obfuscated string with a rolling key derived from the seed arrays.
    private static String decodeKeyed(String s, char c, String s1, int i, String s2) {
        // s2 supplies the carry seeds, s1 the input whose length sets the output length, and s the
        // value seeds. A null s or s2 throws NullPointerException at the clone below.
        char[] cs = s2 != null ? s2.toCharArray() : null;
        char[] cs1 = s1 != null ? s1.toCharArray() : null;
        char[] cs2 = s != null ? s.toCharArray() : null;
        // Serialises decodes because position and lastValue in StringDecoderState are shared by
        // every caller.
        synchronized (StringDecoderState.lock) {
            char[] cs3 = cs2.clone();
            char[] cs4 = cs.clone();
            // Only the first value seed is mixed with c, and only the third carry seed is offset
            // by i. Both arrays need at least four entries, because the loop indexes them modulo
            // 4.
            cs3[0] = (char) (c ^ cs3[0]);
            cs4[2] += (char) i;
            int length = cs1.length;
            char[] cs5 = new char[length];
            StringDecoderState.position = 0;
            while (true) {
                int i1 = StringDecoderState.position;
                if (i1 >= length) {
                    return new String(cs5);
                }
                // Each step uses slot i1 % 4 for the value, slot (i1+2) % 4 for the carry and
                // writes slot (i1+3) % 4, so the four slots rotate as the position advances.
                int i2 = (i1 + 2) % 4;
                int i3 = (i1 + 3) % 4;
                // The product fits in an int: 65535 * 32718 + 65535 is 2144239665, below
                // Integer.MAX_VALUE. Example: seed 2 and carry 5 give 65441, and 65441 % 65535
                // stays 65441.
                int i4 = cs3[i1 % 4] * 32718;
                char c1 = cs4[i2];
                char c2 = (char) ((i4 + c1) % 65535);
                StringDecoderState.lastValue = c2;
                // The new carry is the quotient of the same kind of product for the slot being
                // replaced. Example: seed 3 and carry 5 give 98159 / 65535 = 1. That slot then
                // takes the new value.
                cs4[i3] = (char) ((cs3[i3] * 32718 + c1) / 65535);
                cs3[i3] = c2;
                int i5 = StringDecoderState.position;
                // Each output character XORs the generated value with the matching input character
                // and the three static XOR fields; casting to int and then to char keeps only the
                // low 16 bits.
                cs5[i5] = (char) (int) (c2 ^ cs1[i5] ^ xorKey ^ xorMask ^ xorChar);
                StringDecoderState.position = i5 + 1;
            }
        }
    }

    /**
     * The parity of opaqueCounter + 81 decides the branch; only an odd sum returns the app id and
     * then moves opaqueIndex on.
     */
    private static String getAppId(com.vungle.ads.internal.model.d_2 d_) {
        int i = opaqueCounter + 81;
        opaqueIndex = i % 128;
        if (i % 2 == 0) {
            d_.getAppId();
            throw null;
        }
        String appId = d_.getAppId();
        opaqueIndex = (opaqueCounter + 13) % 128;
        return appId;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is. The RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
