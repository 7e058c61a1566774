/*
 * Lists the rows whose type column is 6. A worker thread queries them through DBManager and posts
 * the list to a main-thread Handler, which builds the adapter and attaches the click listener. A
 * click opens DetailsActivity with the chosen item and a category number, so the detail screen can
 * load that item's content.
 */
package zxc.vm.mytubuchangshi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import zxc.vm.mytubuchangshi.DetailsActivity;
import zxc.vm.mytubuchangshi.R;
import zxc.vm.mytubuchangshi.adapter.Oneadapter;
import zxc.vm.mytubuchangshi.model.HomeBean;
import zxc.vm.mytubuchangshi.utils.DBManager;

/**
 * 心理常识
 */
public class FourFragment extends Fragment {

    /**
     * Replaced by the query result in the handler, so a click position indexes the same list the
     * adapter shows.
     */
    private List<HomeBean> homeBeen = new ArrayList<>();
    private Oneadapter oneadapter;
    private ListView four_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four, container, false);
        four_list = view.findViewById(R.id.four_list);
        // Empties any list left from an earlier view of this fragment; the handler then swaps in a
        // new list in any case.
        homeBeen.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getActivity() is called on the worker thread, so the fragment must still be
                // attached when the thread runs.
                DBManager dbManager = new DBManager(getActivity());//获得数据库管理器
                dbManager.openDatabase();
                String[] columns = {"id", "name", "img", "time", "href", "dec", "type"};//key取值
                String selection = " type = 6 ";
                List<HomeBean> mHomeLists = dbManager.query(columns, selection, null);

                Message message = new Message();

                // Closed before posting, so the handler gets only the finished list and never
                // touches the database.
                dbManager.closeDatabase();
                message.what = 1;
                message.obj = mHomeLists;
                handler.sendMessage(message);
            }
        }).start();
        return view;
    }

    /**
     * Created on the main thread with the fragment, so handleMessage runs there and may update
     * four_list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    homeBeen = (List) msg.obj;
                    oneadapter = new Oneadapter(getActivity(), homeBeen);
                    four_list.setAdapter(oneadapter);
                    four_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            // HomeBean must be Serializable for this extra. DetailsActivity reads
                            // it under "data".
                            intent.putExtra("data", homeBeen.get(position));
                            // 4 matches the case in DetailsActivity that sets the header to 心理常识.
                            intent.putExtra("id", 4);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };
}
