/*
 * Click listener that forwards to onSafeClick only when FastClickHelper allows the click, dropping
 * the rest.
 */
package app.listener;

import android.view.View;

import app.common.lib.util.FastClickHelper;

/**
 * 点击监听, 过滤连续的快速点击。
 */
public abstract class SafeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (FastClickHelper.getInstance().isClickAllowed()) {
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
