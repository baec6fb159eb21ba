/*
 * Grid of chat files. All binding happens in bindFile, which is static so that GroupedCleanAdapter
 * can reuse it for its cells. A tap on the check always goes to CleanListAdapter.toggle, which
 * flips the file's flag and publishes it to two activity ViewModels. A tap on the thumbnail opens
 * the photo viewer in category 4 and toggles selection in any other category.
 */
package app.common.core.adapter;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ViewHolder;
import app.util.FileSizeFormatter;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.view.activity.JSCLSPhotoViewActivity;

import java.util.List;

/**
 * 聊天图片/视频宫格: 点勾选中或取消, 点图片看大图
 */
public class CleanGridAdapter extends BaseRecyclerAdapter<CleanFileInfo> {
    public final FragmentActivity activity;
    public final int categoryType;

    public CleanGridAdapter(FragmentActivity activity, int categoryType, int subType, List<CleanFileInfo> files) {
        super(activity, R.layout.item_chat_clean_grid_jscls, files);
        this.activity = activity;
        this.categoryType = categoryType;
    }

    @Override
    public void convert(ViewHolder holder, CleanFileInfo item) {
        bindFile(activity, holder.itemView, categoryType, item);
    }

    /** 一格: 缩略图(视频为图标)、大小、选中勾 */
    public static void bindFile(FragmentActivity activity, View itemView, int categoryType, CleanFileInfo item) {
        ImageView thumb = itemView.findViewById(R.id.iv_thumb);
        if (categoryType == 4) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size into options and decodes no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.filepath(), options);
            // Example: 1080x1920 gives 1920 / 240 = 8, so the image decodes at about 135x240. A
            // file that could not be read reports negative sizes and falls back to 1.
            // BitmapFactory rounds values that are not powers of two down, so 12 acts as 8.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 240);
            options.inJustDecodeBounds = false;
            thumb.setImageBitmap(BitmapFactory.decodeFile(item.filepath(), options));
            // The lambda captures item, so it is set again on every bind to follow recycled cells.
            thumb.setOnClickListener(v -> JSCLSPhotoViewActivity.start(activity, item.filepath()));
        } else {
            thumb.setImageResource(R.drawable.ic_wechatclean_list_video_jscls);
            thumb.setOnClickListener(v -> CleanListAdapter.toggle(activity, item));
        }
        ((TextView) itemView.findViewById(R.id.tv_size)).setText(FileSizeFormatter.format(item.length()));
        ImageView check = itemView.findViewById(R.id.iv_check);
        check.setImageResource(item.selected ? R.drawable.ic_fast_items_select_jscls : R.drawable.ic_fast_items_unselect_jscls);
        check.setOnClickListener(v -> CleanListAdapter.toggle(activity, item));
    }
}
