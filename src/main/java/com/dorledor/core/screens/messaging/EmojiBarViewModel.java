/*
 * Builds the emoji bar for data binding. onResume collects every emoji the default typeface can
 * draw and wraps the list in an EmojiAdapter with the stored click helper. It publishes the
 * adapter together with a horizontal six-row grid layout manager through observables, and the
 * static setter attaches an adapter to a RecyclerView.
 */
package com.dorledor.core.screens.messaging;

import android.databinding.ObservableField;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.graphics.PaintCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorledor.core.TeamLinkApplication;
import com.vdurmont.emoji.Emoji;
import com.vdurmont.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.Collection;

public class EmojiBarViewModel {
    public ObservableField<EmojiAdapter> adapterObservable = new ObservableField<>();
    public ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>();
    private final EmojiAdapter.EmojiClickHelper helper;

    public EmojiBarViewModel(EmojiAdapter.EmojiClickHelper helper) {
        this.helper = helper;
    }

    public static void setEmojiAdapter(RecyclerView recyclerView, EmojiAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on each resume, so the full emoji set is filtered again and a new adapter and layout
     * manager replace the old ones every time.
     */
    public void onResume() {
        // With HORIZONTAL orientation, the span count of 6 is the number of rows: items fill
        // columns of six and scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(TeamLinkApplication.getTeamLinkApplication(), 6, GridLayoutManager.HORIZONTAL, false);
        Collection<Emoji> emoji = EmojiManager.getAll();
        ArrayList<String> emojisList = new ArrayList<>();
        for (Emoji e : emoji) {
            String unicode = e.getUnicode();
            if (checkEmoji(unicode)) {
                emojisList.add(unicode);
            }
        }
        EmojiAdapter adapter = new EmojiAdapter(emojisList, helper);
        this.layoutManager.set(layoutManager);
        adapterObservable.set(adapter);
    }

    // True if the default typeface can render this emoji
    public boolean checkEmoji(String unicode) {
        // A fresh Paint is made per call. PaintCompat.hasGlyph reports whether the typeface has a
        // glyph for the string, so emoji the default font cannot draw are left out of the bar.
        Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT);
        return PaintCompat.hasGlyph(paint, unicode);
    }

}
