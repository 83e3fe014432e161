package com.talsavio.kosakataquran;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArabicUtilitiesTest {

    /**
     * Expected strings use Unicode presentation forms, one code point per letter in its joining
     * form, with harakat left as they are.
     */
    @Test
    public void reshapeJoinsLettersByContext() {
        // kaf initial, ta medial, ba final; harakat stay in place and do not break the join
        assertEquals("\uFEDB\u064E\uFE98\u064E\uFE90\u064E", ArabicUtilities.reshape("\u0643\u064E\u062A\u064E\u0628\u064E"));
        // isolated letter; dal joins only to its right, so the next ba starts afresh
        assertEquals("\uFE8F", ArabicUtilities.reshape("\u0628"));
        // Ba before dal takes its initial form, dal its final form, and the last ba stands
        // isolated, not final.
        assertEquals("\uFE91\uFEAA\uFE8F", ArabicUtilities.reshape("\u0628\u062F\u0628"));
        // lam + alef become one ligature, isolated or final
        assertEquals("\uFEFB \uFE91\uFEFC", ArabicUtilities.reshape("\u0644\u0627 \u0628\u0644\u0627"));
        // inline tags pass through without breaking the join, a line break does break it
        assertEquals("<b>\uFE91</b>\uFE96", ArabicUtilities.reshape("<b>\u0628</b>\u062A"));
        assertEquals("\uFE8F<br>\uFE95", ArabicUtilities.reshape("\u0628<br>\u062A"));
        // text that isn't Arabic stays as it is and a Latin letter breaks the join
        assertEquals("Kata 1 - 25", ArabicUtilities.reshape("Kata 1 - 25"));
        assertEquals("\uFE8Fa\uFE95", ArabicUtilities.reshape("\u0628a\u062A"));
    }
}
