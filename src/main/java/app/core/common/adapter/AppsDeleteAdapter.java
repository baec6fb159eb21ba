/*
 * Shows installed apps for removal as rows with icon, name, formatted size and a checkbox. Every
 * check change goes to the shared AppsDeleteViewModel through setChecked, and on each bind the
 * checkbox is drawn from the row's own checked field.
 */
package app.core.common.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ViewHolder;
import app.util.FileSizeFormatter;
import app.viewmodel.AppsDeleteViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.AppDeleteBean;

import java.util.List;

/**
 * 卸载应用列表: 图标、名称、大小和勾选框; 点一行或勾选框就切换勾选, 交给 viewModel 记下
 */
public class AppsDeleteAdapter extends BaseRecyclerAdapter<AppDeleteBean> {
    public final AppsDeleteViewModel viewModel;

    public AppsDeleteAdapter(Context context, AppsDeleteViewModel viewModel, int layoutResId, List<AppDeleteBean> datas) {
        super(context, layoutResId, datas);
        this.viewModel = viewModel;
        // A row tap flips the current state, then redraws only that row so its checkbox is set
        // again from item.checked.
        setOnItemClickListener((position, item) -> {
            viewModel.setChecked(item, !item.checked);
            refreshItem(position);
        });
    }

    public void setItems(List<AppDeleteBean> items) {
        // Only swaps the list reference; nothing here asks the list to redraw, so the caller must
        // refresh it.
        datas = items;
    }

    @Override
    public void convert(ViewHolder holder, AppDeleteBean item) {
        ((ImageView) holder.getView(R.id.iv_icon)).setImageDrawable(item.icon);
        holder.setText(R.id.tv_name, item.appName);
        holder.setText(R.id.tv_size, FileSizeFormatter.format(item.size));
        CheckBox checkBox = holder.getView(R.id.cb_check);
        checkBox.setChecked(item.checked);
        // The CheckBox has already toggled itself when onClick runs, so its new state is passed on
        // as is, and no row refresh is needed.
        checkBox.setOnClickListener(v -> viewModel.setChecked(item, checkBox.isChecked()));
    }
}
