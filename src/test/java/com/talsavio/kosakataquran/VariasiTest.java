/*
 * Tests the derivatives list, which takes its word from the turunankata preference set before
 * launch. It shows that word's derivatives on an h1200dp screen so all six rows are bound. Helpers
 * read rows by adapter position and idle the main looper after each action. The tests cover tap
 * and long press, the display modes, the admin number link and the matching game, and the closing
 * toast for a word with no derivatives. They also cover a switch that restarts the screen, and
 * lookups that read the database once.
 */
package com.talsavio.kosakataquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

/** Job 5 (derivatives list) and Job 4 in its adapter (word lookup). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VariasiTest {
    /**
     * The key has the same shape the word list stores: the Arabic word, its meaning in brackets,
     * and a trailing space that is part of the key.
     */
    private static final String KEY = "عَلِمَ (mengetahui) ";
    private Variasi_coordinator activity;
    private RecyclerView rv;

    private void start(String key) {
        // The key is committed before the activity is built, because the screen reads it while
        // starting.
        RuntimeEnvironment.getApplication().getSharedPreferences("modeuidata", 0).edit().putString("turunankata", key).commit();
        activity = Robolectric.buildActivity(Variasi_coordinator.class,
                new Intent(RuntimeEnvironment.getApplication(), Variasi_coordinator.class)).setup().get();
        rv = activity.findViewById(R.id.studyListRV);
        idle(2);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private View row(int p) { return rv.findViewHolderForAdapterPosition(p).itemView; }

    private TextView tv(int p, int id) { return row(p).findViewById(id); }

    private String text(int p, int id) { return tv(p, id).getText().toString(); }

    private void click(int id) { activity.findViewById(id).performClick(); idle(1); }

    @Test
    public void derivatives_of_the_chosen_word_with_modes_and_game() {
        start(KEY);
        assertFalse(activity.isFinishing());
        // The key itself, trailing space included, is shown as the screen title.
        assertEquals(KEY, ((TextView) activity.findViewById(R.id.kategori_tabel)).getText().toString());
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("عَلِيمٌ", text(0, R.id.tvkata));
        row(0).performClick();
        idle(1);
        assertEquals("Maha Mengetahui", text(0, R.id.tvdefinisi));
        row(0).performLongClick();
        idle(1);
        assertEquals(View.VISIBLE, tv(0, R.id.tvcontoh).getVisibility());
        assertTrue(text(0, R.id.tvarticontoh).startsWith("Dan Allah Maha Mengetahui, Mahabijaksana"));
        // Unlike in the word list, a derivative's long press keeps the derivatives button hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.tvvariasicard).getVisibility());

        click(R.id.show_def);
        assertEquals("ilmu", text(1, R.id.tvdefinisi));
        click(R.id.reverse);
        assertEquals("Maha Mengetahui", text(0, R.id.tvkata));
        // With appalias set to int, the row number opens the input screen and stores that row's
        // own key, here the derivative in row 1.
        activity.getSharedPreferences("modeuidata", 0).edit().putString("appalias", "int").commit();
        tv(1, R.id.tvnomor).performClick();
        assertEquals("عِلْمٌ (ilmu) ", activity.getSharedPreferences("modeuidata", 0).getString("turunankata", ""));
        Intent input = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Input_variasi.class.getName(), input.getComponent().getClassName());

        // The game receives the original key, not the derivative clicked just before.
        click(R.id.playmatching);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayMatching_variasi.class.getName(), play.getComponent().getClassName());
        assertEquals(KEY, play.getStringExtra("kategori_lempar"));
    }

    @Test
    public void word_without_derivatives_says_not_available_and_closes() {
        // A key with no derivatives shows a toast and finishes during start.
        start("كَانَ (adalah) ");
        assertEquals("Maaf, saat ini data belum tersedia \uD83D\uDE22", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switch_is_stored_and_the_list_reopens_with_it() {
        start(KEY);
        // Toggling harakat finishes the screen and starts it again, so the new setting is read by
        // a fresh instance built from that intent.
        click(R.id.harakat_switch);
        assertEquals("hidden", activity.getSharedPreferences("modeuidata", 0).getString("harakatstatus", ""));
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(Variasi_coordinator.class.getName(), again.getComponent().getClassName());
        activity = Robolectric.buildActivity(Variasi_coordinator.class, again).setup().get();
        rv = activity.findViewById(R.id.studyListRV);
        idle(2);
        assertEquals("عليم", text(0, R.id.tvkata));
    }

    // the lookups, the modes and the search in the list read the database once: a later change rebuilds nothing
    @Test
    public void exampleWord_lookup_and_localSearch_then_a_change_rebuilds_nothing() {
        start(KEY);
        row(0).performLongClick(); // وَاللَّهُ عَلِيمٌ حَكِيمٌ
        idle(1);
        TextView contoh = tv(0, R.id.tvcontoh);
        Spanned s = (Spanned) contoh.getText();
        ClickableSpan[] w = s.getSpans(0, s.length(), ClickableSpan.class);
        // Sorting by start puts the spans in text order, so w[1] is the second word and w[2] the
        // third.
        Arrays.sort(w, Comparator.comparingInt(s::getSpanStart));
        w[1].onClick(contoh);
        idle(1);
        ViewGroup d = (ViewGroup) ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        String texts = texts(d);
        assertTrue(texts, texts.contains("|عَلِيمٌ|Maha Mengetahui|(Frekuensi 162 kali)|"));

        w[2].onClick(contoh); // looked for in Kata Ganti Orang too
        idle(1);
        assertEquals("Maaf, data untuk kata حَكِيمٌ\nbelum tersedia \uD83D\uDE22", ShadowToast.getTextOfLatestToast());
        // The toast leaves the first lookup dialog as the latest one; it is kept to prove that
        // later writes open none.
        Dialog lookup = ShadowAlertDialog.getLatestAlertDialog();

        // Reverse and reset return to normal mode before the local search, where "ilmu" matches
        // one derivative.
        click(R.id.reverse);
        click(R.id.reset);
        click(R.id.searchfrombelowlist);
        ((EditText) activity.findViewById(R.id.searchedittext)).setText("ilmu");
        idle(1);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("عِلْمٌ", text(0, R.id.tvkata));
        RecyclerView.Adapter<?> found = rv.getAdapter();
        int toasts = ShadowToast.shownToastCount();

        // One write changes a derivative's definition under this key, the other changes the
        // pronoun table that the lookup also searched.
        TestDatabase.write("Tabel_variasi/" + KEY + "/kata/1609459200906/Definisi", "mengajar");
        TestDatabase.write("Tabel/Kata Ganti Orang/kata/1609459200302/Definisi", "mereka (laki-laki)");
        idle(2);
        // The same adapter, the same dialog and an unchanged toast count show that no listener
        // rebuilt the list or looked the word up again.
        assertSame(found, rv.getAdapter());
        assertSame(lookup, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private static String texts(View v) {
        // Texts are joined with bars, so a contains check matches whole labels in order.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
