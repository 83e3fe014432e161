/*
 * Checks MainCategory's level menu: which label carries the star, the note text and its language,
 * the toast that repeats it, the note hiding within eleven seconds, and a tap that saves the level
 * and opens StudyTable. The modeuidata preferences bookmarklastmaincategoryfinal and
 * languagestatus drive the star and the language, so the second test writes them before the
 * activity is built.
 */
package com.talsavio.kosakataquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainCategoryTest {

    private static String text(MainCategory a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void levelMenuShowsNoteAndTapOpensTableList() {
        MainCategory a = Robolectric.buildActivity(MainCategory.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // With no saved level, the star and the leading spaces sit on Beginner and the other
        // labels are plain.
        assertEquals("     Beginner Level ⭐", text(a, R.id.layoutbeginnertext));
        assertEquals("Medium Beginner Level", text(a, R.id.layoutmediumbeginnertext));
        assertEquals("Optional Words", text(a, R.id.layoutoptionaltext));
        TextView note = a.findViewById(R.id.keterangan_beginner);
        assertTrue(note.getText().toString().startsWith("Al-Qur'an terdiri dari total ±77.429 kata."));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Al-Qur'an terdiri dari total ±77.429 kata."));
        assertEquals(View.VISIBLE, note.getVisibility());
        // Eleven simulated seconds pass so the delayed hide has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.GONE, note.getVisibility());

        a.findViewById(R.id.layoutmediumbeginner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap stores the id name of the tapped layout under bookmarklastmaincategory, a
        // different key from the ...final one the star follows in the next test.
        assertEquals("layoutmediumbeginner", a.getSharedPreferences("modeuidata", Context.MODE_PRIVATE)
                .getString("bookmarklastmaincategory", null));
        // getNextStartedActivity returns the intent without launching it, which is enough to check
        // the target class.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StudyTable.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void starFollowsLastStudiedLevelAndNoteFollowsLanguage() {
        // Written with commit() before setup so that onCreate reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("modeuidata", Context.MODE_PRIVATE).edit()
                .putString("bookmarklastmaincategoryfinal", "layoutoptional")
                .putString("languagestatus", "english").commit();
        MainCategory a = Robolectric.buildActivity(MainCategory.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Optional now carries the star and the leading spaces, and Beginner has neither.
        assertEquals("     Optional Words ⭐", text(a, R.id.layoutoptionaltext));
        assertEquals("Beginner Level", text(a, R.id.layoutbeginnertext));
        assertTrue(text(a, R.id.keterangan_beginner).startsWith("The Qur'an consists of total ± 77,429 words."));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The Qur'an consists of total ± 77,429 words."));
    }
}
