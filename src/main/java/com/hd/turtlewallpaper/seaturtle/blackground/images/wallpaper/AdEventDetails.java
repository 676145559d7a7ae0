/*
 * Mutable record of public fields with no methods: four descriptive strings, five long values and
 * eight strings in numbered dev pairs, all starting at null or zero.
 */
package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

public class AdEventDetails {
    public String category;
    public String description;
    public String source;
    public String label;
    public long startTime;
    public long endTime;
    public long lastSeen;
    public long verified;
    public long retries;
    public String dev11;
    public String dev12;
    public String dev21;
    public String dev22;
    public String dev31;
    public String dev32;
    public String dev41;
    public String dev42;
}
