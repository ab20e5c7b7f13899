// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.nativead.unitgroup.api;

/**
 * The ad's material as the renderer gets it; the stand-in's ads carry none.
 */
public class CustomNativeAd {
}
