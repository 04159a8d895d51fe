/*
 * Shows a recipe's ingredients as formatted HTML text in the app's font, reading the text from the
 * static RecipeDetailsActivity.ingredients each time the view is created.
 */
package com.fenlemex.tinyMealsApp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class IngredientsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.text_item, container, false);

        // Initializing text view
        TextView textView = view.findViewById(AppResources.id.textView);

        // getting parsed string from data class
        String parsedStringText = RecipeDetailsActivity.ingredients;

        // Finding fonts of views
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/KaranoFree-Regular.otf");

        textView.setTypeface(typeface);

        //  setting data in all text views
        if (!parsedStringText.equals("") && !parsedStringText.equals("null")) {
                textView.setText(Html.fromHtml(parsedStringText));
        }

        return view;
    }
}
