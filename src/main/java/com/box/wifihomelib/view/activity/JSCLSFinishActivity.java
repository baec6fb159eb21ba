/*
 * Finish page. initView wires the header and reports a show_finish_page event with the page_type
 * and page_from extras, and either extra is null when it is absent. Subclasses call initHeader
 * themselves to get the same back behaviour.
 */
package com.box.wifihomelib.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.stats.EventReporter;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

/**
 * 清理完成页, 由 ActivityJumper.jumpCleanedFinish 打开; page_type 和 page_from 说明从哪来
 */
public class JSCLSFinishActivity extends JSCLSBaseActivity {

    /**
     * Set in initHeader rather than bound, so getHeaderView returns null until initHeader has run.
     */
    public JSCLSCommonHeaderView mHeaderView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_finish_jscls;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initHeader();
        EventReporter.trackEvent("show_finish_page", getIntent().getStringExtra("page_type"), getIntent().getStringExtra("page_from"));
    }

    /** 标题栏的返回键关闭页面 */
    public void initHeader() {
        mHeaderView = findViewById(R.id.tool_bar);
        mHeaderView.setOnIconClickListener(new JSCLSCommonHeaderView.OnIconClickListener() {
            @Override
            public void onIconClick(View v) {
                finish();
            }
        });
    }
}
