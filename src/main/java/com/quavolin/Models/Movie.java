/*
 * Set once by the constructor and offering no setters, so a row's four values never change after
 * it is built; year and rating stay text, so no number checks or formatting happen here.
 */
package com.quavolin.Models;

/**
 * One row of CustomListAdapter: title, thumbnail address, year and rating, all as text.
 */
public class Movie {

    private String title;
    private String thumbnailUrl;
    private String year;
    private String rating;

    public Movie(String title, String thumbnailUrl, String year, String rating) {
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.year = year;
        this.rating = rating;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getYear() {
        return year;
    }

    public String getRating() {
        return rating;
    }
}
