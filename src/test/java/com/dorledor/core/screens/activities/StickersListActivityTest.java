/*
 * Opens StickersListActivity, applies a drag and a swipe through the same
 * SimpleItemTouchHelperCallback the list uses, and destroys the activity. It then opens a fresh
 * one and checks that the count and order survived.
 */
package com.dorledor.core.screens.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.screens.adapters.RecyclerListAdapter;
import com.dorledor.core.screens.listeners.SimpleItemTouchHelperCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickersListActivityTest {

    private static RecyclerView listOf(StickersListActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sticker_name))
                .getText().toString();
    }

    @Test
    public void movedAndRemovedStickersKeepTheirOrderOnTheNextOpen() {
        ActivityController<StickersListActivity> controller =
                Robolectric.buildActivity(StickersListActivity.class).setup();
        RecyclerView list = listOf(controller.get());
        // The list starts with 19 rows, so the 18 after reopening is exactly one fewer, for the
        // swipe.
        assertEquals(19, list.getAdapter().getItemCount());

        // what the list's touch helper does on a drag from row 0 to row 2, then a swipe of row 0
        SimpleItemTouchHelperCallback touch = new SimpleItemTouchHelperCallback((RecyclerListAdapter) list.getAdapter());
        // The drag is applied before the swipe, so the swipe removes whatever row 0 holds after
        // the move. The expected Item 3, Item 1, Item 4 encodes both steps.
        touch.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        touch.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.END);
        // A full teardown means the reopened activity can only show saved state, not the adapter
        // it was given here.
        controller.pause().stop().destroy();

        RecyclerView reopened = listOf(Robolectric.buildActivity(StickersListActivity.class).setup().get());
        assertEquals(18, reopened.getAdapter().getItemCount());
        assertEquals("Item 3", name(reopened, 0));
        assertEquals("Item 1", name(reopened, 1));
        assertEquals("Item 4", name(reopened, 2));
    }
}
