/*
 * Shows a list of HomeBean rows in a ListView: each row inflates item_one once and then, on every
 * call, fills its title, description and time from the bean at that position.
 */
package zxc.vm.mytubuchangshi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zxc.vm.mytubuchangshi.R;
import zxc.vm.mytubuchangshi.model.HomeBean;

/**
 * 文章列表适配器：每行显示标题、简介和时间
 */
public class Oneadapter extends BaseAdapter {

    private Context context;
    private List<HomeBean> list;

    public Oneadapter(Context context, List<HomeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated.
        if (convertView == null) {
            // parent is given for layout parameters, and false leaves attaching the row to the
            // ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_one, parent, false);
        }
        HomeBean homeBean = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_txt_name)).setText(homeBean.getName());
        ((TextView) convertView.findViewById(R.id.item_txt_dec)).setText(homeBean.getDec());
        ((TextView) convertView.findViewById(R.id.item_txt_time)).setText(homeBean.getTime());
        return convertView;
    }
}
