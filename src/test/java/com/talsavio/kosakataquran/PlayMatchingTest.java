/*
 * Plays the matching game as a user would: the left buttons bkiri1-5 show Arabic words, the right
 * buttons bkanan1-5 show meanings, and clicking a word and then its meaning clears a correct pair.
 * A board holds at most five pairs, so the six-word table takes two rounds, and clearing the last
 * pair of the final round shows the win toast and finishes the activity. Each test changes a
 * stored definition mid-game to check the board is not rebuilt, and the second test reads the
 * %2F-escaped key that Input_variasi writes.
 */
package com.talsavio.kosakataquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlayMatchingTest {
    /**
     * Pairs are found by button text, not by a shared index, as the helpers below do.
     */
    static final int[] LEFT = {R.id.bkiri1, R.id.bkiri2, R.id.bkiri3, R.id.bkiri4, R.id.bkiri5};
    static final int[] RIGHT = {R.id.bkanan1, R.id.bkanan2, R.id.bkanan3, R.id.bkanan4, R.id.bkanan5};

    @Test
    public void tableGamePlaysTwoRoundsToWinAndKeepsWrongPair() {
        // The test expects this table to hold the six words listed below, titled Words 1 - 25.
        Activity a = start(PlayMatching.class, "Kata 1 - 25");
        assertEquals("Words 1 - 25", ((TextView) a.findViewById(R.id.judulkategori)).getText().toString());
        // Maps each word to its meaning, so the right-hand button for any left word can be found.
        Map<String, String> pairs = pairs("قَالَ=berkata", "كَانَ=adalah", "رَبٌّ=Tuhan",
                "عَلِمَ=mengetahui", "قَوْمٌ=kaum", "يَوْمٌ=hari");
        assertEquals(5, visible(a, LEFT));
        assertEquals(5, visible(a, RIGHT));

        // a wrong pair stays on the board
        Button left = button(a, LEFT[0]);
        Button wrong = null;
        for (int id : RIGHT) {
            // Any right button whose text is not the left word's meaning will do; the last one
            // found is kept.
            if (!button(a, id).getText().toString().equals(pairs.get(left.getText().toString()))) wrong = button(a, id);
        }
        left.performClick();
        wrong.performClick();
        idle();
        // A mismatch leaves both buttons visible, so the first round still has five pairs to play.
        assertTrue(left.isShown());
        assertTrue(wrong.isShown());

        assertEquals(5, play(a, pairs));   // round one: five pairs, then the next round
        TestDatabase.write("Tabel/Kata 1 - 25/kata/1609459200106/Definisi", "hari, masa"); // a change doesn't restart the game
        // Exactly one word is left, the sixth, and not a fresh board of five.
        assertEquals(1, visible(a, LEFT));  // round two: the sixth word alone
        assertEquals(1, visible(a, RIGHT));
        assertEquals(1, play(a, pairs));
        assertEquals("\uD83C\uDFC6 YOU WIN \uD83C\uDFC6", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void derivativeGameReadsItsWordsWhereInputVariasiWritesThem() {
        // Input_variasi stores a key holding "/" with "%2F"
        Map<String, Object> kata = new HashMap<>();
        kata.put("1", word("قَوْلٌ", "perkataan"));
        kata.put("2", word("يَقُولُ", "dia berkata"));
        // Written with the escaped key while the extra below keeps the plain slash, so the game
        // has to find this key from the unescaped name.
        FirebaseDatabase.getInstance().getReference("Tabel_variasi").child("قَالَ (berkata%2Fbicara) ").child("kata").setValue(kata);
        idle();

        Activity a = start(PlayMatching_variasi.class, "قَالَ (berkata/bicara) ");
        assertEquals(2, visible(a, LEFT));
        Map<String, String> pairs = pairs("قَوْلٌ=perkataan", "يَقُولُ=dia berkata");
        // The first of two pairs is matched with one still left, so both of its buttons must
        // vanish.
        match(a, pairs, true);
        TestDatabase.write("Tabel_variasi/قَالَ (berkata%2Fbicara) /kata/1/Definisi", "ucapan"); // a change doesn't restart the game
        // Matching the last pair ends the game.
        assertEquals(1, play(a, pairs));
        assertEquals("\uD83C\uDFC6 YOU WIN \uD83C\uDFC6", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    private static Map<String, Object> word(String kata, String definisi) {
        Map<String, Object> m = new HashMap<>();
        m.put("Kata", kata);
        m.put("Definisi", definisi);
        return m;
    }

    private static Activity start(Class<? extends Activity> c, String extra) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("kategori_lempar", extra);
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    /** Matches every pair on the board, as a user would; returns how many were matched. */
    private static int play(Activity a, Map<String, String> pairs) {
        // The board size is taken once at the start; every match but the last expects its buttons
        // to disappear, since after the last the round or the game ends.
        int n = visible(a, LEFT);
        for (int k = 0; k < n; k++) {
            match(a, pairs, k < n - 1);
        }
        return n;
    }

    /** Matches the first pair on the board; when more are left, the pair disappears. */
    private static void match(Activity a, Map<String, String> pairs, boolean more) {
        Button left = null, right = null;
        // Takes the first visible left button in layout order.
        for (int id : LEFT) if (left == null && button(a, id).isShown()) left = button(a, id);
        String meaning = pairs.get(left.getText().toString());
        assertNotNull("unknown word " + left.getText(), meaning);
        // If two visible meanings share the same text, the later button wins.
        for (int id : RIGHT) if (button(a, id).isShown() && button(a, id).getText().toString().equals(meaning)) right = button(a, id);
        assertNotNull("no meaning " + meaning, right);
        left.performClick();
        right.performClick();
        idle();
        // Skipped for the last pair, because the board is then replaced or the activity is
        // finishing.
        if (more) assertFalse(left.isShown() || right.isShown());
    }

    private static int visible(Activity a, int[] ids) {
        int n = 0;
        // isShown is false when the view or any of its ancestors is not visible.
        for (int id : ids) if (button(a, id).isShown()) n++;
        return n;
    }

    private static Button button(Activity a, int id) {
        return a.findViewById(id);
    }

    private static Map<String, String> pairs(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Each entry needs exactly one '=', with the word before it and the meaning after.
        for (String s : kv) m.put(s.split("=")[0], s.split("=")[1]);
        return m;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
