/*
 * Drives the word search screen in Robolectric. The search helper types a term, lets a second of
 * main-looper time pass, and lays out the result list at a fixed phone size so its rows are bound.
 * It then reads each row back as "word | definition". The single test checks Latin and Arabic
 * matches, the empty result, and that a database write after a search leaves the same adapter in
 * place.
 */
package com.talsavio.kosakataquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchKataTest {

    @Test
    public void searchesByMeaningAndByArabicWithoutHarakat() {
        Activity a = Robolectric.buildActivity(SearchKata.class).setup().get();
        // The greeting toast is already shown once setup returns, before any text is typed.
        assertEquals("Silahkan mencari dengan huruf latin maupun hijaiyah", ShadowToast.getTextOfLatestToast());

        // Latin: "ja" is in the meanings "jalan" (Kata 26 - 50) and "menjadikan" (Kata Kerja 1 - 25)
        List<String> rows = search(a, "ja");
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.contains("سَبِيلٌ | jalan\n(Kata 26 - 50)"));
        assertTrue(rows.toString(), rows.contains("جَعَلَ | menjadikan\n(Kata Kerja 1 - 25)"));

        // Arabic typed without harakat finds the word written with them
        rows = search(a, "علم");
        assertEquals(1, rows.size());
        assertEquals("عَلِمَ | mengetahui\n(Kata 1 - 25)", rows.get(0));
        // and so does Arabic typed with them
        assertEquals(rows, search(a, "عَلِمَ"));

        // a term that matches nothing empties the list
        assertEquals(0, search(a, "xyz").size());

        // each search reads once: a later change doesn't search again
        search(a, "ja");
        // The adapter is captured before the write; assertSame then fails if the write led the
        // screen to set a different adapter.
        RecyclerView.Adapter<?> found = ((RecyclerView) a.findViewById(R.id.searchTableRV)).getAdapter();
        TestDatabase.write("Tabel/Kata 26 - 50/NamaSingkat", 20);
        assertSame(found, ((RecyclerView) a.findViewById(R.id.searchTableRV)).getAdapter());
    }

    private static List<String> search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.editkata)).setText(text);
        // idleFor moves the paused main looper's clock on by a second, so work posted with a delay
        // after the text change runs before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rv = a.findViewById(R.id.searchTableRV);
        // Without an explicit measure and layout the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; 1080 by 1920 pixels is room for the at
        // most two rows this test expects.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // idle runs what the layout posted without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, rv.getVisibility());
        List<String> rows = new ArrayList<>();
        // Only positions below getItemCount are read, so an empty result gives an empty list
        // rather than a missing holder.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.tvkata)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tvdefinisi)).getText());
        }
        return rows;
    }
}
