/*
 * Connects JSCLSRepeatFileDetailFragment's annotated fields to views in its inflated layout, and
 * routes clicks on the delete button and the select-all row to the fragment's onClick. The
 * constructor fills the fields and installs both listeners; unbind reverses both and may run only
 * once.
 */
package com.box.wifihomelib.view.fragment.selmevio;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSRepeatFileDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as already unbound.
   */
  public JSCLSRepeatFileDetailFragment target;

  /**
   * Kept only so unbind can detach the listeners later.
   */
  public View deleteView;
  public View checkAllView;

  @UiThread
  public JSCLSRepeatFileDetailFragment_ViewBinding(final JSCLSRepeatFileDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field if the id is missing or the view
    // has the wrong type, so layout mismatches fail at bind time.
    target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'mCheckIv'", ImageView.class);
    target.mContentLay = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'mContentLay'", ViewGroup.class);
    // tv_delete is both a field and a click target. It is found once as a plain View, cast for the
    // field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onClick'");
    target.mDeleteTv = Utils.castView(view, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
    deleteView = view;
      // The debouncing listener drops further clicks until the first has been handled, which
      // limits double taps on delete.
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    target.mEmptyLay = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mEmptyLay'", ViewGroup.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelectedCountTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'mSelectedCountTv'", TextView.class);
    // lay_check_all has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.lay_check_all, "method 'onClick'");
    checkAllView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JSCLSRepeatFileDetailFragment target = this.target;
    // A second call throws instead of failing later on the nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are gone.
    target.mCheckIv = null;
    target.mContentLay = null;
    target.mDeleteTv = null;
    target.mEmptyLay = null;
    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.mSelectedCountTv = null;

    // Removing the listeners drops their reference to the fragment.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
