// Stand-in for a class of the Vungle ad SDK, which is not rebuilt here: only what the bridge names.
package com.vungle.ads;

public class E_2 {
}
