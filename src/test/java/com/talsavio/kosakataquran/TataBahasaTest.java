/*
 * Checks the nested grammar cards: the two Irab cards show only under an open Nahwu card, and the
 * three Ism cards only under an open Irab dalam Ism card. Closing Nahwu hides both levels.
 */
package com.talsavio.kosakataquran;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TataBahasaTest {
    /**
     * These card ids are checked as groups; isShown is true only when the view and every ancestor
     * are visible, so hiding a parent card hides them too.
     */
    static final int[] IRAB = {R.id.IRABdalamIsm_card, R.id.IRABdalamFiil_card};
    static final int[] ISM = {R.id.RAFA_card, R.id.NASHAB_card, R.id.KHAFADJAR_card};

    @Test
    public void nahwuAndIrabDalamIsmOpenAndCloseTheirCards() {
        Activity a = Robolectric.buildActivity(TataBahasa.class).setup().get();
        assertShown(a, IRAB, false);
        assertShown(a, ISM, false);

        click(a, R.id.nahwu_card);
        assertShown(a, IRAB, true);
        assertShown(a, ISM, false);

        click(a, R.id.IRABdalamIsm_card);
        assertShown(a, ISM, true);
        click(a, R.id.IRABdalamIsm_card);
        assertShown(a, ISM, false);

        click(a, R.id.IRABdalamIsm_card);
        click(a, R.id.nahwu_card);      // closing Nahwu closes everything under it
        assertShown(a, IRAB, false);
        assertShown(a, ISM, false);
        assertTrue(a.findViewById(R.id.shorof_card).isShown());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idle runs any work the click posted before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShown(Activity a, int[] ids, boolean shown) {
        for (int id : ids) {
            View v = a.findViewById(id);
            // The resource entry name labels a failing check with the card that was wrong.
            assertEquals(a.getResources().getResourceEntryName(id), shown, v.isShown());
        }
    }
}
