/*
 * Robolectric tests of DetailsActivity, started with the extras a tab sends: a HomeBean under
 * "data", whose id picks the article, and the tab number under "id". They check the header title
 * for each tab number, the article name and the cleaned body, that the info block is cut, and that
 * the back control finishes the screen.
 */
package zxc.vm.mytubuchangshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zxc.vm.mytubuchangshi.model.HomeBean;
import zxc.vm.mytubuchangshi.utils.DBManager;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /** Opens the detail screen as a tab does and waits until the article has been read. */
    private static DetailsActivity open(int tab, int article) throws InterruptedException {
        // Only the bean's id matters here; every other field is null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("data", new HomeBean(article, null, null, null, null, null, 0))
                .putExtra("id", tab);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.deta_txt_title);
        // Waits on the title because it is filled only after the background read posts back.
        MainActivityTest.idleUntil(() -> name.length() > 0);
        return activity;
    }

    private static String text(DetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTitleOfEachTabNumberAndKeepsTheLayoutsOwnOtherwise() throws Exception {
        // The index is the "id" extra; entries 2 to 4 are the labels of MainActivity's tabs, which
        // send their position plus two.
        String[] titles = {"详情", "健康常识", "睡眠常识", "急救常识", "心理常识"};
        for (int tab = 0; tab < titles.length; tab++) {
            assertEquals(titles[tab], text(open(tab, 1), R.id.detail_txt_title));
        }
    }

    @Test
    public void showsTheNameAndTheBodyWithoutScriptInfoAndHeading() throws Exception {
        // Tab 4 with article 6, the second row MainActivityTest expects on the psychology tab.
        DetailsActivity activity = open(4, 6);
        assertEquals("焦虑时试试慢呼吸", text(activity, R.id.deta_txt_title));
        String body = text(activity, R.id.details_txt_context).trim();
        assertTrue(body, body.startsWith("用鼻子吸气四秒，停两秒，再用嘴慢慢呼气六秒。"));
        assertTrue(body, body.endsWith("紧张感也会减轻。"));
        // "var page" would come from the script block, which must not reach the body.
        assertFalse(body, body.contains("var page"));
    }

    @Test
    public void cutsTheInfoBlockWhenAnEarlierDivClosesBeforeIt() throws Exception {
        // Opening once copies the raw database to health.db so the test can edit it.
        DBManager copy = new DBManager(RuntimeEnvironment.getApplication());
        copy.openDatabase();
        copy.closeDatabase();
        // Opened read-write directly because DBManager only opens it read-only.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("health.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues values = new ContentValues();
        // The nav div closes before the xinxi div starts; the body must keep 正文 and drop the 来源
        // inside xinxi.
        values.put("contert", "<div class=\"nav\">心理</div><strong>标题</strong><div class=\"xinxi\">来源</div>"
                + "<p>正文</p><script type=\"text/javascript\">var page;</script>");
        // fid 6 ties the new content to article 6.
        db.update("home_context", values, "fid = ?", new String[] {"6"});
        db.close();
        String body = text(open(4, 6), R.id.details_txt_context);
        assertTrue(body, body.contains("正文"));
        assertFalse(body, body.contains("来源"));
    }

    @Test
    public void theBackControlClosesIt() throws Exception {
        DetailsActivity activity = open(2, 1);
        // Clicking the back image must finish the activity.
        activity.findViewById(R.id.details_img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
