package com.box.wifihomelib.view.fragment.selmevio;

import a.b.i;
import a.b.w0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import b.c.c_2;
import b.c.g;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the fragment's views and sends clicks from tv_delete and lay_check_all to one onClick,
 * which tells them apart by view id.
 */
public class JSCLSLargeFileDetailFragment_ViewBinding implements Unbinder {
  public JSCLSLargeFileDetailFragment target;

  public View deleteView;

  public View checkAllView;

  @w0
  public JSCLSLargeFileDetailFragment_ViewBinding(final JSCLSLargeFileDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mCheckIv = g.c(source, R.id.iv_check_all, "field 'mCheckIv'", ImageView.class);
    target.mContentLay = g.c(source, R.id.lay_content, "field 'mContentLay'", ViewGroup.class);
    target.mContentVp2 = g.c(source, R.id.vp2_content, "field 'mContentVp2'", ViewPager2.class);
    // tv_delete is both the mDeleteTv field and a click source. The view is kept in deleteView so
    // its listener can be removed when unbinding.
    view = g.a(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onClick'");
    target.mDeleteTv = g.a(view, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.mEmptyLay = g.c(source, R.id.lay_empty, "field 'mEmptyLay'", ViewGroup.class);
    target.mHeadTab = g.c(source, R.id.tab_head, "field 'mHeadTab'", TabLayout.class);
    target.mHeaderView = g.c(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
    target.mSelectedCountTv = g.c(source, R.id.tv_selected_count, "field 'mSelectedCountTv'", TextView.class);
    view = g.a(source, R.id.lay_check_all, "method 'onClick'");
    checkAllView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws, because target is nulled on the first one.
   */
  @Override
  @i
  public void a() {
    JSCLSLargeFileDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckIv = null;
    target.mContentLay = null;
    target.mContentVp2 = null;
    target.mDeleteTv = null;
    target.mEmptyLay = null;
    target.mHeadTab = null;
    target.mHeaderView = null;
    target.mSelectedCountTv = null;

    // The anonymous listeners capture the fragment, so they are removed to release it along with
    // the views.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
