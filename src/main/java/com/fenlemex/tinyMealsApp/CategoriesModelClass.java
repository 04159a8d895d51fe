/*
 * Maps a category record with an image string in public field i and a title in public field t.
 * Firebase builds it through the empty constructor, and the annotation makes it ignore keys it
 * does not know.
 */
package com.fenlemex.tinyMealsApp;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class CategoriesModelClass {
    public String i;
    public String t;

    public CategoriesModelClass(String image, String title) {
        this.i = image;
        this.t = title;
    }

    public String getImage() {
        return this.i;
    }

    public String getTitle() {
        return this.t;
    }

    public void setImage(String image) {
        this.i = image;
    }

    public void setTitle(String title) {
        this.t = title;
    }

    public CategoriesModelClass() {
    }
}
