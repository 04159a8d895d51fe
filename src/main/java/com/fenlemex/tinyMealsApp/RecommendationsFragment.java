/*
 * Shows the recommendations tab of a recipe as HTML text in the app's font. It reads the text from
 * RecipeDetailsActivity's static field, so that field must already be set when the fragment builds
 * its view.
 */
package com.fenlemex.tinyMealsApp;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class RecommendationsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.text_item, container, false);
        TextView textView = view.findViewById(R.id.textView);

        Typeface tf2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/KaranoFree-Regular.otf");
        textView.setTypeface(tf2);
        // An empty string or the literal "null" leaves the text view with its layout default
        // instead of rendering HTML.
        if (!RecipeDetailsActivity.recommendations.equals("") && !RecipeDetailsActivity.recommendations.equals("null")) {
            textView.setText(Html.fromHtml(RecipeDetailsActivity.recommendations));

        }

        return view;
    }


}
