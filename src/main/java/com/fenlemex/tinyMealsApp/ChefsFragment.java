/*
 * Shows a two-column grid of the children under the "Chefs" node of the Realtime Database, each
 * with a Glide-loaded image and a title, and opens RecipesListActivity for a tapped entry.
 * onCreateView binds a key-ordered query to a FirebaseRecyclerAdapter, reads the node once to show
 * or hide the noData image, and adds a child listener that redraws the grid. onDestroyView removes
 * that listener and cleans up the adapter. A tap stores a key in currentPosition and checks the
 * network, and firebaseRetriveMethod then reads the node again to send that key's image and title.
 * Static fields carry typeface and firebase_instance to the holder, so onCreateView must run
 * before any row binds or is tapped.
 */
package com.fenlemex.tinyMealsApp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class ChefsFragment extends Fragment {

    static AdRequest adRequest;
    static int AdCounter,AdThreshold;
    static String uID;
    /**
     * Static so the static holder code can read it. It holds the tapped row as a key one more than
     * its adapter position, so the first row gives 1.
     */
    public static int currentPosition;
    RecyclerView mChefsList;
    ProgressBar listprogressBar;
    ImageView noData;
    Query query;
    /**
     * Kept so onDestroyView can remove this same listener object from query.
     */
    ChildEventListener chefsListener;
    /**
     * Kept so onDestroyView can call cleanup on the adapter bound to this view.
     */
    FirebaseRecyclerAdapter<CategoriesModelClass, ChefsViewHolder> chefsAdapter;
    static Query query2;
    static Typeface typeface;
    static SharedPreferences preferences;
    static String firebase_instance;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Stored statically because setTitle in the static nested holder reads it; until this line
        // runs it is null.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/KaranoFree-Regular.otf");
        noData = (ImageView) view.findViewById(R.id.noData);
        listprogressBar = (ProgressBar) view.findViewById(R.id.listProgressBar);
        mChefsList = (RecyclerView) view.findViewById(R.id.list);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        uID=getString(R.string.admob_interstitial_unit_id);
        mChefsList.setHasFixedSize(true);
        // The reused home layout has a filter chip group, which this grid hides.
        @SuppressLint("WrongViewCast") ChipGroup chipGroup = view.findViewById(R.id.cgFilter);
        chipGroup.setVisibility(View.GONE);
        // Determine the firebase instance
        firebase_instance = getString(R.string.firebase_instance);

        mChefsList.setLayoutManager(new GridLayoutManager(getActivity(),2));


        // Ordered by key. Row n is later looked up by key n+1, so a tap matches the shown row only
        // when the keys are the integers 1, 2, 3 and so on without gaps, which Firebase sorts
        // numerically.
        query  = FirebaseDatabase.getInstance(firebase_instance).getReference("Chefs").orderByKey();


        // Each child is mapped to CategoriesModelClass and drawn in chef_item_layout through
        // populateViewHolder, while the adapter listens to query on its own.
        final FirebaseRecyclerAdapter<CategoriesModelClass, ChefsViewHolder>
                firebaseRecyclerAdapter2 = new FirebaseRecyclerAdapter<CategoriesModelClass, ChefsViewHolder>(
                CategoriesModelClass.class, R.layout.chef_item_layout,
                ChefsViewHolder.class, query) {
            @SuppressLint("WrongThread")
            @Override
            public CategoriesModelClass getItem(int position) {
                return super.getItem(position);
            }

            @Override
            public void populateViewHolder(ChefsViewHolder viewHolder, CategoriesModelClass model, int position) {
                // Turns off reuse for this holder, so a row scrolled back into view gets a newly
                // built holder and inflated item view, which also resets the static mView.
                viewHolder.setIsRecyclable(false);

                viewHolder.setImage(getContext(), model.getImage());
                viewHolder.setTitle(model.getTitle());

            }

        };

        mChefsList.setAdapter(firebaseRecyclerAdapter2);
        chefsAdapter = firebaseRecyclerAdapter2;
        firebaseRecyclerAdapter2.notifyDataSetChanged();

        // One read decides the placeholder: an absent or empty node shows noData, and any data
        // hides it. A failed read does nothing, leaving noData as the layout set it.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                        noData.setVisibility(View.GONE);
                        firebaseRecyclerAdapter2.notifyDataSetChanged();
                    } else {
                        noData.setVisibility(View.VISIBLE);
                    }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        // Runs alongside the adapter's own listener. Every add, change or removal redraws all rows
        // with notifyDataSetChanged, while moves and cancellations are ignored.
        chefsListener = query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        return view;
    }

    /** The grid stops listening with its view; onCreateView listens again. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onCreateView and stops the adapter's own listening, so a
        // recreated view does not leave old listeners attached to query.
        query.removeEventListener(chefsListener);
        chefsAdapter.cleanup();
    }


    /**
     * mView is static, so every holder shares the item view of the holder built last; only the
     * launch intent reaches its context through it. setImage and setTitle write into the holder's
     * own item view.
     */
    public static class ChefsViewHolder extends RecyclerView.ViewHolder {
        final CardView cardView1;

        static View mView;
        static MainActivity ma = new MainActivity();

        public ChefsViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            cardView1 = (CardView) mView.findViewById(R.id.item);
            cardView1.setOnClickListener(v -> handleCardClick(v));
        }

        void handleCardClick(View v) {
            // getAdapterPosition is 0-based and returns -1 while the row has no position, so row 0
            // becomes key 1 and an unplaced row becomes key 0.
            currentPosition = getAdapterPosition() + 1;

            ConnectivityManager connectivityManager = (ConnectivityManager) v.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network gives null. A network that is still connecting counts as online,
            // so the read may start before a link is up.
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                ChefsFragment.ChefsViewHolder.firebaseRetriveMethod();
            } else {
                Toast.makeText(v.getContext(), ""+v.getContext().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
            }
        }

        public void setImage(@NonNull final Context context, String image)
        {
            ImageView mImage = (ImageView) itemView.findViewById(R.id.image);
            // asBitmap decodes to a still Bitmap, so an animated image shows a single frame.
            Glide.with(context)
                    .asBitmap()
                    .load(image)
                    .into(mImage);
        }

        public void setTitle(String title)
        {
            TextView mTitle = (TextView) itemView.findViewById(R.id.titleText);
            mTitle.setText(title);
            mTitle.setTypeface(typeface);
        }

        /**
         * Rereads the whole "Chefs" node once and picks the image and title under the key held in
         * currentPosition when tapped. A missing child gives null, which String.valueOf turns into
         * the text "null", and that text is still sent.
         */
        public static void firebaseRetriveMethod() {
            // Copied at once, so a later tap that changes currentPosition cannot change which key
            // this read looks up.
            final int position = currentPosition;
            query2 = FirebaseDatabase.getInstance(firebase_instance).getReference("Chefs").orderByKey();
            query2.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // For key 3 this reads Chefs/3/i as the image and Chefs/3/t as the title, both
                    // from the full snapshot.
                    String image = String.valueOf(dataSnapshot.child(position + "/i").getValue());
                    String title = String.valueOf(dataSnapshot.child(position + "/t").getValue());

                    // launch RecipesListActivity and send the position (as the argument).
                    Intent intent = new Intent(mView.getContext(), RecipesListActivity.class);
                    // NEW_TASK lets startActivity run from whatever context the item view was
                    // inflated with, not only from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("image_url", image);
                    intent.putExtra("chef_name", title);
                    intent.putExtra("chef_id", position);
                    intent.putExtra("orderBy", "chef");
                    mView.getContext().startActivity(intent);

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // A failed read only shows a retry message, and nothing is launched.
                    Toast.makeText(mView.getContext(), mView.getContext().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
