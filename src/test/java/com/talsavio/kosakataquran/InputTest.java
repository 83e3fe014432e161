/*
 * Drives the Input form end to end: fill sets the six EditTexts, a button click adds, checks or
 * deletes, and the results are read straight from the database or seen in StudyTable and
 * StudyList_coordinator. Each field takes one entry per line, and an add is refused when a field
 * is empty or the line counts differ. Every click that touches data is followed by idle() so its
 * callbacks and toasts have run before the assertions.
 */
package com.talsavio.kosakataquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InputTest {

    private static void idle() {
        // Three seconds of simulated time, not a plain idle, so work posted with a delay has also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Parameters fill the form's views in order; nomor goes into R.id.namasingkat.
     */
    private static void fill(Activity a, String tabel, String nomor, String kata, String definisi,
                             String contoh, String arti) {
        ((EditText) a.findViewById(R.id.tabel)).setText(tabel);
        ((EditText) a.findViewById(R.id.namasingkat)).setText(nomor);
        ((EditText) a.findViewById(R.id.kata)).setText(kata);
        ((EditText) a.findViewById(R.id.definisi)).setText(definisi);
        ((EditText) a.findViewById(R.id.contoh)).setText(contoh);
        ((EditText) a.findViewById(R.id.arti_contoh)).setText(arti);
    }

    private static View row(Activity a, int rvId, int position) {
        RecyclerView rv = a.findViewById(rvId);
        // A RecyclerView that is never measured and laid out creates no view holders, so
        // findViewHolderForAdapterPosition would return null; a fixed 1080 by 4000 box is tall
        // enough for every row these tests read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    // Issue's "done when": the words entered in Input show in the table list and the word list.
    @Test
    public void addedTableShowsInTableListAndWordList() {
        Activity input = Robolectric.buildActivity(Input.class).setup().get();
        fill(input, "Kata Uji", "0", "كَتَبَ\nقَالَ", "menulis\nberkata",
                "كَتَبَ رَبُّكُمْ\nقَالَ مُوسَىٰ", "Tuhanmu menetapkan (6:54:1)\nMusa berkata (7:128:1)");
        input.findViewById(R.id.add).performClick();
        idle();
        // An emptied table field is the sign that the add went through and the form was reset.
        assertEquals("", ((EditText) input.findViewById(R.id.tabel)).getText().toString());

        // NamaSingkat 0 puts it first: a beginner position of the table list
        Activity table = Robolectric.buildActivity(StudyTable.class).setup().get();
        idle();
        View first = row(table, R.id.studyTableRV, 0);
        assertEquals("Kata Uji", ((TextView) first.findViewById(R.id.tabelkategori)).getText().toString());
        assertEquals(View.VISIBLE, first.getVisibility());

        // The list picks its table from the kategori_lempar extra, the same name that was typed
        // into tabel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyList_coordinator.class)
                .putExtra("kategori_lempar", "Kata Uji");
        Activity list = Robolectric.buildActivity(StudyList_coordinator.class, intent).setup().get();
        idle();
        // One entry per line of kata, shown in the order typed: two lines give two rows.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.studyListRV)).getAdapter().getItemCount());
        assertEquals("كَتَبَ", ((TextView) row(list, R.id.studyListRV, 0).findViewById(R.id.tvkata)).getText().toString());
        assertEquals("قَالَ", ((TextView) row(list, R.id.studyListRV, 1).findViewById(R.id.tvkata)).getText().toString());
    }

    // check total counts lines per field; an empty field is refused; delete removes a table
    @Test
    public void checkTotalEmptyFieldAndDelete() {
        Activity input = Robolectric.buildActivity(Input.class).setup().get();
        // The empty contoh is still reported as Contoh : 1 by checktotal, so the counts alone
        // don't reveal the empty field; the add below does.
        fill(input, "Kata Kosong", "9", "a\nb\nc", "x\ny", "", "p");
        input.findViewById(R.id.checktotal).performClick();
        assertEquals("Kata : 3\nDefinisi : 2\nContoh : 1\nArti Contoh : 1", ShadowToast.getTextOfLatestToast());

        input.findViewById(R.id.add).performClick();
        idle();
        assertEquals("Harap Lengkapi Semua Kolom..", ShadowToast.getTextOfLatestToast());
        // A refusal must leave no node under Tabel for this name.
        assertNull(TestDatabase.read("Tabel/Kata Kosong"));

        // more words than lines of the other fields: refused, nothing written
        fill(input, "Kata Kosong", "9", "a\nb\nc", "x\ny", "p\nq", "r\ns");
        // All fields are now filled and only the counts 3, 2, 2, 2 differ, which isolates the
        // line-count check.
        input.findViewById(R.id.add).performClick();
        idle();
        assertEquals("Jumlah baris tidak sama..", ShadowToast.getTextOfLatestToast());
        assertNull(TestDatabase.read("Tabel/Kata Kosong"));

        // Only the table name matters for delete, so the other fields are blank.
        fill(input, "Kata 26 - 50", "", "", "", "", "");
        input.findViewById(R.id.deletetabel).performClick();
        idle();
        assertEquals("sukses delete", ShadowToast.getTextOfLatestToast());
        assertNull(TestDatabase.read("Tabel/Kata 26 - 50"));
    }
}
