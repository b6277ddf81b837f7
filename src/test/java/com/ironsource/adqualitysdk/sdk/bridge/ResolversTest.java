/*
 * Checks two resolver bridges against model classes from the ad libraries. The type resolver's
 * version getters must match the library's reported version, and it must read a container's data
 * model. The function resolver's static invoke methods must give back what the models were built
 * with, on repeated calls too. Unknown class names and type strings must resolve to null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.inmobi.ads.AdContainer;
import com.inmobi.sdk.InMobiSdk;
import com.vungle.ads.internal.model.b_2;
import com.vungle.ads.internal.model.d_2;
import com.vungle.ads.internal.model.k_2;

import org.junit.Test;

public class ResolversTest {

    @Test
    public void inMobiGivesTheSdkVersionAndAContainersDataModel() {
        ScriptBridgeBase bridge = new InMobiTypeResolver("InMobi");
        Object model = new Object();
        for (int call = 0; call < 3; call++) {
            assertEquals(InMobiSdk.getVersion(), bridge.getVersion());
            // getVersionPrefix is expected here to equal the full version.
            assertEquals(InMobiSdk.getVersion(), bridge.getVersionPrefix());
            // assertSame: the very object passed to the container must come back, not an equal
            // one.
            assertSame(model, InMobiTypeResolver.dataModelOf(new AdContainer(model)));
        }
    }

    @Test
    public void vungleFunctionsGiveWhatTheModelsHold() {
        b_2.g_2 settings = new b_2.g_2();
        b_2.c_2 unit = new b_2.c_2("campaign-7", settings);
        k_2 placement = new k_2("ref-3", true);
        for (int call = 0; call < 3; call++) {
            assertSame(unit, VungleFunctionResolver.invokeAdUnit(new b_2(unit)));
            assertEquals("app-1", VungleFunctionResolver.invokeGetAppId(new d_2("app-1")));
            assertEquals("https://ads.example/c", VungleFunctionResolver.invokeGetUrl(new b_2.d_2("https://ads.example/c")));
            assertEquals("campaign-7", VungleFunctionResolver.invokeGetCampaign(unit));
            assertEquals("ref-3", VungleFunctionResolver.invokeGetReferenceId(placement));
            assertSame(settings, VungleFunctionResolver.invokeGetTemplateSettings(unit));
            assertTrue(VungleFunctionResolver.invokeIsRewardedVideo(placement));
            // Both flag values are checked, so a constant result would fail.
            assertFalse(VungleFunctionResolver.invokeIsRewardedVideo(new k_2("ref-4", false)));
        }
    }

    @Test
    public void unknownNamesResolveToNothing() {
        // resolveClass must give null, not throw, for a class that does not exist.
        assertNull(new InMobiTypeResolver("InMobi").resolveClass("no.such.Class"));
        assertNull(new VungleFunctionResolver("Vungle").resolveClass("no.such.Class"));
        assertNull(InMobiTypeResolver.toPlacementType("none"));
        assertNull(InMobiTypeResolver.toMarkupType("none"));
        assertNull(InMobiTypeResolver.toCreativeType("none"));
    }
}
