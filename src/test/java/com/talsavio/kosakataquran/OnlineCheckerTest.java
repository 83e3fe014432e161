/*
 * Tests the OnlineChecker dashboard against five users whose times @Before sets relative to the
 * current clock, so the day-based cards give the same counts whenever the test runs. Each card
 * click replaces the list and the text_top_count header: click returns that header, and row reads
 * one field from a laid-out list row. The last test closes the screen, then adds a sixth user and
 * checks that the header no longer changes.
 */
package com.talsavio.kosakataquran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OnlineCheckerTest {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the long literal keeps products such as 300 * DAY in
     * long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private long now;
    private Activity activity;

    /**
     * Builds one record in the stored shape. online_status is either online or the last-online
     * millis as text, online_status_day is the formatted date, and account_created is millis as
     * text. app_status is present only for pro users.
     */
    private Map<String, Object> user(String name, long lastOnline, boolean online, long created, boolean pro) {
        Map<String, Object> u = new HashMap<>();
        u.put("name", name);
        u.put("online_status", online ? "online" : String.valueOf(lastOnline));
        u.put("online_status_day", DateFormat.format("dd/MM/yy HH:mm:ss", lastOnline).toString());
        u.put("account_created", String.valueOf(created));
        if (pro) u.put("app_status", "pro");
        return u;
    }

    // five users with times relative to now, then the dashboard is started
    @Before
    public void start() {
        now = System.currentTimeMillis();
        Map<String, Object> users = new HashMap<>();
        users.put("u1", user("Ani", now, true, now, false));                      // online, registered today
        users.put("u2", user("Budi", now - 3 * DAY, false, now - 100 * DAY, true)); // pro, seen 3 days ago
        users.put("u3", user("Citra", now - 20 * DAY, false, now - 200 * DAY, false));
        users.put("u4", user("Dedi", now - 60 * DAY, false, now - 300 * DAY, false));
        users.put("u5", user("Eka", now, false, now - 50 * DAY, false));          // offline, seen today
        // Stored before the activity is built, so the dashboard starts with all five users.
        FirebaseDatabase.getInstance().getReference("Users").setValue(users);
        activity = Robolectric.buildActivity(OnlineChecker.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a card, lets the looper run the resulting callbacks, and returns the header text.
     */
    private String click(int card) {
        activity.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.text_top_count)).getText().toString();
    }

    private String row(int position, int id) {
        RecyclerView rv = activity.findViewById(R.id.onlinechecker_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineAllLastOnlineByNameAndProCardsListAndCount() {
        // The default view lists online users: only Ani's status is online, while Eka was seen
        // today but is offline.
        assertEquals("1 Users Online", ((TextView) activity.findViewById(R.id.text_top_count)).getText().toString());
        assertEquals("Ani", row(0, R.id.tvname));
        assertEquals("online", row(0, R.id.tvonlinestatus));

        assertEquals("All 5 Users", click(R.id.all_users_card));
        assertEquals("All 5 Users by last online", click(R.id.last_online_users_card));
        // Sorted by name, so positions 0 to 4 follow the alphabetical names below.
        assertEquals("All 5 Users by name", click(R.id.by_name_users_card));
        String[] names = {"Ani", "Budi", "Citra", "Dedi", "Eka"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], row(i, R.id.tvname));
        }
        // An offline user shows the formatted last-online time, and account_created shows only
        // dd/MM/yy.
        assertEquals(DateFormat.format("dd/MM/yy HH:mm:ss", now - 3 * DAY).toString(), row(1, R.id.tvonlinestatus));
        assertEquals(DateFormat.format("dd/MM/yy", now - 100 * DAY).toString(), row(1, R.id.tvaccountcreated));
        assertEquals("pro", row(1, R.id.tvappstatus));

        assertEquals("All 1 Pro Users", click(R.id.pro_users_card));
        assertEquals("Budi", row(0, R.id.tvname));
    }

    @Test
    public void dateCardsCountEachUserOnce() {
        // Online today counts Ani, who is online, and Eka, offline but seen today, giving 2;
        // registered today is Ani alone.
        assertEquals("All 2 Online Today", click(R.id.online_today_users_card));
        assertEquals("All 1 Registered Today", click(R.id.today_register_users_card));
        assertEquals("Ani", row(0, R.id.tvname));
        // Dedi, last seen 60 days ago, is outside both windows, and Citra at 20 days is inside 30
        // but not 7, so the counts are 4 and then 3.
        assertEquals("4 Active for last 30 days", click(R.id.active30_card)); // Ani, Budi, Citra, Eka
        assertEquals("3 Active for last 7 days", click(R.id.active7_card));   // Ani, Budi, Eka
    }

    // only the card chosen last listens, and not after the screen is closed
    @Test
    public void closedDashboardNoLongerFollowsUsers() {
        // A separate controller replaces the @Before activity so that this one can be destroyed.
        ActivityController<OnlineChecker> c = Robolectric.buildActivity(OnlineChecker.class).setup();
        activity = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.all_users_card);
        assertEquals("All 5 Users by name", click(R.id.by_name_users_card));
        // Destroy runs the activity's full teardown before the database changes.
        c.pause().stop().destroy();
        // Fajar is online now, so any listener still attached would raise the count to six; the
        // header staying at five shows none is.
        TestDatabase.write("Users/u6", user("Fajar", now, true, now, false));
        assertEquals("All 5 Users by name", ((TextView) activity.findViewById(R.id.text_top_count)).getText().toString());
    }
}
