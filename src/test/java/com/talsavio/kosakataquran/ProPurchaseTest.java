/*
 * Calls StudyTable's billing callbacks directly, signed in as uid_citra through a system property.
 * It checks the appprostatus preference and the user's app_status and payment_date in the
 * database. With nothing owned, both callbacks leave the user free. Once the billing library's
 * cache lists the product, a history restore sets pro without a payment date, and a purchase
 * callback also writes payment_date.
 */
package com.talsavio.kosakataquran;

import static com.talsavio.kosakataquran.StudyTableTest.prefs;
import static com.talsavio.kosakataquran.StudyTableTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** StudyTable as the billing handler: pro only when the billing library lists the product as owned. */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {
    /**
     * The product id that both the seeded cache entry and the purchase callback carry.
     */
    private static final String SKU = "qfc_upgrade_pro_pub_permanent";

    @Before
    public void signIn() {
        System.setProperty("firebase.auth.uid", "uid_citra");
    }

    @After
    public void signOut() {
        System.clearProperty("firebase.auth.uid");
    }

    @Test
    public void purchaseCallbacksWithNothingOwnedLeaveUserFree() {
        StudyTable a = start();
        // Called with null details and an empty cache, the purchase callback must not grant pro.
        a.onProductPurchased(SKU, null);
        a.onPurchaseHistoryRestored();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("free", prefs().getString("appprostatus", "free"));
        assertNull(TestDatabase.read("Users/uid_citra/app_status"));
        assertNull(TestDatabase.read("Users/uid_citra/payment_date"));
    }

    @Test
    public void ownedProductMakesUserPro() {
        // the billing library's own cache of owned products (BillingCache, default SharedPreferences)
        String ctx = RuntimeEnvironment.getApplication().getPackageName();
        // The cache key is the package name plus _preferences.products.cache.v2_6 in the default
        // preferences, and its entry joins the id, a purchase JSON and a trailing part with >>>>>;
        // seeding it before start() makes the product count as owned.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ctx + "_preferences.products.cache.v2_6",
                        SKU + ">>>>>{\"productId\":\"" + SKU + "\",\"purchaseToken\":\"t\"}>>>>>sig").commit();
        StudyTable a = start();

        a.onPurchaseHistoryRestored();
        shadowOf(Looper.getMainLooper()).idle();
        // Restore sets pro but writes no payment_date, which only the purchase callback below
        // adds.
        assertEquals("pro", prefs().getString("appprostatus", "free"));
        assertEquals("pro", TestDatabase.read("Users/uid_citra/app_status"));
        assertNull(TestDatabase.read("Users/uid_citra/payment_date"));

        // Reset to free so that the purchase callback has to set pro again on its own.
        prefs().edit().putString("appprostatus", "free").commit();
        a.onProductPurchased(SKU, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pro", prefs().getString("appprostatus", "free"));
        assertTrue(String.valueOf(TestDatabase.read("Users/uid_citra/payment_date"))
                .matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
