/*
 * Shows a reorderable list of sticker entries stored as JSON in private SharedPreferences.
 * getItems loads the list into the items field, which is also handed to the adapter. That same
 * list is serialized back on every pause, so whatever state it holds then is what gets saved.
 * Dragging starts through onStartDrag, which the adapter receives as a listener and forwards to
 * the ItemTouchHelper.
 */
package com.dorledor.core.screens.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorledor.R;
import com.dorledor.core.screens.adapters.RecyclerListAdapter;
import com.dorledor.core.screens.listeners.OnStartDragListener;
import com.dorledor.core.screens.listeners.SimpleItemTouchHelperCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StickersListActivity extends AppCompatActivity implements OnStartDragListener {

    private ItemTouchHelper mItemTouchHelper;
    private SharedPreferences prefs;
    private ArrayList<StickerListItemObject> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers_list);

        // Must be set before setAdapter, because getItems reads from it.
        prefs = getSharedPreferences("StickersListActivity.prefs", MODE_PRIVATE);
        setAdapter();
    }

    private void setAdapter() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // getItems assigns the items field here, which saveStickersList later relies on being
        // non-null.
        RecyclerListAdapter adapter = new RecyclerListAdapter(this,this, getItems(), recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The helper is kept in a field because onStartDrag needs it after setup.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saving on each pause persists the current order whenever the screen leaves the
        // foreground; apply writes asynchronously.
        saveStickersList();
    }

    private void saveStickersList() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SHARED_PREFERENCES_STICKERS", (new Gson()).toJson(items));
        editor.apply();
    }

    private List<StickerListItemObject> getItems() {
        // With no saved value the empty default makes Gson return null, which the check below
        // replaces with an empty list.
        String json = prefs.getString("SHARED_PREFERENCES_STICKERS", "");
        Type type = new TypeToken<ArrayList<StickerListItemObject>>(){}.getType();
        items = new Gson().fromJson(json, type);
        if(items == null) {
            items = new ArrayList<StickerListItemObject>();
        }
        // When nothing is saved, or the saved list is empty, 19 placeholders are seeded, labelled
        // "Item 1" through "Item 19", since the loop stops before 20.
        if(items.size() == 0) {
            for (int i = 1; i < 20; ++i) {
                items.add(new StickerListItemObject("", "Item " + i));
            }
        }
        return items;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Invoked by the adapter to begin a drag on the touched row through the attached helper.
        mItemTouchHelper.startDrag(viewHolder);
    }
}
