/*
 * Shows the clean result by reusing the finish page's header and placing a result fragment in
 * fl_clean_result. The fragment is created by class name through the fragment factory. Its
 * arguments are built here from the cleaned_size and ad_scene extras that start puts into the
 * intent.
 */
package com.box.wifihomelib.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.FileSizeFormatter;

import com.box.wifihomelib.R;

/**
 * 清理结果页: 清理的大小和"下一步"列表(JSCLSCommonCleanResultFragment); 标题栏同清理完成页
 */
public class JSCLSCommonCleanResultActivity extends JSCLSFinishActivity {

    public static final String RESULT_FRAGMENT = "com.box.wifihomelib.view.fragment.JSCLSCommonCleanResultFragment";

    public static void start(Activity activity, long cleanedSize, String adSceneDesc) {
        Intent intent = new Intent(activity, JSCLSCommonCleanResultActivity.class);
        intent.putExtra("cleaned_size", cleanedSize);
        intent.putExtra("ad_scene", adSceneDesc);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_clean_result_jscls;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initHeader();
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            // A missing size reads as 0. That 0 is passed through FileSizeFormatter into the title
            // text.
            long cleanedSize = getIntent().getLongExtra("cleaned_size", 0);
            // 参数与 JSCLSCommonCleanResultFragment.newInstance 的一致
            Bundle args = new Bundle();
            args.putCharSequence("args_title", getString(R.string.clean_result_title, FileSizeFormatter.format(cleanedSize)));
            args.putCharSequence("args_subtitle", getString(R.string.clean_result_subtitle));
            args.putString("args_ad_scene", getIntent().getStringExtra("ad_scene"));
            // An empty toolbar title and isFinish set to false are fixed values for this page.
            args.putString("toobBarTitle", "");
            args.putBoolean("isFinish", false);
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), RESULT_FRAGMENT);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_clean_result, fragment).commitAllowingStateLoss();
        }
    }
}
