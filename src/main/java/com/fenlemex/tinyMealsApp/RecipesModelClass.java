/*
 * Holds one recipe record as stored in Firebase. Its public field names are the database keys, so
 * Firebase fills them by name when it converts a snapshot into this class. The getters and setters
 * give readable names to the short keys, and the diet flags are kept as strings exactly as stored.
 */
package com.fenlemex.tinyMealsApp;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

@Keep
@IgnoreExtraProperties
public class RecipesModelClass {

    /**
     * Short names map directly to database keys: i is the image, t the title, r the rating total,
     * nr the vote count and cn the chef key.
     */
    public String i;
    public String t;
    public int r;
    public int nr;
    public int cn;
    public int id;
    public String glutenfree;
    public String nutfree;
    public String soyafree;
    public String dairyfree;
    public String vegetarian;
    public String vegan;
    public String eggfree;
    /**
     * Starts as an empty map, so a record with no favorite entries leaves it empty rather than
     * null.
     */
    public Map<String, Object> favorite = new HashMap<>();
    public String ispopular;

    public RecipesModelClass(){

    }

    /**
     * Parameter names differ from the field names; image, title, rate and numRate are stored under
     * i, t, r and nr.
     */
    public RecipesModelClass(String image, String title, int rate, int numRate, int cn, String glutenfree, String nutfree,
                             String soyafree, String dairyfree, String vegetarian, String vegan,String eggfree, Map<String, Object> favorite,
                              String ispopular) {

        this.i = image;
        this.t = title;
        this.r = rate;
        this.nr = numRate;
        this.cn = cn;
        this.glutenfree = glutenfree;
        this.nutfree = nutfree;
        this.soyafree = soyafree;
        this.dairyfree = dairyfree;
        this.vegetarian =vegetarian;
        this.vegan =vegan;
        this.eggfree =eggfree;
        this.favorite =favorite;
        this.ispopular =ispopular;
    }
    public String getImage() {
        return i;
    }

    public void setImage(String image) {
        this.i = image;
    }

    public int getRate() {
        return r;
    }

    public void setRate(int rate) {
        this.r = rate;
    }

    public int getnumRate() {
        return nr;
    }

    public void setnumRate(int numRate) {
        this.nr = numRate;
    }

    public int getChefKey() {
        return cn;
    }

    public String getTitle() {
        return t;
    }

    public void setTitle(String title) {
        this.t = title;
    }

    public String getYesNoGlutenFree() {
        return glutenfree;
    }

    public String getYesNoNutFree() {
        return nutfree;
    }

    public String getYesNoSoyaFree() {
        return soyafree;
    }

    public String getYesNoDairyFree() {
        return dairyfree;
    }

    public String getYesNoVegetarian() {
        return vegetarian;
    }

    public String getYesNoVegan() {
        return vegan;
    }
    public String getYesNoEggFree() {
        return eggfree;
    }
    public String getispopular() {
        return ispopular;
    }
}
