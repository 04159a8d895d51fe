/*
 * Holds one comment's text, author name, author photo Uri, star rating and date. The database
 * fills these fields through the empty constructor and the getters, and the five-argument
 * constructor builds a comment to write.
 */
package com.fenlemex.tinyMealsApp;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * One comment under Recipes/<id>/comments. The no-argument constructor lets the database build it
 * from a snapshot.
 */
@Keep
@IgnoreExtraProperties
public class CommentsModel {

    private String text;
    private String name;
    private String photoUrl;
    /**
     * Stars as an int. If the snapshot has no rating child, the field keeps its Java default of 0.
     */
    private int rating;
    private String date;

    public CommentsModel() {
    }

    public CommentsModel(String text, String name, String photoUrl, int rating, String date) {
        this.text = text;
        this.name = name;
        this.photoUrl = photoUrl;
        this.rating = rating;
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getRating() {
        return rating;
    }

    public String getDate() {
        return date;
    }
}
