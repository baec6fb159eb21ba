/*
 * Binds the photo viewer's header and PhotoView into its public fields and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each id in the given source view.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.github.chrisbanes.photoview.PhotoView;

public class JSCLSPhotoViewActivity_ViewBinding implements Unbinder {

    public JSCLSPhotoViewActivity target;

    @UiThread
    public JSCLSPhotoViewActivity_ViewBinding(JSCLSPhotoViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JSCLSPhotoViewActivity_ViewBinding(JSCLSPhotoViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from the layout or the view found there
        // is not of the requested class.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSPhotoViewActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields means a second unbind call reaches the check above and
        // throws.
        this.target = null;

        target.mHeaderView = null;
        target.mPhotoView = null;
    }
}
