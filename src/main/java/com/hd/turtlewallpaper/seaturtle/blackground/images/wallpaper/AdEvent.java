/*
 * Mutable record pairing a long timestamp with an AdEventDetails value.
 */
package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

public class AdEvent {
    public long timestamp;
    public AdEventDetails details;
}
