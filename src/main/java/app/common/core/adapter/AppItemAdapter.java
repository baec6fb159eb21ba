/*
 * Binds AppBean rows with a name, an icon and a check box. showCheck, fixed at construction,
 * decides whether the box is visible, and the box mirrors each bean's selected flag.
 */
package app.common.core.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.AppBean;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ViewHolder;

/**
 * 应用列表: 图标、名称, showCheck 时每行带选中框
 */
public class AppItemAdapter extends BaseRecyclerAdapter<AppBean> {
    public final boolean showCheck;

    public AppItemAdapter(Context context, int layoutResId, List<AppBean> datas, boolean showCheck) {
        super(context, layoutResId, datas);
        this.showCheck = showCheck;
    }

    public void setData(List<AppBean> datas) {
        // Replaces the list reference and redraws every row.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, AppBean item) {
        holder.setText(R.id.tv_app_name, item.appName);
        ((ImageView) holder.getView(R.id.iv_app_icon)).setImageDrawable(item.icon);
        CheckBox checkBox = holder.getView(R.id.cb_app_select);
        checkBox.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        // Set even when the box is hidden, so a recycled box never keeps another row's state.
        checkBox.setChecked(item.selected);
    }
}
