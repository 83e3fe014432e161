/*
 * Exercises the word list opened for the table Kata 1 - 25 on a tall h1200dp screen, so all six
 * rows are bound without scrolling. Small helpers tap, long-press and read rows by adapter
 * position, each followed by idling the main looper so posted work runs before the next check.
 * Started intents are read from the application or activity shadow. The tests cover the display
 * modes and their switches stored in modeuidata, the floating scroll buttons, and the lookup
 * dialog opened from words of an example verse. They also cover the derivatives button in reverse
 * mode.
 */
package com.talsavio.kosakataquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/** Jobs 3 (word list), 4 (word lookup), issue 6 (derivatives from reverse mode). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StudyListTest {
    /**
     * Both fields are set by start, which each test must call first; every row helper reads
     * through rv.
     */
    private StudyList_coordinator activity;
    private RecyclerView rv;

    private void start() {
        // The kategori_lempar extra names the table whose words are listed.
        activity = Robolectric.buildActivity(StudyList_coordinator.class, new Intent(RuntimeEnvironment.getApplication(),
                StudyList_coordinator.class).putExtra("kategori_lempar", "Kata 1 - 25")).setup().get();
        rv = activity.findViewById(R.id.studyListRV);
        // Two seconds of looper time let delayed loading finish before the first count is read.
        idle(2);
    }

    private static void idle(int s) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s)); }

    /**
     * Throws NullPointerException when position p has no bound holder; the tall screen qualifier
     * keeps every row bound here.
     */
    private View row(int p) { return rv.findViewHolderForAdapterPosition(p).itemView; }

    private void tap(int p) { row(p).performClick(); idle(1); }

    private void hold(int p) { row(p).performLongClick(); idle(1); }

    private TextView tv(int p, int id) { return row(p).findViewById(id); }

    private String text(int p, int id) { return tv(p, id).getText().toString(); }

    private void click(int id) { activity.findViewById(id).performClick(); idle(1); }

    private static Intent started() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    private SharedPreferences prefs() { return activity.getSharedPreferences("modeuidata", 0); }

    /**
     * Collects the example verse's clickable words sorted by where each starts in the text, so
     * index n means the n-th clickable word of the verse.
     */
    private ClickableSpan[] words(int p) {
        Spanned s = (Spanned) tv(p, R.id.tvcontoh).getText();
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(s::getSpanStart));
        return spans;
    }

    /**
     * Joins the texts of the latest alert dialog's views, each followed by a bar, so a check can
     * match a run of whole labels in order.
     */
    private static String dialog() { return texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()); }

    private static String texts(View v) {
        // A view that is neither a TextView nor a ViewGroup adds nothing to the result.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void wordList_modes_tap_and_longPress() {
        start();
        // The definitions start hidden, so tvdefinisi is empty until a row is tapped.
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("قَالَ", text(0, R.id.tvkata));
        assertEquals("", text(0, R.id.tvdefinisi));

        // A tap reveals the row's definition in place.
        tap(0);
        assertEquals("berkata", text(0, R.id.tvdefinisi));

        // A long press shows the example verse and its translation; the listed word's span is
        // drawn in colorTargetKata and the other words in colorText.
        hold(2);
        assertEquals(View.VISIBLE, tv(2, R.id.tvcontoh).getVisibility());
        assertTrue(text(2, R.id.tvarticontoh).startsWith("Segala puji bagi Allah, Tuhan seluruh alam"));
        ClickableSpan[] w = words(2);
        assertEquals(4, w.length);
        TextPaint target = new TextPaint(), other = new TextPaint();
        w[2].updateDrawState(target);
        w[1].updateDrawState(other);
        assertEquals(ContextCompat.getColor(activity, R.color.colorTargetKata), target.getColor());
        assertEquals(ContextCompat.getColor(activity, R.color.colorText), other.getColor());

        // show_def reveals every definition and hides the examples again, while show_all shows the
        // examples as well.
        click(R.id.show_def);
        assertEquals("mengetahui", text(3, R.id.tvdefinisi));
        assertEquals(View.GONE, tv(3, R.id.tvcontoh).getVisibility());

        click(R.id.show_all);
        assertEquals(View.VISIBLE, tv(3, R.id.tvcontoh).getVisibility());

        // Reverse swaps the columns: the meaning is shown as the word, and a tap reveals the
        // Arabic.
        click(R.id.reverse);
        assertEquals("berkata", text(0, R.id.tvkata));
        assertEquals("", text(0, R.id.tvdefinisi));
        tap(0);
        assertEquals("قَالَ", text(0, R.id.tvdefinisi));

        // Reset brings back the Arabic word in the first column.
        click(R.id.reset);
        assertEquals("قَالَ", text(0, R.id.tvkata));
    }

    @Test
    public void switches_are_stored_and_applied() {
        start();
        // Each switch writes its state to modeuidata at once and redraws the list, so both the
        // stored string and a row are checked.
        click(R.id.hidenumber_switch);
        assertEquals("hidenumber", prefs().getString("numberhidestatus", ""));
        assertEquals(View.GONE, tv(0, R.id.tvnomor).getVisibility());

        click(R.id.harakat_switch);
        assertEquals("hidden", prefs().getString("harakatstatus", ""));
        // With harakat hidden, the word is shown without its vowel marks.
        assertEquals("قال", text(0, R.id.tvkata));

        click(R.id.wordseparator_switch);
        assertEquals("show", prefs().getString("wordborder", ""));
        // The word separator wraps each word of the example in brackets.
        assertTrue(text(0, R.id.tvcontoh).startsWith("(قل) (هو)"));

        click(R.id.defaulthighlight_switch);
        assertEquals("bottomhighlight", prefs().getString("highlightmode", ""));
        // In bottom-highlight mode the first tap on row 1 only reveals its definition.
        tap(1);
        tap(1); // a second tap on a revealed word sends it to the bottom
        // Row 1 has moved to the last of the six positions.
        assertEquals("كان", text(5, R.id.tvkata));

        click(R.id.random_switch);
        assertEquals("random", prefs().getString("randommode", ""));
        // shown reads the words in display order after each switch.
        List<String> shuffled = shown();
        click(R.id.random_switch);
        assertEquals("norandom", prefs().getString("randommode", ""));
        List<String> inOrder = shown();
        assertEquals("قال", inOrder.get(0));
        // Each retry toggles back to norandom at the end, so inOrder stays the reference order,
        // with at most three extra shuffles.
        for (int i = 0; i < 3 && shuffled.equals(inOrder); i++) { // a shuffle may keep the order: try again
            click(R.id.random_switch);
            shuffled = shown();
            click(R.id.random_switch);
        }
        assertNotEquals(inOrder, shuffled);
        // Comparing as sets proves the shuffle only reorders the rows: no word is lost or added.
        assertEquals(new TreeSet<>(inOrder), new TreeSet<>(shuffled));
    }

    private List<String> shown() {
        List<String> words = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) words.add(text(p, R.id.tvkata));
        return words;
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void floatingButtons_search_and_play() {
        // The shorter h470dp screen shows fewer than six rows, so the scroll buttons have
        // somewhere to go.
        start();
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        assertTrue(lm.findLastVisibleItemPosition() < 5);
        click(R.id.floatingtobottom);
        // Scrolling runs on looper time, hence the extra idle after each button.
        idle(2);
        assertEquals(5, lm.findLastVisibleItemPosition());
        tap(5);
        click(R.id.floatingtotop);
        idle(2);
        assertEquals(0, lm.findFirstVisibleItemPosition());
        // A long press on the to-top button scrolls to the bottom instead.
        activity.findViewById(R.id.floatingtotop).performLongClick();
        idle(2);
        assertEquals(5, lm.findLastVisibleItemPosition());

        click(R.id.searchactivity);
        // getNextStartedActivity returns and removes the next started intent, so each check sees
        // only the screen that was just opened.
        assertEquals(SearchKata.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.playmatching);
        Intent play = started();
        assertEquals(PlayMatching.class.getName(), play.getComponent().getClassName());
        // The game receives the same table name the list was opened with.
        assertEquals("Kata 1 - 25", play.getStringExtra("kategori_lempar"));
    }

    // the lookups, the modes and the search in the list read the database once: a later change rebuilds nothing
    @Test
    public void exampleWord_lookup_and_localSearch_then_a_change_rebuilds_nothing() {
        start();
        // Holding row 2 shows its example verse, whose clickable words open the lookup.
        hold(2);
        words(2)[3].onClick(tv(2, R.id.tvcontoh)); // الْعَالَمِينَ, a derivative of عَلِمَ
        idle(1);
        String d = dialog();
        // Because labels are joined with bars, each check matches whole labels in order: the word,
        // its meaning and frequency, then the base word's entry with its table.
        assertTrue(d, d.contains("|الْعَالَمِينَ|seluruh alam|(Frekuensi 73 kali)|"));
        assertTrue(d, d.contains("|عَلِمَ|mengetahui|(Kata 1 - 25)|"));

        hold(0);
        words(0)[1].onClick(tv(0, R.id.tvcontoh)); // هُوَ, a personal pronoun
        idle(1);
        d = dialog();
        assertTrue(d, d.contains("|هُوَ|dia (laki-laki)|(Frekuensi 481 kali)|\n(Kata Ganti Orang)|"));

        words(0)[3].onClick(tv(0, R.id.tvcontoh)); // أَحَدٌ, nowhere
        idle(1);
        // A word found in no table gives a toast and opens no dialog, so the previous lookup stays
        // the latest one.
        assertEquals("Maaf, data untuk kata أَحَدٌ\nbelum tersedia \uD83D\uDE22", ShadowToast.getTextOfLatestToast());
        // Kept to prove that the later writes open no new dialog.
        Dialog lookup = ShadowAlertDialog.getLatestAlertDialog();

        // Reverse then reset return to normal mode before the local search, where "ber" matches
        // only the meaning berkata.
        click(R.id.reverse);
        click(R.id.reset);
        click(R.id.searchfrombelowlist);
        ((EditText) activity.findViewById(R.id.searchedittext)).setText("ber");
        idle(1);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("قَالَ", text(0, R.id.tvkata));
        RecyclerView.Adapter<?> found = rv.getAdapter();
        // The adapter and toast count are captured so the writes below can be shown to cause
        // neither a new adapter nor a new toast.
        int toasts = ShadowToast.shownToastCount();

        // These writes change a definition in each place the screen read: the list's table, the
        // pronoun table and the derivatives table.
        TestDatabase.write("Tabel/Kata 1 - 25/kata/1609459200106/Definisi", "hari, masa");
        TestDatabase.write("Tabel/Kata Ganti Orang/kata/1609459200302/Definisi", "mereka (laki-laki)");
        TestDatabase.write("Tabel_variasi/عَلِمَ (mengetahui) /kata/1609459200906/Definisi", "mengajar");
        // Two seconds of looper time give any listener the chance to react before the checks.
        idle(2);
        assertSame(found, rv.getAdapter());
        assertSame(lookup, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void reverseMode_derivativesButton_and_adminNumber_use_the_word() {
        start();
        // In reverse mode row 3 shows the meaning, yet the derivatives button still stores the
        // Arabic key.
        click(R.id.reverse);
        assertEquals("mengetahui", text(3, R.id.tvkata));
        hold(3);
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.tvvariasicard).getVisibility());
        row(3).findViewById(R.id.tvvariasi).performClick();
        idle(1);
        // The stored key is the Arabic word, then its meaning in brackets, then a trailing space;
        // Variasi_coordinator reads this same preference.
        assertEquals("عَلِمَ (mengetahui) ", prefs().getString("turunankata", ""));
        Intent open = started();
        assertEquals(Variasi_coordinator.class.getName(), open.getComponent().getClassName());

        // Launching the started intent proves that the stored key finds six derivatives.
        Variasi_coordinator variasi = Robolectric.buildActivity(Variasi_coordinator.class, open).setup().get();
        idle(2);
        assertFalse(variasi.isFinishing());
        assertEquals(6, ((RecyclerView) variasi.findViewById(R.id.studyListRV)).getAdapter().getItemCount());

        // With appalias set to int, the row number opens the input screen; clearing turunankata
        // first proves that the click writes the key again.
        prefs().edit().putString("appalias", "int").putString("turunankata", "").commit();
        tv(3, R.id.tvnomor).performClick();
        assertEquals("عَلِمَ (mengetahui) ", prefs().getString("turunankata", ""));
        assertEquals(Input_variasi.class.getName(), started().getComponent().getClassName());
    }
}
