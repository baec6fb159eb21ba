/*
 * Shows one image file full-screen in a zoomable PhotoView. A caller passes a file path to start,
 * which stores it as the "FILE_PATH" extra. initView reads that extra back, turns the path into a
 * content URI through FileProviderUtil with the ".fileprovider" suffix, and hands the URI to the
 * PhotoView. The header icon closes the screen.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import core.app.common.util.FileProviderUtil;
import app.util.StatusBarUtils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class JSCLSPhotoViewActivity extends JSCLSBaseActivity {

    @BindView(R.id.tool_bar)
    public JSCLSCommonHeaderView mHeaderView;

    @BindView(R.id.photo_view)
    public PhotoView mPhotoView;

    public static void start(Activity activity, String filePath) {
        Intent intent = new Intent(activity, JSCLSPhotoViewActivity.class);
        intent.putExtra("FILE_PATH", filePath);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view_jscls;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setStatusBarPadding(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new PhotoBackClickListener());

        // The activity must be launched with a FILE_PATH extra, as start does, because a null path
        // makes new File throw a NullPointerException.
        mPhotoView.setImageURI(FileProviderUtil.getUri(this, new File(getIntent().getStringExtra("FILE_PATH")), ".fileprovider"));
    }

    /**
     * The header icon listener ends the activity, which returns to whichever screen called start.
     */
    public class PhotoBackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }
}
