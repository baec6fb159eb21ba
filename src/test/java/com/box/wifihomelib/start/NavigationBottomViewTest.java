package com.box.wifihomelib.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.tab.JSCLSNavigationBottomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.modules.core.ui.scan.tab.ScanTabHelper;

@RunWith(RobolectricTestRunner.class)
public class NavigationBottomViewTest {

    /** Two tabs; select marks one, a click marks and reports it; reset rebuilds without duplicates and keeps the listener. */
    @Test
    public void tabsSelectAndNotify() {
        JSCLSNavigationBottomView view = new JSCLSNavigationBottomView(RuntimeEnvironment.getApplication());
        List<Integer> selected = new ArrayList<>();
        view.setOnTabSelectedListener(selected::add);
        view.reset();
        assertEquals(2, view.getChildCount());
        assertEquals("清理", title(view, 0).getText().toString());
        assertEquals("手机瘦身", title(view, 1).getText().toString());

        ScanTabHelper.selectTab(0);
        assertEquals(0, view.getSelectId());
        assertEquals(List.of(), selected);
        view.getChildAt(1).performClick();
        assertEquals(List.of(1), selected);
        assertEquals(1, view.getSelectId());
        int selectedColor = ContextCompat.getColor(view.getContext(), R.color.tab_text_selected_jscls);
        assertEquals(selectedColor, title(view, 1).getCurrentTextColor());
        assertTrue(selectedColor != title(view, 0).getCurrentTextColor());

        view.reset();
        assertEquals(2, view.getChildCount());
        view.getChildAt(0).performClick();
        assertEquals(List.of(1, 0), selected);
    }

    private static TextView title(JSCLSNavigationBottomView view, int index) {
        return view.getChildAt(index).findViewById(R.id.tv_tab_title);
    }
}
