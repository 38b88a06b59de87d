/*
 * Each value equals its name and fills a message's msg field.
 */
package xmtj;

/**
 * The message names that AdUtils sends to the game's page.
 */
public class NativeMsg {
    public static final String showNativeAdOver = "showNativeAdOver";
    public static final String PlayVideoOver = "PlayVideoOver";
}
