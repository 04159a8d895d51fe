/*
 * Holds a favorite entry's type and timestamp as strings, reached through accessors named with an
 * Id suffix; @Keep keeps the class through shrinking, and extra properties in Firebase data are
 * ignored.
 */
package com.fenlemex.tinyMealsApp.favorite;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@Keep
@IgnoreExtraProperties
public class FavoriteModel {

    private String type;
    private String timestamp;

    public FavoriteModel(String type, String timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getTimestampId() {

        return timestamp;
    }

    public String getTypeId() {

        return type;
    }

    public void setTimestampId(String timestamp) {

        this.timestamp = timestamp;
    }

    public void setTypeId(String type) {

        this.type = type;
    }
}
