/*
 * Shows the recipe categories stored under "Categories" in a Firebase Realtime Database list, and
 * greys out each category that has no recipe matching the checked diet chips. Checking or
 * unchecking any of the seven chips records the chip's state in the App object. It then reads
 * every entry under "Recipes" once and collects, in groupIdArrayList, the "c" values of the
 * recipes that pass all checked chips. The adapter then rebinds, testing each row's position plus
 * one against that list. Tapping a row stores its position in currentPosition, rereads the
 * category keys and opens RecipesListActivity for the key at that position. A child listener keeps
 * the rows refreshed until onDestroyView removes it.
 */
package com.fenlemex.tinyMealsApp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.material.chip.Chip;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Set to the adapter's item count each time getItem is called.
     */
    static int allNods;
    /**
     * Adapter position of the last tapped row, written by handleClick and copied by
     * firebaseRetriveMethod when it starts.
     */
    public static int currentPosition;
    ImageView noData;
    /**
     * Each chip is wired to the same chipListener, and onResume restores each one from the App
     * object.
     */
    private static Chip chipGlutenFree, chipNutFree, chipSoyaFree, chipDairyFree, chipVegetarian, chipVegan, chipEggFree;
    /**
     * Filter flags for the seven chips, "YES" while the chip is checked and "NO" otherwise. A "NO"
     * flag lets any recipe value through, while a "YES" flag requires the recipe's matching field
     * to read "YES".
     */
    private String YesNoGlutenFree = "NO", YesNoNutFree = "NO", YesNoSoyaFree = "NO", YesNoDairyFree = "NO", YesNoVegetarian = "NO", YesNoVegan = "NO", YesNoEggFree = "NO";
    /**
     * Holds the "c" values of recipes that pass every checked chip, each value kept once. The row
     * at position p stays enabled when this list holds the string of p + 1.
     */
    private final List<String> groupIdArrayList = new ArrayList<>();
    // True once a chip reload has answered, so an empty groupIdArrayList then means no match.
    private boolean filterLoaded;

    /**
     * Database instance name from the string resources, stored statically so the static
     * firebaseRetriveMethod opens the same database.
     */
    static String firebase_instance;
    static Query query3;
    /**
     * Shared with CategoriesViewHolder.setTitle, so it must be loaded in onCreateView before any
     * row binds.
     */
    static Typeface typeface;

    /**
     * Reassigned each time onCreateView runs and cleaned up in onDestroyView.
     */
    static FirebaseRecyclerAdapter<CategoriesModelClass,CategoriesViewHolder> firebaseRecyclerAdapter2;

    static final String TAG = "HomeFragment";

    ProgressBar listprogressBar;
    RecyclerView mCategoriesList;
    Query query2;
    /**
     * Kept so onDestroyView can detach it from query2.
     */
    ChildEventListener categoriesListener;
    MainActivity ma;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(AppResources.layout.fragment_home, container, false);

        // The filter chips stay hidden and the progress bar stays shown until the first row binds,
        // when populateViewHolder swaps them.
        view.findViewById(AppResources.id.cgFilter).setVisibility(View.INVISIBLE);
        view.findViewById(AppResources.id.listProgressBar).setVisibility(View.VISIBLE);

        // Finding fonts of views
        typeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/KaranoFree-Regular.otf");

        // Initializing Views
        noData = view.findViewById(AppResources.id.noData);
        listprogressBar = view.findViewById(AppResources.id.listProgressBar);
        mCategoriesList = view.findViewById(AppResources.id.list);

        // Firebase DB instance
        firebase_instance = getString(AppResources.string.firebase_instance);

        // Finding Views for Filtering Recipe
        chipGlutenFree = view.findViewById(AppResources.id.chipGlutenFree);
        chipNutFree = view.findViewById(AppResources.id.chipNutFree);
        chipSoyaFree = view.findViewById(AppResources.id.chipSoyaFree);
        chipDairyFree = view.findViewById(AppResources.id.chipDairyFree);
        chipVegetarian = view.findViewById(AppResources.id.chipVegetarian);
        chipVegan = view.findViewById(AppResources.id.chipVegan);
        chipEggFree = view.findViewById(AppResources.id.chipEggFree);

        chipGlutenFree.setTypeface(typeface);
        chipNutFree.setTypeface(typeface);
        chipSoyaFree.setTypeface(typeface);
        chipDairyFree.setTypeface(typeface);
        chipVegetarian.setTypeface(typeface);
        chipVegan.setTypeface(typeface);
        chipEggFree.setTypeface(typeface);

        // One listener serves all seven chips, and the chip id plus the new state pick the branch.
        // For example, unchecking chipVegan sets YesNoVegan to "NO" and stores false under
        // "chipVegan".
        CompoundButton.OnCheckedChangeListener chipListener = (buttonView, isChecked) -> {

            if (isChecked && buttonView.getId() == AppResources.id.chipGlutenFree) {
                YesNoGlutenFree = "YES";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipGlutenFree",isChecked);
            } else if (!isChecked && buttonView.getId() == AppResources.id.chipGlutenFree) {
                YesNoGlutenFree = "NO";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipGlutenFree",isChecked);
            } else if (isChecked && buttonView.getId() == AppResources.id.chipNutFree) {
                YesNoNutFree = "YES";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipNutFree",isChecked);
            } else if (!isChecked && buttonView.getId() == AppResources.id.chipNutFree) {
                YesNoNutFree = "NO";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipNutFree",isChecked);

            } else if (isChecked && buttonView.getId() == AppResources.id.chipSoyaFree) {
                YesNoSoyaFree = "YES";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipSoyaFree",isChecked);
            } else if (!isChecked && buttonView.getId() == AppResources.id.chipSoyaFree) {
                YesNoSoyaFree = "NO";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipSoyaFree",isChecked);
            } else if (isChecked && buttonView.getId() == AppResources.id.chipDairyFree) {
                YesNoDairyFree = "YES";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipDairyFree",isChecked);
            } else if (!isChecked && buttonView.getId() == AppResources.id.chipDairyFree) {
                YesNoDairyFree = "NO";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipDairyFree",isChecked);
            } else if (isChecked && buttonView.getId() == AppResources.id.chipVegetarian) {
                YesNoVegetarian = "YES";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipVegetarian",isChecked);
            } else if (!isChecked && buttonView.getId() == AppResources.id.chipVegetarian) {
                YesNoVegetarian = "NO";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipVegetarian",isChecked);
            } else if (isChecked && buttonView.getId() == AppResources.id.chipVegan) {
                YesNoVegan = "YES";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipVegan",isChecked);
            } else if (!isChecked && buttonView.getId() == AppResources.id.chipVegan) {
                YesNoVegan = "NO";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipVegan",isChecked);
            } else if (isChecked && buttonView.getId() == AppResources.id.chipEggFree) {
                YesNoEggFree = "YES";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipEggFree",isChecked);
            } else if (!isChecked && buttonView.getId() == AppResources.id.chipEggFree) {
                YesNoEggFree = "NO";
                ((App) view.getContext().getApplicationContext()).setChipChecked("chipEggFree",isChecked);
            }

            // Cleared and marked unloaded before the asynchronous read, so any rebind in the
            // meantime shows every category enabled instead of greying rows against a half-filled
            // list.
            groupIdArrayList.clear();
            filterLoaded = false;

            // Firebase DB instance
            FirebaseDatabase.getInstance(firebase_instance).getReference("Recipes").orderByChild("c").addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Example: with only chipGlutenFree checked, a recipe whose glutenfree is
                    // "YES" and whose c is 3 passes, "3" is added, and the third row (position 2)
                    // stays enabled. A recipe whose glutenfree is "NO" is skipped, whatever its
                    // other fields hold.
                    for (DataSnapshot dss : snapshot.getChildren()){
                        Log.d("HomeFragment","GET KEY-"+dss.getKey()+"-"+snapshot.child(dss.getKey()+"/c").getValue()+"-"+snapshot.exists());
                        // Skips the checks for a category already matched, since one passing
                        // recipe is enough to enable it.
                        if (!groupIdArrayList.contains(snapshot.child(dss.getKey()+"/c").getValue().toString())) {
                            // Each term passes when its chip's flag is "NO" or equals the recipe's
                            // field, so unchecked chips impose nothing. With all seven unchecked,
                            // every recipe's c is collected.
                            if (((YesNoGlutenFree.equals(snapshot.child(dss.getKey() + "/glutenfree").getValue().toString())) || (YesNoGlutenFree.equals("NO"))) &&
                                    (YesNoNutFree.equals(snapshot.child(dss.getKey() + "/nutfree").getValue().toString()) || YesNoNutFree.equals("NO")) &&
                                    (YesNoSoyaFree.equals(snapshot.child(dss.getKey()+ "/soyafree").getValue().toString()) || YesNoSoyaFree.equals("NO")) &&
                                    (YesNoDairyFree.equals(snapshot.child(dss.getKey() + "/dairyfree").getValue().toString()) || YesNoDairyFree.equals("NO")) &&
                                    (YesNoVegetarian.equals(snapshot.child(dss.getKey() + "/vegetarian").getValue().toString()) || YesNoVegetarian.equals("NO")) &&
                                    (YesNoVegan.equals(snapshot.child(dss.getKey() + "/vegan").getValue().toString()) || YesNoVegan.equals("NO")) &&
                                    (YesNoEggFree.equals(snapshot.child(dss.getKey() + "/eggfree").getValue().toString()) || YesNoEggFree.equals("NO"))) {

                                groupIdArrayList.add(snapshot.child(dss.getKey() + "/c").getValue().toString());
                            }
                        }
                    }

                    // Set only after the loop finishes, so rows are greyed only against the
                    // complete list. The notify call then rebinds every row with it.
                    filterLoaded = true;
                    firebaseRecyclerAdapter2.notifyDataSetChanged();

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // A failed read leaves groupIdArrayList empty and filterLoaded false, so rows
                    // keep binding as enabled.
                    Toast.makeText(view.getContext(), view.getContext().getString(AppResources.string.try_again), Toast.LENGTH_SHORT).show();
                }
            });
        };

        chipGlutenFree.setOnCheckedChangeListener(chipListener);
        chipNutFree.setOnCheckedChangeListener(chipListener);
        chipSoyaFree.setOnCheckedChangeListener(chipListener);
        chipDairyFree.setOnCheckedChangeListener(chipListener);
        chipVegetarian.setOnCheckedChangeListener(chipListener);
        chipVegan.setOnCheckedChangeListener(chipListener);
        chipEggFree.setOnCheckedChangeListener(chipListener);

        // setting the layout as linear layout for vertical orientation
        mCategoriesList.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mCategoriesList.setLayoutManager(linearLayoutManager);

        // Sending reference and fetching the data
        query2 = FirebaseDatabase.getInstance(firebase_instance).getReference("Categories").orderByKey();

        // Using FirebaseUI recycler adapter for fetching the reference data in grid list - (Model Class, Layout View, View Holder Class, Reference)
        firebaseRecyclerAdapter2 = new FirebaseRecyclerAdapter<CategoriesModelClass,CategoriesViewHolder>(CategoriesModelClass.class,
                AppResources.layout.grid_item_layout,CategoriesViewHolder.class,query2) {
            @Override
            public CategoriesModelClass getItem(int position) {

                // Records the current count in allNods on every item lookup.
                allNods = getItemCount();

                return super.getItem(position);
            }

            @Override
            public void populateViewHolder(CategoriesViewHolder homeViewHolder, CategoriesModelClass model, int position) {

                // The else branch neither clears the grey filter nor re-enables the card. Holders
                // are therefore kept out of recycling, so a greyed holder is not reused for
                // another row.
                homeViewHolder.setIsRecyclable(false);
                // Rows are zero-based while the list holds recipe c values, so position 0 is
                // checked against "1".
                int pos = position + 1;

                // Before any chip reload has answered, every category stays enabled and titled
                // normally. After one, a filter that matched no recipe at all greys them all.
                if ((!groupIdArrayList.contains(Integer.toString(pos))) && filterLoaded) {

                    // Disabled row: the title is wrapped in angle brackets with the no-recipes
                    // text added, the image is darkened and card clicks are turned off.
                    homeViewHolder.setTitle("<" + model.getTitle() + ">\n "+ getContext().getString(AppResources.string.no_recipes_found));
                    homeViewHolder.setImage(getContext(),model.getImage());
                    homeViewHolder.setStatus(false);

                }else {

                    homeViewHolder.setImage(getContext(),model.getImage());
                    homeViewHolder.setTitle(model.getTitle());
                }

                // Runs on every bind, so the first bound row reveals the chips and drops the
                // progress bar.
                view.findViewById(AppResources.id.cgFilter).setVisibility(View.VISIBLE);
                view.findViewById(AppResources.id.listProgressBar).setVisibility(View.GONE);

            }
        };

        mCategoriesList.setAdapter(firebaseRecyclerAdapter2);

        firebaseRecyclerAdapter2.notifyDataSetChanged();
        // One read of the categories decides whether the empty-state image shows. A failed read is
        // treated like an empty node.
        query2.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()){
                    // data exists
                    noData.setVisibility(View.GONE);
                    firebaseRecyclerAdapter2.notifyDataSetChanged();
                }else {
                    // no data
                    noData.setVisibility(View.VISIBLE);
                    view.findViewById(AppResources.id.listProgressBar).setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                noData.setVisibility(View.VISIBLE);
                view.findViewById(AppResources.id.listProgressBar).setVisibility(View.GONE);
            }
        });

        // Redraws the rows on category additions, changes and removals. Moves and cancellations
        // are ignored.
        categoriesListener = query2.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                firebaseRecyclerAdapter2.notifyDataSetChanged();
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        return view;
    }

    /** The list stops listening with its view; onCreateView listens again. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        query2.removeEventListener(categoriesListener);
        // Stops the adapter from listening to query2, so a recreated view starts with a fresh
        // adapter.
        firebaseRecyclerAdapter2.cleanup();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each setChecked call fires chipListener only when the stored state differs from the
        // chip's current one, so a resume with unchanged chips starts no Recipes read.
        chipGlutenFree.setChecked( ((App) getContext().getApplicationContext()).getChipChecked("chipGlutenFree"));
        chipNutFree.setChecked( ((App) getContext().getApplicationContext()).getChipChecked("chipNutFree"));
        chipSoyaFree.setChecked( ((App) getContext().getApplicationContext()).getChipChecked("chipSoyaFree"));
        chipDairyFree.setChecked( ((App) getContext().getApplicationContext()).getChipChecked("chipDairyFree"));
        chipVegetarian.setChecked( ((App) getContext().getApplicationContext()).getChipChecked("chipVegetarian"));
        chipVegan.setChecked( ((App) getContext().getApplicationContext()).getChipChecked("chipVegan"));
        chipEggFree.setChecked( ((App) getContext().getApplicationContext()).getChipChecked("chipEggFree"));

    }

    public static class CategoriesViewHolder extends RecyclerView.ViewHolder {

        /**
         * Static, so it holds the item view of the most recently constructed holder.
         * firebaseRetriveMethod uses it only as a context for toasts and for starting the
         * activity.
         */
        static View mView;
        final CardView cardView;
        static MainActivity ma = new MainActivity();

        public CategoriesViewHolder(View itemView)
        {
            super(itemView);

            mView = itemView;

            Log.d(TAG,"mView:"+mView);
            cardView = mView.findViewById(AppResources.id.item);

            // Register the onClick listener with the data item position.
            cardView.setOnClickListener(view -> handleClick(view));
        }

        /**
         * Static and shared by all holders, and refilled on every retrieval.
         */
        static final List<String> categoriesCodes = new ArrayList<>();

        /**
         * Reads category keys in the same key order as the list. It opens RecipesListActivity for
         * the key at currentPosition when tapped, passing the key as "p" and its "t" child as the
         * title.
         */
        public static void firebaseRetriveMethod() {
            // Copied now, so the read answers for the row tapped when it started, even if
            // currentPosition changes before the callback.
            final int position = currentPosition;

            query3 = FirebaseDatabase.getInstance(firebase_instance).getReference("Categories").orderByKey();

            query3.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // The list is refilled from this read, so the position indexes the keys as
                    // they are now.
                    categoriesCodes.clear();
                    for(DataSnapshot dss :dataSnapshot.getChildren()){
                        categoriesCodes.add(dss.getKey());
                    }

                    // Example: tapping the third row gives position 2, so the third key in key
                    // order is opened, matching the row order from query2.
                    String categoriesCode = categoriesCodes.get(position);
                    String categoriesTitle = String.valueOf(dataSnapshot.child(categoriesCode + "/t").getValue());

                    Intent intent = new Intent(mView.getContext(),RecipesListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("p",categoriesCode);
                    intent.putExtra("title",categoriesTitle);
                    mView.getContext().startActivity(intent);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    Toast.makeText(mView.getContext(), mView.getContext().getString(AppResources.string.try_again), Toast.LENGTH_SHORT).show();
                }
            });
        }

        void handleClick(View view) {

            // Checking if item is clicked on which position
            currentPosition = getAdapterPosition();

            // The lookup starts only when a network is connected or connecting. Otherwise the
            // checkInternet toast is shown and nothing else happens.
            ConnectivityManager cm = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
                firebaseRetriveMethod();
            } else {
                Toast.makeText(view.getContext(), "" + view.getContext().getString(AppResources.string.checkInternet), Toast.LENGTH_SHORT).show();
            }
        }

        public void setImage(Context context, String image) {
            ImageView categoryImage = itemView.findViewById(AppResources.id.image);
            // Glide loads the image string as a bitmap, and the load completes asynchronously into
            // the row's image view.
            Glide.with(context).asBitmap().load(image).into(categoryImage);
        }

        public void setTitle(String title)
        {
            TextView post_title = itemView.findViewById(AppResources.id.titleText);
            post_title.setText(title);
            // Applies the shared typeface loaded in onCreateView.
            post_title.setTypeface(typeface);
        }

        public void setStatus(boolean y)
        {
            // The grey DARKEN filter is applied whatever y is; only the card's enabled state
            // follows y. This class calls it only with false.
            ImageView categoryImage = itemView.findViewById(AppResources.id.image);
            categoryImage.setColorFilter(Color.GRAY, PorterDuff.Mode.DARKEN);
            cardView.setEnabled(y);
        }
    }

    /**
     * Adds nothing to Fragment.onStop, so the child listener stays attached until onDestroyView.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
