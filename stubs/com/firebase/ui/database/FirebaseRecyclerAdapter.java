// Stands in for FirebaseUI's FirebaseRecyclerAdapter: a RecyclerView adapter over a query's children, kept in query order.
package com.firebase.ui.database;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the query from construction on. Each row inflates modelLayout into a holder built
 * through viewHolderClass's (View) constructor and is filled by populateViewHolder.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Class<T> modelClass;
    private final int modelLayout;
    private final Class<VH> viewHolderClass;
    private final List<DataSnapshot> snapshots = new ArrayList<>();
    private final Query query;
    private final ChildEventListener listener;

    public FirebaseRecyclerAdapter(Class<T> modelClass, int modelLayout, Class<VH> viewHolderClass, Query query) {
        this.modelClass = modelClass;
        this.modelLayout = modelLayout;
        this.viewHolderClass = viewHolderClass;
        this.query = query;
        // A cancelled query is dropped silently here, while FirebaseUI's adapter passes the error
        // on to an overridable onCancelled.
        this.listener = query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                int index = indexAfter(previousChildName);
                snapshots.add(index, snapshot);
                notifyItemInserted(index);
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                // Unlike FirebaseUI, which replaces a changed child in place and moves it only in
                // onChildMoved, this stub also repositions the child on every change.
                int oldIndex = indexOf(snapshot.getKey());
                snapshots.remove(oldIndex);
                int index = indexAfter(previousChildName);
                snapshots.add(index, snapshot);
                if (index != oldIndex) {
                    notifyItemMoved(oldIndex, index);
                }
                notifyItemChanged(index);
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                int index = indexOf(snapshot.getKey());
                snapshots.remove(index);
                notifyItemRemoved(index);
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                onChildChanged(snapshot, previousChildName);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    /** Stops listening to the query. */
    public void cleanup() {
        query.removeEventListener(listener);
    }

    private int indexOf(String key) {
        for (int i = 0; i < snapshots.size(); i++) {
            if (snapshots.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** The position right after the named child, or the first position when there is none. */
    private int indexAfter(String previousChildName) {
        return previousChildName == null ? 0 : indexOf(previousChildName) + 1;
    }

    protected abstract void populateViewHolder(VH viewHolder, T model, int position);

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    public T getItem(int position) {
        return snapshots.get(position).getValue(modelClass);
    }

    public DatabaseReference getRef(int position) {
        return snapshots.get(position).getRef();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(modelLayout, parent, false);
        try {
            return viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        populateViewHolder(viewHolder, getItem(position), position);
    }
}
