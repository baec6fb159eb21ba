/*
 * Binds each CleanFileInfo to a row showing its file name, formatted size and a check icon, and
 * shares selection through the activity-scoped LargeFileViewModel. A row click flips that item's
 * selected flag, redraws the row and posts the new flag to selectAllData. Any change on
 * checkAllData redraws the whole list.
 */
package com.box.wifihomelib.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ViewHolder;
import app.util.FileSizeFormatter;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.viewmodel.LargeFileViewModel;

import java.io.File;
import java.util.List;

/**
 * 文件列表: 点一行选中或取消, 全选变了整表刷新
 */
public class FileGroupAdapter extends BaseRecyclerAdapter<CleanFileInfo> {
    public final LargeFileViewModel viewModel;

    public FileGroupAdapter(FragmentActivity activity, List<CleanFileInfo> files) {
        super(activity, R.layout.item_clean_file_jscls, files);
        // Scoped to the activity, so every fragment and adapter of that activity gets the same
        // ViewModel instance.
        viewModel = new ViewModelProvider(activity).get(LargeFileViewModel.class);
        // Observing with the activity as owner ends the observation when the activity is
        // destroyed.
        viewModel.checkAllData.observe(activity, checked -> notifyDataSetChanged());
        setOnItemClickListener((position, item) -> {
            item.selected = !item.selected;
            refreshItem(position);
            viewModel.selectAllData.setValue(item.selected);
        });
    }

    @Override
    public void convert(ViewHolder holder, CleanFileInfo item) {
        // Shows only the last path segment: a filepath of "/x/y/b.mp4" shows "b.mp4".
        holder.setText(R.id.tv_name, new File(item.filepath()).getName());
        holder.setText(R.id.tv_size, FileSizeFormatter.format(item.length()));
        holder.setImageRes(R.id.iv_check, item.selected ? R.drawable.ic_fast_items_select_jscls : R.drawable.ic_fast_items_unselect_jscls);
    }
}
