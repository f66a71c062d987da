package com.dorledor.core.screens.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorledor.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorledor.core.screens.adapters.RecyclerListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickersListActivityTest {

    @Test
    public void movedAndRemovedStickersKeepTheirOrderOnTheNextOpen() {
        ActivityController<StickersListActivity> controller =
                Robolectric.buildActivity(StickersListActivity.class).setup();
        RecyclerListAdapter adapter = adapterOf(controller.get());
        assertEquals(19, adapter.getItemCount());

        adapter.onItemMove(0, 2); // Item 2, Item 3, Item 1, Item 4, ...
        adapter.onItemDismiss(0); // Item 3, Item 1, Item 4, ...
        controller.pause().stop().destroy();

        String saved = controller.get().getSharedPreferences("StickersListActivity.prefs", Context.MODE_PRIVATE)
                .getString("SHARED_PREFERENCES_STICKERS", "");
        List<StickerListItemObject> items = new Gson().fromJson(saved,
                new TypeToken<ArrayList<StickerListItemObject>>(){}.getType());
        assertEquals(18, items.size());
        assertEquals("Item 3", items.get(0).getName());
        assertEquals("Item 1", items.get(1).getName());
        assertEquals("Item 4", items.get(2).getName());

        StickersListActivity reopened = Robolectric.buildActivity(StickersListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) reopened.findViewById(R.id.recycler_view);
        assertEquals(18, list.getAdapter().getItemCount());
        TextView firstName = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_name);
        assertEquals("Item 3", firstName.getText().toString());
    }

    private static RecyclerListAdapter adapterOf(StickersListActivity activity) {
        return (RecyclerListAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }
}
