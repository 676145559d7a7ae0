package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

/**
 * One ad entry of the config, "provider,adUnitId,buttonId,maxRequests,maxClicks,skip,frequency,max".
 * Missing or empty parts give "" or 0, so the empty entry allows no requests and no ads.
 */
public class fisheries {
    String retrieval;
    String arvind;
    long marcos;
    long poles;
    long rutgers;
    long karunamay;
    long iran;
    long novelties;

    fisheries(String entry) {
        String[] parts = entry.split(",", -1);
        retrieval = part(parts, 0);
        arvind = part(parts, 1);
        marcos = number(parts, 2);
        poles = number(parts, 3);
        rutgers = number(parts, 4);
        karunamay = number(parts, 5);
        iran = number(parts, 6);
        novelties = number(parts, 7);
    }

    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i].trim() : "";
    }

    private static long number(String[] parts, int i) {
        String value = part(parts, i);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
