/*
 * Binds each CommonCleanEntity to one QuickAdapter row: an icon, a title, a description and a
 * button label whose background color comes from the entity.
 */
package app.base.lib.adapter;

import android.graphics.Color;
import android.widget.TextView;

import app.base.lib.util.recycler.QuickAdapter;
import app.ui.adapter.ViewHolder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CommonCleanEntity;

import java.util.List;

/**
 * 清理结果页的"下一步"列表
 */
public class CommonCleanAdapter extends QuickAdapter<CommonCleanEntity> {

    public CommonCleanAdapter(List<CommonCleanEntity> data) {
        super(R.layout.item_common_clean_jscls, data);
    }

    @Override
    public void convert(ViewHolder holder, CommonCleanEntity item) {
        holder.setImageRes(R.id.iv_icon, item.getIconRes());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDesc());
        holder.setText(R.id.tv_btn, item.getBtnText());
        TextView button = holder.getView(R.id.tv_btn);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // getColor must return a form such as #RRGGBB.
        button.setBackgroundColor(Color.parseColor(item.getColor()));
    }
}
