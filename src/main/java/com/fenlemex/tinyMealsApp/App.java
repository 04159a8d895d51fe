/*
 * Holds app-wide state in the Application object, which lives as long as the process: seven
 * dietary filter flags addressed by chip id strings, a counter and threshold pair, and a static
 * list of chef image strings. Screens read and write the flags through getChipChecked and
 * setChipChecked, which map each known chip id to one boolean field. Nothing here is written to
 * storage, so every value starts over from its default when the process restarts.
 */
package com.fenlemex.tinyMealsApp;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    /**
     * Counter and Threshold both hold 0 until setCounter and setThreshold are called.
     */
    private int Counter;
    private int Threshold;
    /**
     * All seven flags start false, so every filter is off until a screen turns it on.
     */
    private boolean isCheckedGlutenFree = false;
    private boolean isCheckedNutFree = false;
    private boolean isCheckedSoyaFree = false;
    private boolean isCheckedDairyFree = false;
    private boolean isCheckedVegetarian = false;
    private boolean isCheckedVegan = false;
    private boolean isCheckedEggFree = false;
    /**
     * Static, so one list is reached through the class rather than through the App instance; it
     * starts empty.
     */
    public static final List<String> chefImageList = new ArrayList<>();

    /**
     * An unknown id returns false, the same answer as an unchecked chip; a null id throws
     * NullPointerException from the string switch.
     */
    public boolean getChipChecked(String chipId) {
        switch (chipId) {
            case "chipGlutenFree":
                return this.isCheckedGlutenFree;
            case "chipNutFree":
                return this.isCheckedNutFree;
            case "chipVegetarian":
                return this.isCheckedVegetarian;
            case "chipSoyaFree":
                return this.isCheckedSoyaFree;
            case "chipDairyFree":
                return this.isCheckedDairyFree;
            case "chipVegan":
                return this.isCheckedVegan;
            case "chipEggFree":
                return this.isCheckedEggFree;
            default:
                return false;
        }
    }

    public int getCounter() {
        return this.Counter;
    }

    public int getThreshold() {
        return this.Threshold;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * An unknown id changes nothing, and a null id throws NullPointerException from the string
     * switch.
     */
    public void setChipChecked(String chipId, boolean chipCheckedState) {
        switch (chipId) {
            case "chipGlutenFree":
                this.isCheckedGlutenFree = chipCheckedState;
                return;
            case "chipNutFree":
                this.isCheckedNutFree = chipCheckedState;
                return;
            case "chipVegetarian":
                this.isCheckedVegetarian = chipCheckedState;
                return;
            case "chipSoyaFree":
                this.isCheckedSoyaFree = chipCheckedState;
                return;
            case "chipDairyFree":
                this.isCheckedDairyFree = chipCheckedState;
                return;
            case "chipVegan":
                this.isCheckedVegan = chipCheckedState;
                return;
            case "chipEggFree":
                this.isCheckedEggFree = chipCheckedState;
                return;
            default:
                return;
        }
    }

    public void setCounter(int counter) {
        this.Counter = counter;
    }

    public void setThreshold(int threshold) {
        this.Threshold = threshold;
    }
}
