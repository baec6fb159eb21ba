/*
 * Binds each SettingsBean's icon and name resources into a row. The caller passes the row layout,
 * which must contain iv_icon and tv_name.
 */
package com.box.wifihomelib.adapter;

import android.content.Context;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ViewHolder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.SettingsBean;

import java.util.List;

/**
 * 设置和关于页的列表: 每行一个图标和名称
 */
public class SettingsAdapter extends BaseRecyclerAdapter<SettingsBean> {

    public SettingsAdapter(Context context, int layoutResId, List<SettingsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(ViewHolder holder, SettingsBean item) {
        holder.setImageRes(R.id.iv_icon, item.icon);
        // name is a string resource id, so it goes through setTextRes rather than setText.
        holder.setTextRes(R.id.tv_name, item.name);
    }
}
