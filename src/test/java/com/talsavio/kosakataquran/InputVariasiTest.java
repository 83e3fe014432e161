/*
 * Checks Input_variasi, the form for a word's derivatives. The chosen word arrives through the
 * turunankata preference in modeuidata and becomes the table name, and adds land under
 * Tabel_variasi. A Firebase key can't contain '/', so the stored key writes the slash of
 * berkata/bicara as %2F, which is why KEY differs from WORD. The test then lists the entries in
 * Variasi_coordinator and deletes the key through a fresh Input_variasi.
 */
package com.talsavio.kosakataquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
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
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InputVariasiTest {

    /**
     * The trailing space belongs to both the word and the key and must match exactly.
     */
    private static final String WORD = "قَالَ (berkata/bicara) ";
    private static final String KEY = "Tabel_variasi/قَالَ (berkata%2Fbicara) ";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // pre-filled from the chosen word; derivatives land under the key with / as %2F,
    // show in Variasi_coordinator; delete removes the key again
    @Test
    public void derivativesAddedUnderEscapedKeyShowInVariasiAndDelete() {
        // commit() writes synchronously, so the value is in place before the activity's onCreate
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("modeuidata", Context.MODE_PRIVATE)
                .edit().putString("turunankata", WORD).commit();

        Activity input = Robolectric.buildActivity(Input_variasi.class).setup().get();
        assertEquals(WORD, text(input, R.id.tabel));
        // Besides the word, the form pre-fills namasingkat with 0.
        assertEquals("0", text(input, R.id.namasingkat));
        ((EditText) input.findViewById(R.id.kata)).setText("قَوْلٌ\nيَقُولُ");
        ((EditText) input.findViewById(R.id.definisi)).setText("perkataan\nberkata");
        ((EditText) input.findViewById(R.id.contoh)).setText("قَوْلٌ مَّعْرُوفٌ\nيَقُولُ رَبُّكَ");
        ((EditText) input.findViewById(R.id.arti_contoh)).setText("perkataan baik (2:263:1)\nberkata Tuhanmu (3:47:1)");
        input.findViewById(R.id.add).performClick();
        idle();
        // The kata child holds one entry per line, so two lines give a map of size 2.
        assertEquals(2, ((Map<?, ?>) TestDatabase.read(KEY + "/kata")).size());

        // the add cleared the fields: a second add is refused, as are words without their meanings
        input.findViewById(R.id.add).performClick();
        idle();
        assertEquals("Harap Lengkapi Semua Kolom..", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.namasingkat)).setText("0");
        ((EditText) input.findViewById(R.id.kata)).setText("عَالِمٌ\nعُلَمَاءُ");
        // Only namasingkat and kata are refilled, and the add is refused with the line-count toast
        // rather than the empty-field one; the stored map keeps its two entries.
        input.findViewById(R.id.add).performClick();
        idle();
        assertEquals("Jumlah baris tidak sama..", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((Map<?, ?>) TestDatabase.read(KEY + "/kata")).size());

        // No intent extra is passed, yet the list still finds the escaped key.
        Activity variasi = Robolectric.buildActivity(Variasi_coordinator.class).setup().get();
        idle();
        RecyclerView rv = variasi.findViewById(R.id.studyListRV);
        // Measured and laid out so view holders exist for positions 0 and 1.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("قَوْلٌ", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvkata)).getText().toString());
        assertEquals("يَقُولُ", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvkata)).getText().toString());

        // A new form is pre-filled again with the same word, so delete acts on the same key
        // without anything being typed.
        Activity again = Robolectric.buildActivity(Input_variasi.class).setup().get();
        again.findViewById(R.id.deletetabel).performClick();
        idle();
        assertEquals("sukses delete", ShadowToast.getTextOfLatestToast());
        // The whole escaped key is gone, not just its kata child.
        assertNull(TestDatabase.read(KEY));
    }
}
