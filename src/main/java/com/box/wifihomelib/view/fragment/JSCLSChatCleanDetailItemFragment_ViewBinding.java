/*
 * Connects the fragment's annotated views and click handler by view id, in the ButterKnife style.
 * The constructor finds each required view in the inflated root, casts it and stores it on the
 * target. It also wires the delete text and the select-all layout to target.onClick through
 * debouncing listeners. unbind nulls those view fields and detaches both listeners, and a second
 * call throws IllegalStateException.
 */
package com.box.wifihomelib.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;
import com.google.android.material.tabs.TabLayout;

public class JSCLSChatCleanDetailItemFragment_ViewBinding implements Unbinder {
    public JSCLSChatCleanDetailItemFragment target;

    /**
     * Both click views are kept only so unbind can remove their listeners.
     */
    public View deleteView;

    public View checkAllView;

    @UiThread
    public JSCLSChatCleanDetailItemFragment_ViewBinding(final JSCLSChatCleanDetailItemFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has the
        // wrong type, and its message names the field.
        target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'mCheckIv'", ImageView.class);
        target.mCheckTv = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'mCheckTv'", TextView.class);
        target.mCleanTips = Utils.findRequiredViewAsType(source, R.id.tv_clean_tips, "field 'mCleanTips'", TextView.class);
        target.mContentLay = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'mContentLay'", ViewGroup.class);
        target.mContentVp2 = Utils.findRequiredViewAsType(source, R.id.vp2_content, "field 'mContentVp2'", ViewPager2.class);
        // tv_delete is both a field and a click target, so it is found once, cast to TextView, and
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onClick'");
        target.mDeleteTv = Utils.castView(view, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
        deleteView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mEmptyLay = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mEmptyLay'", ViewGroup.class);
        target.mHeadTab = Utils.findRequiredViewAsType(source, R.id.tab_head, "field 'mHeadTab'", TabLayout.class);
        target.mSelectedCountTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'mSelectedCountTv'", TextView.class);
        // lay_check_all has no field; only its click is bound, to the same onClick, which tells
        // the two ids apart.
        view = Utils.findRequiredView(source, R.id.lay_check_all, "method 'onClick'");
        checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSChatCleanDetailItemFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the null check above.
        this.target = null;

        target.mCheckIv = null;
        target.mCheckTv = null;
        target.mCleanTips = null;
        target.mContentLay = null;
        target.mContentVp2 = null;
        target.mDeleteTv = null;
        target.mEmptyLay = null;
        target.mHeadTab = null;
        target.mSelectedCountTv = null;

        deleteView.setOnClickListener(null);
        deleteView = null;

        checkAllView.setOnClickListener(null);
        checkAllView = null;
    }

}
