/*
 * Shows one article. It takes the list item passed in the intent and loads that item's content
 * rows from the database on a worker thread. The rows go to a main-thread Handler, which cuts a
 * script block, a div block and a strong block out of the first row's HTML and renders the rest in
 * an HtmlTextView. The header title is chosen from the integer "id" extra, and the back button
 * finishes the activity.
 */
package zxc.vm.mytubuchangshi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import zxc.vm.mytubuchangshi.model.HomeBean;
import zxc.vm.mytubuchangshi.model.HoneContextBean;
import zxc.vm.mytubuchangshi.utils.DBManager;

/**
 * 内容详情
 */
public class DetailsActivity extends AppCompatActivity {

    /**
     * detail_txt_title holds the category header set in onCreate; deta_txt_title holds the article
     * name, set only once the content rows arrive.
     */
    private TextView detail_txt_title, deta_txt_title; //菜单名
    private ImageView details_img_back; //返回按钮
    private HtmlTextView details_txt_context; //内容
    private HomeBean homeBean; // 数据
    private List<HoneContextBean> honeContextBeanList = new ArrayList<>();
    String context;

    /**
     * Built on the main thread together with the activity, so messages sent from the worker thread
     * are handled on the main thread, where the views may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Only the first row is used, so the query must return at least one row or
                    // get(0) throws.
                    honeContextBeanList = (List) msg.obj;
                    deta_txt_title.setText(honeContextBeanList.get(0).getName());
                    // Both markers must be present, since indexOf and lastIndexOf return -1
                    // otherwise and substring then throws. The cut runs from the first opening tag
                    // up to, but not including, the last closing tag.
                    int one = honeContextBeanList.get(0).getContext().indexOf("<script type=\"text/javascript\">");
                    int two = honeContextBeanList.get(0).getContext().lastIndexOf("</script>");
                    String substring = honeContextBeanList.get(0).getContext().substring(one, two);
                    // String.replace removes every equal copy of the cut text, not just the first
                    // one.
                    context = honeContextBeanList.get(0).getContext().replace(substring, "");
                    // These positions are taken from the original content. The cut text is removed
                    // from context by value, so the script removal does not shift them. The closing
                    // div is searched from this div on.
                    int div = honeContextBeanList.get(0).getContext().indexOf("<div class=\"xinxi\">");
                    int divtwo = honeContextBeanList.get(0).getContext().indexOf("</div>", div);
                    String substringDiv = honeContextBeanList.get(0).getContext().substring(div, divtwo);
                    context = context.replace(substringDiv, "");
                    // Unlike the two cuts above, this one is searched in the already trimmed text.
                    // It runs from the first <strong> up to the first </strong> after it, and
                    // every equal copy of that text is removed.
                    String substringStrong = context.substring(context.indexOf("<strong>"), context.indexOf("</strong>", context.indexOf("<strong>")));
                    context = context.replace(substringStrong, "");
                    details_txt_context.setEnabled(false);
                    // The image getter lets images referenced in the HTML be fetched by URL and
                    // drawn into the same view.
                    details_txt_context.setHtml(context, new HtmlHttpImageGetter(details_txt_context));
                    details_txt_context.invalidate();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        detail_txt_title = findViewById(R.id.detail_txt_title);
        details_img_back = findViewById(R.id.details_img_back);
        deta_txt_title = findViewById(R.id.deta_txt_title);
        details_txt_context = findViewById(R.id.details_txt_context);
        details_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailsActivity.this.finish();
            }
        });

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; 0 or any value outside 1 to 4 matches no case
        // and leaves the header text unchanged.
        int id = intent.getIntExtra("id", 0);
        switch (id) {
            case 1:
                detail_txt_title.setText("健康常识");
                break;
            case 2:
                detail_txt_title.setText("睡眠常识");
                break;
            case 3:
                detail_txt_title.setText("急救常识");
                break;
            case 4:
                detail_txt_title.setText("心理常识");
                break;
        }

        // The caller must supply this; the worker thread reads its id, so a missing extra fails
        // there and not here.
        homeBean = (HomeBean) intent.getSerializableExtra("data");


        // The query runs off the main thread, and its result reaches the views only through
        // handler, as a message with what 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBManager dbManager = new DBManager(DetailsActivity.this);
                dbManager.openDatabase();
                String[] columns = {"id", "name", "contert", "fid"};//key取值
                // Matches content rows whose fid equals the list item's id; the number is joined
                // straight into the SQL text.
                String selection = " fid = " + homeBean.getId();
                List<HoneContextBean> mContextLists = dbManager.queryBycontext(columns, selection, null);
                // Closed before posting, so the handler only receives the finished list and never
                // touches the database.
                dbManager.closeDatabase();
                Message message = new Message();
                message.what = 1;
                message.obj = mContextLists;
                handler.sendMessage(message);
            }
        }).start();


    }
}
