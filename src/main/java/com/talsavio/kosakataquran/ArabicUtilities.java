package com.talsavio.kosakataquran;

public class ArabicUtilities {

    //letter, isolated form (Arabic Presentation Forms-B), number of forms
    //1 = never joins, 2 = isolated/final only (right-joining), 4 = isolated/final/initial/medial
    private static final int[][] FORMS = {
            {0x0621, 0xFE80, 1}, {0x0622, 0xFE81, 2}, {0x0623, 0xFE83, 2}, {0x0624, 0xFE85, 2},
            {0x0625, 0xFE87, 2}, {0x0626, 0xFE89, 4}, {0x0627, 0xFE8D, 2}, {0x0628, 0xFE8F, 4},
            {0x0629, 0xFE93, 2}, {0x062A, 0xFE95, 4}, {0x062B, 0xFE99, 4}, {0x062C, 0xFE9D, 4},
            {0x062D, 0xFEA1, 4}, {0x062E, 0xFEA5, 4}, {0x062F, 0xFEA9, 2}, {0x0630, 0xFEAB, 2},
            {0x0631, 0xFEAD, 2}, {0x0632, 0xFEAF, 2}, {0x0633, 0xFEB1, 4}, {0x0634, 0xFEB5, 4},
            {0x0635, 0xFEB9, 4}, {0x0636, 0xFEBD, 4}, {0x0637, 0xFEC1, 4}, {0x0638, 0xFEC5, 4},
            {0x0639, 0xFEC9, 4}, {0x063A, 0xFECD, 4}, {0x0641, 0xFED1, 4}, {0x0642, 0xFED5, 4},
            {0x0643, 0xFED9, 4}, {0x0644, 0xFEDD, 4}, {0x0645, 0xFEE1, 4}, {0x0646, 0xFEE5, 4},
            {0x0647, 0xFEE9, 4}, {0x0648, 0xFEED, 2}, {0x0649, 0xFEEF, 2}, {0x064A, 0xFEF1, 4},
            {0x0671, 0xFB50, 2} //alef wasla (Presentation Forms-A)
    };

    //alef after lam, isolated lam-alef ligature (final = isolated + 1)
    private static final int[][] LAM_ALEF = {
            {0x0622, 0xFEF5}, {0x0623, 0xFEF7}, {0x0625, 0xFEF9}, {0x0627, 0xFEFB}
    };

    private static final char LAM = '\u0644';
    private static final char TATWEEL = '\u0640';

    /**
     * Replaces every Arabic letter by its contextual presentation form (isolated, initial,
     * medial or final) and lam + alef by its ligature. Harakat, tatweel, HTML tags and every
     * other character are kept unchanged and in place; harakat and tags do not break joining.
     */
    public static String reshape(String text) {
        int length = text.length();

        //chars inside <...> are kept as they are and skipped when looking for neighbours
        //(0 = text, 1 = inside a tag that does not break joining, 2 = inside a line-breaking tag)
        int[] tag = new int[length];
        for (int i = 0; i < length; i++) {
            int end = text.charAt(i) == '<' ? text.indexOf('>', i) : -1;
            if (end < 0) continue;
            String name = text.substring(i + 1, end).replace("/", "").trim().toLowerCase();
            int kind = name.startsWith("br") || name.startsWith("p") || name.startsWith("div") ? 2 : 1;
            for (int j = i; j <= end; j++) tag[j] = kind;
            i = end;
        }

        StringBuilder result = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            int[] form = tag[i] == 0 ? form(c) : null;
            if (form == null) {
                result.append(c);
                continue;
            }

            boolean joinsBefore = joinsToNext(text, tag, neighbour(text, tag, i, -1));
            int next = neighbour(text, tag, i, 1);

            //lam-alef ligature, only harakat may stand between lam and alef
            int ligature = c == LAM && next >= 0 && !hasTagBetween(tag, i, next) ? lamAlef(text.charAt(next)) : 0;
            if (ligature != 0) {
                result.append((char) (ligature + (joinsBefore ? 1 : 0)));
                result.append(text, i + 1, next); //harakat of lam
                i = next;
                continue;
            }

            boolean joinsAfter = form[2] == 4 && next >= 0 && joinsToPrevious(text, tag, next);
            int offset;
            if (form[2] == 1) offset = 0;
            else if (joinsBefore && joinsAfter) offset = 3;
            else if (joinsAfter) offset = 2;
            else if (joinsBefore) offset = 1;
            else offset = 0;
            result.append((char) (form[1] + offset));
        }
        return result.toString();
    }

    private static int[] form(char c) {
        for (int[] form : FORMS) {
            if (form[0] == c) return form;
        }
        return null;
    }

    private static int lamAlef(char c) {
        for (int[] pair : LAM_ALEF) {
            if (pair[0] == c) return pair[1];
        }
        return 0;
    }

    //harakat and other combining marks (U+064B-U+065F, U+0670, Quranic marks ...)
    private static boolean isHarakat(char c) {
        return Character.getType(c) == Character.NON_SPACING_MARK;
    }

    //index of the nearest char before (step -1) or after (step 1) i that is not harakat
    //or a non-breaking tag, -1 if none
    private static int neighbour(String text, int[] tag, int i, int step) {
        for (int j = i + step; j >= 0 && j < text.length(); j += step) {
            if (tag[j] == 1 || (tag[j] == 0 && isHarakat(text.charAt(j)))) continue;
            return tag[j] == 2 ? -1 : j;
        }
        return -1;
    }

    private static boolean hasTagBetween(int[] tag, int from, int to) {
        for (int j = from + 1; j < to; j++) {
            if (tag[j] != 0) return true;
        }
        return false;
    }

    private static boolean joinsToNext(String text, int[] tag, int i) {
        if (i < 0 || tag[i] != 0) return false;
        char c = text.charAt(i);
        int[] form = form(c);
        return c == TATWEEL || (form != null && form[2] == 4);
    }

    private static boolean joinsToPrevious(String text, int[] tag, int i) {
        if (i < 0 || tag[i] != 0) return false;
        char c = text.charAt(i);
        int[] form = form(c);
        return c == TATWEEL || (form != null && form[2] >= 2);
    }
}
