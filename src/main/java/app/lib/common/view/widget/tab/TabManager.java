/*
 * Holds the whole bottom tab bar as static state: tab items, their inflated views, the selected
 * id, the background mode and one listener. addTab inflates and appends a view. select, update and
 * setBgMode change the items, then redraw through render. Only a user tap also notifies the
 * listener. Everything here touches views, so calls belong on the UI thread. reset must run before
 * a bar is rebuilt, or old tabs stay in the lists.
 */
package app.lib.common.view.widget.tab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.tab.JSCLSNavigationBottomView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部tab栏的状态: tab、它们的视图、选中的tab和监听。select 只改选中的样式, 点击tab还通知监听。
 */
public class TabManager {
    public static final String BG_MODE_NORMAL = "normal";
    /** 深色背景: 未选中的tab用深色背景的图标 */
    public static final String BG_MODE_DARK = "dark";

    /**
     * tabs and tabViews are kept index-aligned: addTab appends to both together, and every loop
     * reads item i with view i.
     */
    private static final List<TabItem> tabs = new ArrayList<>();
    private static final List<View> tabViews = new ArrayList<>();
    private static JSCLSNavigationBottomView.OnTabSelectedListener listener;
    private static int selectedId = -1;
    private static String bgMode = BG_MODE_NORMAL;

    public static void addTab(ViewGroup parent, final TabItem item) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_tab_jscls, parent, false);
        // Zero width with weight 1 gives every tab an equal share of the bar's width.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // The tap first restyles all tabs, then tells the listener, so the listener already sees
        // the new selection from getSelectedId.
        view.setOnClickListener(v -> {
            select(item.id);
            if (listener != null) {
                listener.onTabSelected(item.id);
            }
        });
        parent.addView(view);
        tabs.add(item);
        tabViews.add(view);
        // selectedId is not set here even when the item starts selected; it changes only through
        // select or reset.
        render(item, view);
    }

    public static void setListener(JSCLSNavigationBottomView.OnTabSelectedListener tabSelectedListener) {
        listener = tabSelectedListener;
    }

    public static void select(int tabId) {
        selectedId = tabId;
        for (int i = 0; i < tabs.size(); i++) {
            // Exactly the tabs with a matching id become selected; an unknown id leaves every tab
            // unselected.
            tabs.get(i).selected = tabs.get(i).id == tabId;
            render(tabs.get(i), tabViews.get(i));
        }
    }

    /** 把tab的文字换成字符串资源 content */
    public static void update(int content, int tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).id == tabId) {
                // The string is read through the tab view's context; an unknown tabId changes
                // nothing.
                tabs.get(i).title = tabViews.get(i).getContext().getString(content);
                render(tabs.get(i), tabViews.get(i));
            }
        }
    }

    public static int getSelectedId() {
        return selectedId;
    }

    public static void setBgMode(String mode) {
        bgMode = mode;
        for (int i = 0; i < tabs.size(); i++) {
            render(tabs.get(i), tabViews.get(i));
        }
    }

    /** 清掉tab和选中状态, 监听保留 */
    public static void reset() {
        tabs.clear();
        tabViews.clear();
        // The listener and background mode survive a reset, while views already added to a parent
        // are not removed here.
        selectedId = -1;
    }

    private static void render(TabItem item, View view) {
        boolean dark = BG_MODE_DARK.equals(bgMode);
        ImageView icon = view.findViewById(R.id.iv_tab_icon);
        TextView title = view.findViewById(R.id.tv_tab_title);
        // Icon priority: selected uses selectedIcon; otherwise dark mode uses darkIcon, else
        // normalIcon. Text colour follows the same order.
        icon.setImageResource(item.selected ? item.selectedIcon : dark ? item.darkIcon : item.normalIcon);
        title.setText(item.title);
        title.setTextColor(ContextCompat.getColor(view.getContext(), item.selected ? R.color.tab_text_selected_jscls
                : dark ? R.color.tab_text_dark_jscls : R.color.tab_text_normal_jscls));
        view.setSelected(item.selected);
    }
}
