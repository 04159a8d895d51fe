/*
 * Binds each CommentsModel to an item_comment row showing a photo, message, name and star rating,
 * and inflates a new row only when the ListView passes no convertView to reuse. The context must
 * be an Activity, because inflation casts it to get the layout inflater.
 */
package com.fenlemex.tinyMealsApp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class CommentsAdapter extends ArrayAdapter<CommentsModel> {

    public CommentsAdapter(Context context, int resource, List<CommentsModel> comments) {
        super(context, resource, comments);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) getContext()).getLayoutInflater().inflate(
                    R.layout.item_comment, parent, false);
        }

        // Every call looks up all four views again, because no holder is kept on the row.
        ImageView photoImageView = (ImageView) convertView.findViewById(R.id.photoImageView);
        TextView messageTextView = (TextView) convertView.findViewById(R.id.messageTextView);
        TextView nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
        RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.rating);
        // The font is loaded from assets again on every getView call, once for each row.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/KaranoFree-Regular.otf");
        messageTextView.setTypeface(typeface);
        nameTextView.setTypeface(typeface);


        CommentsModel comment = getItem(position);

        // Loads a photo only for a non-empty URL. Otherwise a recycled row drops the image (or
        // the pending load) it had before.
        if (comment.getPhotoUrl() != null && !comment.getPhotoUrl().equals("")) {
            Glide.with(photoImageView.getContext())
                    .load(comment.getPhotoUrl())
                    .into(photoImageView);

        } else {
            Glide.with(photoImageView.getContext()).clear(photoImageView);
            photoImageView.setImageDrawable(null);
        }

        messageTextView.setText(comment.getText());

        // A null or empty name shows the anonymous label, so every row shows some name.
        if ((comment.getName()!=null)&&(!comment.getName().equals(""))){
            nameTextView.setText(comment.getName());
        }
        else{
            nameTextView.setText(getContext().getString(R.string.anonymous));
        }

        // The model's rating goes to the bar unchanged.
        ratingBar.setRating(comment.getRating());
        return convertView;
    }
}
