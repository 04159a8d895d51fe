/*
 * Tests the Realtime Database ordering and filtering that the recipe lists rely on, using the
 * calls the app makes. The test writes nine children under QueryOrderTest, each with a field v of
 * a different kind (string, number, boolean, missing or object). It then checks the child keys
 * returned by orderByKey, by orderByChild, by equalTo and by a prefix range. keys() gathers the
 * keys in snapshot order after idling the main looper, where the single-value callback runs.
 */
package com.google.firebase.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The database's ordering and filtering rules the lists rest on, through the calls the app makes.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryOrderTest {

    static List<String> keys(Query query) {
        final List<String> keys = new ArrayList<>();
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    keys.add(child.getKey());
                }
            }
            @Override public void onCancelled(DatabaseError error) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return keys;
    }

    @Test
    public void keysValuesEqualToAndPrefixBounds() {
        DatabaseReference root = FirebaseDatabase.getInstance("https://test.example").getReference("QueryOrderTest");
        String[] keys = {"b", "10", "9", "-3", "a", "007", "x", "o", "c"};
        // For example, key 10 holds 1 and key 9 holds 2.5. So orderByChild("v") puts 10 before 9,
        // the reverse of their key order.
        Object[] values = {"Chips", 1L, 2.5, true, false, "1", null, Collections.singletonMap("v", 0), "Cheese"};
        for (int i = 0; i < keys.length; i++) {
            root.child(keys[i]).setValue(Collections.singletonMap("v", values[i]));
        }
        // Writing v as null stores nothing, so x would not exist. This extra child keeps x present
        // with v missing, which sorts as null and comes first.
        root.child("x/t").setValue("no v");

        // Integer keys first, numerically, then the rest as strings ("007" is no integer).
        assertEquals(Arrays.asList("-3", "9", "10", "007", "a", "b", "c", "o", "x"), keys(root.orderByKey()));
        // null < false < true < numbers < strings < objects.
        assertEquals(Arrays.asList("x", "a", "-3", "10", "9", "007", "c", "b", "o"), keys(root.orderByChild("v")));
        // equalTo(1) matches only the number, not the string "1" held under key 007; the next line
        // checks the reverse.
        assertEquals(Arrays.asList("10"), keys(root.orderByChild("v").equalTo(1)));
        assertEquals(Arrays.asList("007"), keys(root.orderByChild("v").equalTo("1")));
        // A child path reaches into nested data: only o has v/v, holding 0.
        assertEquals(Arrays.asList("o"), keys(root.orderByChild("v/v").equalTo(0)));
        assertEquals(Arrays.asList("c", "b"), keys(root.orderByChild("v").startAt("Ch").endAt("Ch\uf8ff")));
    }
}
