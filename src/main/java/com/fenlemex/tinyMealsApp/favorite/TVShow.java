/*
 * Holds one recipe list row as plain strings, numbers and flags included, with a getter and setter
 * for each field; RecipesAdapter reads them to fill a row. Extra properties in Firebase data are
 * ignored, and @Keep keeps the class through shrinking.
 */
package com.fenlemex.tinyMealsApp.favorite;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class TVShow {

    /**
     * A 1-based index into App.chefImageList, held as text; "1" hides the chef picture.
     */
    String chefKey;
    String favorite;
    String imageUrl;
    /**
     * The text "YES" shows the popular badge; any other value hides it.
     */
    String isPopular;
    /**
     * The recipe key, which is set as the row tag and used as the Recipes/<key> path when the row
     * is clicked.
     */
    String key;
    String name;
    String rate;
    String numRate;

    public String getChefKey() {
        return chefKey;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsPopular() {
        return isPopular;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getnumRate() {
        return numRate;
    }

    public void setChefKey(String chefKey) {
        this.chefKey = chefKey;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsPopular(String isPopular) {
        this.isPopular = isPopular;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setnumRate(String numRate) {
        this.numRate = numRate;
    }
}
