/*
 * Holds the chat clean category that is currently open, set through setTypes. From it, it derives
 * the sub type tabs, the scene values and date groups of files. getTabs and getResult read the
 * stored types, so setTypes must run before them; until then both fields are 0.
 */
package app.common.core.viewmodel;

import androidx.lifecycle.ViewModel;

import app.modules.core.context.AppContext;
import app.viewmodel.ChatCleanViewModel;
import app.viewmodel.scene.CleanScene;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.entity.CleanGroupData;
import com.box.wifihomelib.entity.CleanTab;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 正在查看的聊天清理分类(activity 范围): 清理类型、分类, 其子类标签和按日期分组
 */
public class ChatCategoryViewModel extends ViewModel {
    public int cleanType;
    public int categoryType;

    public void setTypes(int cleanType, int categoryType) {
        this.cleanType = cleanType;
        this.categoryType = categoryType;
    }

    public int getCategory() {
        return categoryType;
    }

    /** 清理中的插屏场景 */
    public CleanScene getScene() {
        return CleanScene.INTERACTION_CLEAN_RUBBISH;
    }

    /** 清理结果的场景 */
    public CleanScene getResult() {
        // The result scene depends only on cleanType.
        return ChatCleanViewModel.getResult(cleanType);
    }

    /** 图片和视频分聊天中的和保存的两个子类, 其余分类只有聊天中的 */
    public List<CleanTab> getTabs() {
        List<CleanTab> tabs = new ArrayList<>();
        tabs.add(new CleanTab(1, AppContext.getContext().getString(R.string.chat_clean_tab_chat)));
        // Example: category 4 gives tabs 1 and 2, while category 3 gives only tab 1.
        if (categoryType == 4 || categoryType == 5) {
            tabs.add(new CleanTab(2, AppContext.getContext().getString(R.string.chat_clean_tab_saved)));
        }
        return tabs;
    }

    /** 按修改日期分组, 保持文件原来的顺序 */
    public List<CleanGroupData> groupFiles(List<CleanFileInfo> files) {
        // A new formatter on every call, because SimpleDateFormat is not thread safe; dates use
        // the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<CleanGroupData> groups = new ArrayList<>();
        CleanGroupData group = null;
        for (CleanFileInfo info : files) {
            String title = format.format(new Date(info.lastmodify()));
            // Only consecutive files share a group: dates A, B, A make three groups, so a caller
            // that wants one group per day must pass files sorted by date.
            if (group == null || !group.title.equals(title)) {
                group = new CleanGroupData(title);
                groups.add(group);
            }
            group.files.add(info);
        }
        return groups;
    }
}
