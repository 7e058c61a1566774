/*
 * Robolectric tests of the home screen: the three tab labels, the rows each tab loads from the
 * bundled database, and a tap on a row starting DetailsActivity with that row and its tab number.
 * Lists fill only after a background query posts its result to the main looper, so the tests poll
 * with idleUntil before reading them.
 */
package zxc.vm.mytubuchangshi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zxc.vm.mytubuchangshi.model.HomeBean;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Runs the main looper until the background query has been handled. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; on timeout it just returns and the next
        // assertion reports the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // Runs whatever the background work has posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives the background query time to finish between rounds.
            Thread.sleep(20);
        }
    }

    private static ListView loadedList(MainActivity activity, int id) throws InterruptedException {
        // The ListView exists only once the fragment view is created, and it gets its adapter only
        // after the query returns.
        idleUntil(() -> activity.findViewById(id) != null && ((ListView) activity.findViewById(id)).getAdapter() != null);
        return activity.findViewById(id);
    }

    /** The README's start command: prints the tab labels and the first tab's rows. */
    @Test
    public void launcherShowsThreeTabsAndFirstTabRows() throws Exception {
        // setup() takes the activity through create, start and resume, so the first tab's fragment
        // is created.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = loadedList(activity, R.id.two_list);
        FragmentTabHost tabHost = activity.findViewById(android.R.id.tabhost);
        StringBuilder screen = new StringBuilder();
        for (String tag : new String[] {"two", "three", "four"}) {
            // Looks the specs up by the tags MainActivity gave them.
            screen.append(shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorLabel()).append(' ');
        }
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row.
            View row = list.getAdapter().getView(i, null, list);
            screen.append('\n').append(((TextView) row.findViewById(R.id.item_txt_name)).getText())
                    .append(" | ").append(((TextView) row.findViewById(R.id.item_txt_dec)).getText())
                    .append(" | ").append(((TextView) row.findViewById(R.id.item_txt_time)).getText());
        }
        System.out.println(screen);
        // Rows appear in table order, ids 1 and 2 on the first tab.
        assertEquals("睡眠常识 急救常识 心理常识 "
                + "\n午睡多久最合适 | 午睡以二三十分钟为宜，睡太久反而更困。 | 2026-03-02"
                + "\n睡前少看手机 | 屏幕的光会推迟入睡，睡前一小时放下手机。 | 2026-03-09", screen.toString());
    }

    @Test
    public void eachTabListsItsOwnRowsAndATapOpensThatRow() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabHost = activity.findViewById(android.R.id.tabhost);
        int[] lists = {R.id.two_list, R.id.three_list, R.id.four_list};
        // Row ids expected per tab: 1–2, 3–4, 5–6.
        int[][] ids = {{1, 2}, {3, 4}, {5, 6}};
        for (int tab = 0; tab < 3; tab++) {
            // Selecting a tab creates its fragment, which then starts its own query.
            tabHost.setCurrentTab(tab);
            ListView list = loadedList(activity, lists[tab]);
            assertEquals(ids[tab].length, list.getCount());
            for (int row = 0; row < ids[tab].length; row++) {
                assertEquals(ids[tab][row], ((HomeBean) list.getItemAtPosition(row)).getId());
            }
            // Clicks the second row, position 1 with id 1; the view argument is unused here.
            list.performItemClick(null, 1, 1);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(ids[tab][1], ((HomeBean) intent.getSerializableExtra("data")).getId());
            // The tab number sent is position plus two, so tabs 0–2 send 2–4.
            assertEquals(tab + 2, intent.getIntExtra("id", 0));
        }
    }
}
