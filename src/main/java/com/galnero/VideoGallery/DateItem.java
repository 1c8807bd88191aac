/*
 * Holds one day header row of the media list. MainActivity.load creates one whenever the date
 * changes between sorted items, and getType marks it as a header for the adapter.
 */
package com.galnero.VideoGallery;

/**
 * Day header of the media list: the day's "yyyy-MM-dd" string and its age in whole days.
 */
public class DateItem extends MediaListItem {
    private String date;
    private long days;

    public DateItem(String date, long days) {
        this.date = date;
        this.days = days;
    }

    public String getDate() {
        return date;
    }

    public long getDays() {
        return days;
    }

    @Override
    public int getType() {
        return TYPE_DATE;
    }
}
