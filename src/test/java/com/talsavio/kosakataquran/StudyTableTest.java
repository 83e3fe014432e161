/*
 * Tests the table list screen, which groups categories by level and takes its choices from the
 * modeuidata preferences. Those choices include level, language, table source, pro status and the
 * last bookmark. start launches the screen and runs the main looper, and row lays the list out
 * 30000 pixels tall so every row is bound. Each test writes preferences or database nodes before
 * start. It then checks row visibility, names, labels, toasts, finishing, the locked-table dialog
 * and the intent to the word list.
 */
package com.talsavio.kosakataquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StudyTableTest {

    /**
     * This is the same preferences file the screen reads; tests write to it before start to choose
     * level, language and table source.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
    }

    static StudyTable start() {
        StudyTable a = Robolectric.buildActivity(StudyTable.class).setup().get();
        // idle lets the callbacks posted during setup fill the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The row at position i, laid out on a tall screen so that every row is bound. */
    private static View row(StudyTable a, int i) {
        RecyclerView rv = a.findViewById(R.id.studyTableRV);
        // Measuring on every call lays the list out again after any change, at a height where all
        // rows fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String name(StudyTable a, int i) {
        return ((TextView) row(a, i).findViewById(R.id.tabelkategori)).getText().toString();
    }

    private static String texts(View v) {
        // Each TextView's text ends with a newline, so a check can look for one label among the
        // dialog's texts.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    @Test
    public void beginnerTablesShowAndFreeTableOpensWordList() {
        StudyTable a = start();
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.studyTableRV)).getAdapter().getItemCount());
        // Row 2, *Kata Ganti Orang, is the one the upgrade test opens as locked.
        String[] names = {"Kata 1 - 25", "Kata 26 - 50", "*Kata Ganti Orang", "*Partikel Awalan", "Kata Kerja 1 - 25"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], name(a, i));
            assertEquals(View.VISIBLE, row(a, i).getVisibility());
        }
        assertTrue(((TextView) row(a, 0).findViewById(R.id.kategori_level)).getText().toString()
                .contains("❖ Beginner Level ❖"));

        // Tapping a free table opens its word list and stores it as the last bookmark with its
        // level layout; its row name then gains leading spaces and a star.
        row(a, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StudyList_coordinator.class.getName(), next.getComponent().getClassName());
        assertEquals("Kata 26 - 50", next.getStringExtra("kategori_lempar"));
        assertEquals("Kata 26 - 50", prefs().getString("bookmarklast", null));
        assertEquals("layoutbeginner", prefs().getString("bookmarklastmaincategoryfinal", null));
        assertEquals("     Kata 26 - 50 ⭐", name(a, 1));
    }

    @Test
    public void eachLevelShowsOnlyItsRowsAndItsLabelToast() {
        // A sixth table is written so that another level has a row; on the default level that row
        // stays GONE.
        Map<String, Object> table = new HashMap<>();
        table.put("Id", "t6");
        table.put("NamaSingkat", 6);
        table.put("Tabel", "Kata 51 - 75");
        table.put("Kategorinya", "Kata 51 - 75");
        FirebaseDatabase.getInstance().getReference("Tabel").child("Kata 51 - 75").setValue(table);
        assertEquals(View.GONE, row(start(), 5).getVisibility());

        // Choosing the medium beginner level and English changes which rows show and the language
        // of the names and the label toast.
        prefs().edit().putString("bookmarklastmaincategory", "layoutmediumbeginner")
                .putString("languagestatus", "english").commit();
        StudyTable a = start();

        for (int i = 0; i < 5; i++) assertEquals(View.GONE, row(a, i).getVisibility());
        assertEquals(View.VISIBLE, row(a, 5).getVisibility());
        assertEquals("Words 51 - 75", name(a, 5));
        TextView label = row(a, 5).findViewById(R.id.kategori_level);
        assertEquals(View.VISIBLE, label.getVisibility());
        // Clicking the level label shows a toast explaining that level.
        label.performClick();
        assertEquals("Mastered\n❖ Medium Beginner Level ❖\nmeans you have mastered the equal\n60% vocabulary of the Quran",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notYetAvailableClosesTheList() {
        // A table source with no tables closes the screen with a toast; a level with no data
        // closes it too, with a differently worded toast.
        prefs().edit().putString("languagetabel", "TabelKosong").commit();
        assertTrue(start().isFinishing());
        assertEquals("Sorry, the data not yet available \uD83D\uDE22", ShadowToast.getTextOfLatestToast());

        prefs().edit().putString("languagetabel", "Tabel")
                .putString("bookmarklastmaincategory", "layoutintermediate").commit();
        assertTrue(start().isFinishing());
        assertEquals("Sorry, the data is not yet available \uD83D\uDE22", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedTableAsksFreeUserToUpgradeAndOkStartsUnpaidPurchase() {
        StudyTable a = start();
        // For a free user row 2 is locked: no activity starts, and an upgrade dialog shows
        // instead.
        row(a, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Upgrade Pro untuk mengakses semua kosakata"));

        // Pressing OK here leaves appprostatus as free and opens nothing, and the screen stays
        // open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("free", prefs().getString("appprostatus", "free"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(!a.isFinishing());
    }

    // the tables are read at start and at each return to the screen, not watched: a closed screen hears nothing
    @Test
    public void closedTableListIgnoresLaterChanges() {
        ActivityController<StudyTable> c = Robolectric.buildActivity(StudyTable.class).setup();
        // The extra pause and resume make the screen take its return-to-screen read once before it
        // is destroyed.
        c.pause().resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        int toasts = ShadowToast.shownToastCount();
        // Writing null removes the Tabel node; an unchanged toast count shows that no callback
        // from the closed screen reacted.
        TestDatabase.write("Tabel", null);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
