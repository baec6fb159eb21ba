/*
 * Binds each label and value pair to one row: first goes to the name view and second to the value
 * view, so the order inside the pair matters.
 */
package app.common.lib.adapter;

import android.content.Context;
import android.util.Pair;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ViewHolder;

import com.box.wifihomelib.R;

import java.util.List;

/**
 * Rows of a network's details: label and value (see WifiHost.createArgsList).
 */
public class WifiDetailAdapter extends BaseRecyclerAdapter<Pair<String, String>> {

    public WifiDetailAdapter(Context context, int layoutResId, List<Pair<String, String>> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(ViewHolder holder, Pair<String, String> item) {
        holder.setText(R.id.tv_arg_name, item.first);
        holder.setText(R.id.tv_arg_value, item.second);
    }
}
