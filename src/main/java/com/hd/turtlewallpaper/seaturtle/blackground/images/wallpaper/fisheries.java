package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

/**
 * One ad entry of the config, "provider,adUnitId,buttonId,maxRequests,maxClicks,skip,frequency,maxCount".
 * Missing or empty parts give "" or 0, so the empty entry allows no requests and no ads.
 */
public class fisheries {
    String provider;
    String adUnitId;
    long buttonId;
    long maxRequests;
    long maxClicks;
    long skip;
    long frequency;
    long maxCount;

    fisheries(String entry) {
        String[] parts = entry.split(",", -1);
        provider = part(parts, 0);
        adUnitId = part(parts, 1);
        buttonId = number(parts, 2);
        maxRequests = number(parts, 3);
        maxClicks = number(parts, 4);
        skip = number(parts, 5);
        frequency = number(parts, 6);
        maxCount = number(parts, 7);
    }

    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i].trim() : "";
    }

    private static long number(String[] parts, int i) {
        String value = part(parts, i);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
