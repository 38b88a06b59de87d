// Stand-in for the ad SDK, not the real one: a feed ad, only named as a type.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
}
