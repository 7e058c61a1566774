package zxc.vm.mytubuchangshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zxc.vm.mytubuchangshi.model.HomeBean;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /** Opens the detail screen as a tab does and waits until the article has been read. */
    private static DetailsActivity open(int tab, int article) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("data", new HomeBean(article, null, null, null, null, null, 0))
                .putExtra("id", tab);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.deta_txt_title);
        MainActivityTest.idleUntil(() -> name.length() > 0);
        return activity;
    }

    private static String text(DetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTitleOfEachTabNumberAndKeepsTheLayoutsOwnOtherwise() throws Exception {
        String[] titles = {"详情", "健康常识", "睡眠常识", "急救常识", "心理常识"};
        for (int tab = 0; tab < titles.length; tab++) {
            assertEquals(titles[tab], text(open(tab, 1), R.id.detail_txt_title));
        }
    }

    @Test
    public void showsTheNameAndTheBodyWithoutScriptInfoAndHeading() throws Exception {
        DetailsActivity activity = open(4, 6);
        assertEquals("焦虑时试试慢呼吸", text(activity, R.id.deta_txt_title));
        String body = text(activity, R.id.details_txt_context).trim();
        assertTrue(body, body.startsWith("用鼻子吸气四秒，停两秒，再用嘴慢慢呼气六秒。"));
        assertTrue(body, body.endsWith("紧张感也会减轻。"));
        assertFalse(body, body.contains("var page"));
    }

    @Test
    public void theBackControlClosesIt() throws Exception {
        DetailsActivity activity = open(2, 1);
        activity.findViewById(R.id.details_img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
