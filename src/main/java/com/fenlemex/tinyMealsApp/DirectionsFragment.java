/*
 * Shows the recipe directions held in the static RecipeDetailsActivity.direction as HTML in one
 * TextView set in the app font. An empty value or the text "null" leaves the view with its layout
 * text.
 */
package com.fenlemex.tinyMealsApp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class DirectionsFragment extends Fragment {
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.text_item, container, false);
        TextView mTextView = view.findViewById(R.id.textView);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/KaranoFree-Regular.otf");
        mTextView.setTypeface(typeface);
        // direction must not be null when this view is built, because equals is called on it.
        if (!RecipeDetailsActivity.direction.equals("") && !RecipeDetailsActivity.direction.equals("null")) {
            mTextView.setText(Html.fromHtml(RecipeDetailsActivity.direction));
        }

        return view;
    }
}
