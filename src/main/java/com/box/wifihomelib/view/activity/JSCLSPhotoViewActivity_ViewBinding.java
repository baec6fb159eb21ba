package com.box.wifihomelib.view.activity;

import a.b.i;
import a.b.w0;

import android.view.View;

import b.c.g;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.github.chrisbanes.photoview.PhotoView;

public class JSCLSPhotoViewActivity_ViewBinding implements Unbinder {

    public JSCLSPhotoViewActivity target;

    @w0
    public JSCLSPhotoViewActivity_ViewBinding(JSCLSPhotoViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public JSCLSPhotoViewActivity_ViewBinding(JSCLSPhotoViewActivity target, View source) {
        this.target = target;

        target.mHeaderView = g.c(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
        target.mPhotoView = g.c(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    @i
    public void unbind() {
        JSCLSPhotoViewActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mHeaderView = null;
        target.mPhotoView = null;
    }
}
