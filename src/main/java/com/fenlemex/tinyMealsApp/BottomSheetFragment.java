/*
 * Shows a bottom sheet that lists a recipe's comments live from the Realtime Database and lets the
 * signed-in user post one rated comment. onCreateView builds the views and the adapter over
 * friendlyMessages, then attaches a child listener that keeps the list current until onDestroyView
 * removes it. Submitting runs two single reads in a row, first the recipe's rating sum r and count
 * nr, then the comments node. It then writes the new totals, updates the rating widgets held
 * statically by RecipeDetailsActivity, and stores the comment under the user's uid. Every path is
 * built from the static RecipeDetailsActivity.id, so the sheet works on whichever recipe that id
 * names when these calls run.
 */
package com.fenlemex.tinyMealsApp;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import util.SnapshotValueReader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Bottom sheet for reading and adding recipe comments and ratings. Comments live under
 * Recipes/<id>/comments, one child per user uid.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {
    Button AddCommentButton;
    ListView UserComments;
    List<CommentsModel> friendlyMessages;
    // The key (user uid) of each listed comment, at the comment's index.
    List<String> commentKeys;
    ChildEventListener commentsListener;
    CommentsAdapter mCommentsAdapter;
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mMessagesDatabaseReference;
    private String mUserPhotoUrl;
    private String mUsername;
    RatingBar ratingBar;
    /**
     * Sum of all ratings read from r, kept as text and parsed for the arithmetic.
     */
    String ratingString;
    /**
     * Captured when the fragment is constructed; onCreateView and the submit path read from it
     * without a null check.
     */
    final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    TextView yourComment;
    /**
     * Whole-star rating picked on the bar; it stays 0 until the user moves the bar, and 0 blocks
     * submission.
     */
    int int_rating = 0;
    /**
     * Rating count read from nr as text; "0" means the recipe has no ratings yet and sends
     * submission down the first-rating branch.
     */
    String num_ratingString = "0";

    private void attachDatabaseReadListener() {
        // Points at the same comments path set in onCreateView; the listener stored here is the
        // one onDestroyView removes.
        this.mMessagesDatabaseReference = this.mFirebaseDatabase.getReference().child("Recipes/" + RecipeDetailsActivity.id + "/comments");
        this.commentsListener = this.mMessagesDatabaseReference.addChildEventListener(new ChildEventListener(){
            @Override
            public void onChildAdded(DataSnapshot snapshot, String s) {
                CommentsModel classFMessage = snapshot.getValue(CommentsModel.class);
                // onChildAdded fires once for each existing comment on attach and then for each
                // new one; the key is appended in step with the model so both lists keep matching
                // indexes.
                commentKeys.add(snapshot.getKey());
                mCommentsAdapter.add(classFMessage);
                UserComments.setAdapter(mCommentsAdapter);
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String s) {
                // A changed comment takes the place of its old version in the list.
                CommentsModel classFMessage = snapshot.getValue(CommentsModel.class);
                // Posting again under the same uid overwrites that child, so it arrives here
                // rather than in onChildAdded; the key's index in commentKeys gives the row to
                // replace in friendlyMessages.
                friendlyMessages.set(commentKeys.indexOf(snapshot.getKey()), classFMessage);
                UserComments.setAdapter(mCommentsAdapter);
                mCommentsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    // Entry point used by the add-comment click listener.
    public static void dispatchAddCommentClick(BottomSheetFragment fragment, View view) {
        fragment.onAddCommentClick(view);
    }

    private void onAddCommentClick(View view) {
        newComment();
    }

    public void newComment() {
        // A rating of 0 means no star was picked, so the emptyReview toast is shown instead of
        // anything being written.
        if (this.int_rating > 0) {
            this.mFirebaseDatabase.getReference().child("Recipes/" + RecipeDetailsActivity.id).addListenerForSingleValueEvent(new ValueEventListener(){
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // A missing r is taken as "0" so the parses further on have a number to work
                    // with.
                    if (snapshot.child("r").getValue() == null || snapshot.child("r").getValue() == "null") {
                        ratingString = "0";
                    } else {
                        ratingString = SnapshotValueReader.childValueAsString(snapshot, "r");
                    }
                    // A missing nr is taken as "0", which selects the first-rating branch below.
                    if (snapshot.child("nr").getValue() == null || snapshot.child("nr").getValue() == "null") {
                        num_ratingString = "0";
                    } else {
                        num_ratingString = SnapshotValueReader.childValueAsString(snapshot, "nr");
                    }
                    DatabaseReference messagesRef = mFirebaseDatabase.getReference("Recipes/" + RecipeDetailsActivity.id + "/comments");
                    // The comments node is read next to learn whether this user has rated the
                    // recipe before.
                    messagesRef.addListenerForSingleValueEvent(new ValueEventListener(){
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            int num_rating;
                            int rating;
                            if (!num_ratingString.equals("0")) {
                                if (snapshot.child(user.getUid()).child("rating").exists()) {
                                    // A repeat rating takes the user's old rating out of the sum
                                    // and keeps the count: with r 12, nr 3 and an old 4, a new 5
                                    // gives 12 - 4 + 5 = 13 over 3, shown as about 4.33.
                                    ratingString = String.valueOf(Integer.parseInt(ratingString) - Integer.parseInt(snapshot.child(user.getUid()).child("rating").getValue().toString()));
                                    rating = Integer.parseInt(ratingString) + int_rating;
                                    num_rating = Integer.parseInt(num_ratingString);
                                } else {
                                    // A first rating from this user raises both totals: r 12 and
                                    // nr 3 with a new 5 give 17 over 4, shown as 4.25.
                                    rating = Integer.parseInt(ratingString) + int_rating;
                                    num_rating = Integer.parseInt(num_ratingString) + 1;
                                }
                                // r and nr are written as two separate setValue calls, and both
                                // happen before the comment itself is stored.
                                mFirebaseDatabase.getReference().child("Recipes/" + RecipeDetailsActivity.id + "/r").setValue(rating);
                                mFirebaseDatabase.getReference().child("Recipes/" + RecipeDetailsActivity.id + "/nr").setValue(num_rating);
                                // Dividing as floats keeps the fraction for the star bar, while
                                // the counter text shows the whole count nr.
                                float f = Float.parseFloat(String.valueOf(rating)) / Float.parseFloat(String.valueOf(num_rating));
                                RecipeDetailsActivity.ratingBar.setRating(f);
                                RecipeDetailsActivity.ratingBar.invalidate();
                                RecipeDetailsActivity.ratingCounter.setText("(" + num_rating + ")");
                            } else {
                                // With no count yet this rating starts both totals: r becomes the
                                // rating and nr becomes 1, so a 4 shows as 4.0 with a count of
                                // (1).
                                rating = int_rating;
                                num_ratingString = String.valueOf(Integer.parseInt(num_ratingString) + 1);
                                num_rating = Integer.parseInt(num_ratingString);
                                mFirebaseDatabase.getReference().child("Recipes/" + RecipeDetailsActivity.id + "/r").setValue(rating);
                                mFirebaseDatabase.getReference().child("Recipes/" + RecipeDetailsActivity.id + "/nr").setValue(num_rating);
                                float f2 = Float.parseFloat(String.valueOf(rating)) / Float.parseFloat(String.valueOf(num_rating));
                                RecipeDetailsActivity.ratingBar.setRating(f2);
                                RecipeDetailsActivity.ratingBar.invalidate();
                                RecipeDetailsActivity.ratingCounter.setText("(" + num_rating + ")");
                            }
                            // The 14-digit yyyyMMddHHmmss stamp sorts as text in time order.
                            String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                            CommentsModel message = new CommentsModel(yourComment.getText().toString(), mUsername, mUserPhotoUrl, int_rating, date);
                            // Keyed by uid, so each user has at most one comment per recipe and a
                            // new post replaces the earlier one.
                            mMessagesDatabaseReference.child(user.getUid()).setValue(message);
                            yourComment.setText("");
                            ratingBar.setRating(0.0f);
                            // The form is cleared and the keyboard hidden only on this success
                            // path; a cancelled read leaves the typed text in place.
                            InputMethodManager imm = (InputMethodManager) yourComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(yourComment.getWindowToken(), 0);
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            // A cancelled comments read shows try_again, and neither the totals
                            // nor the comment are written.
                            Toast.makeText(yourComment.getContext(), AppResources.string.try_again, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Toast.makeText(yourComment.getContext(), AppResources.string.try_again, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // Reached only when int_rating is 0 or less.
        Toast.makeText(getActivity(), getString(AppResources.string.emptyReview), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources.layout.fragment_bottom_sheet_dialog, container, false);
        this.UserComments = (ListView) v.findViewById(AppResources.id.userComments);
        this.ratingBar = (RatingBar) v.findViewById(AppResources.id.add_rating);
        this.mUsername = this.user.getDisplayName();
        // A missing photo falls back to the placeholder URL string from resources.
        if (this.user.getPhotoUrl() == null || this.user.getPhotoUrl().equals("null")) {
            this.mUserPhotoUrl = getString(AppResources.string.profilePlaceholderURL);
        } else {
            this.mUserPhotoUrl = this.user.getPhotoUrl().toString();
        }
        // The database instance is chosen by the URL stored in the firebase_instance resource.
        this.mFirebaseDatabase = FirebaseDatabase.getInstance(getString(AppResources.string.firebase_instance));
        this.mMessagesDatabaseReference = this.mFirebaseDatabase.getReference().child("Recipes/" + RecipeDetailsActivity.id + "/comments");
        // Both lists are created before the adapter, so the adapter wraps the same
        // friendlyMessages list that onChildChanged edits by index.
        this.friendlyMessages = new ArrayList<>();
        this.commentKeys = new ArrayList<>();
        this.mCommentsAdapter = new CommentsAdapter(getContext(), AppResources.layout.item_comment, this.friendlyMessages);
        this.UserComments.setAdapter(this.mCommentsAdapter);
        this.AddCommentButton = (Button) v.findViewById(AppResources.id.addComment);
        this.yourComment = (TextView) v.findViewById(AppResources.id.yourComment);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/KaranoFree-Regular.otf");
        this.AddCommentButton.setTypeface(typeface);
        this.yourComment.setTypeface(typeface);
        this.AddCommentButton.setOnClickListener(new MultiClickListener(this, 0));
        this.ratingBar.setOnRatingBarChangeListener((bar, value, fromUser) -> {
            bar.setRating(value);
            // The cast drops any half star, so a pick of 3.5 is stored as 3.
            this.int_rating = (int) bar.getRating();
        });
        // Attached last because its callbacks write to the lists and the adapter created above.
        attachDatabaseReadListener();
        return v;
    }

    /** The list stops listening with the sheet's view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.mMessagesDatabaseReference.removeEventListener(this.commentsListener);
    }
}
