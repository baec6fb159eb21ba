/*
 * Connects the one-key-clean header holder to its layout. The constructor resolves every required
 * view into the holder's fields and attaches debounced click listeners to the cache, head and junk
 * layouts and to the clean button. Each listener forwards to the holder's single onClick, which
 * tells them apart by view id. The four clickable views are also kept in fields of this binding,
 * so unbind can detach their listeners after nulling the holder's fields. unbind throws if called
 * again after target was cleared.
 */
package com.box.wifihomelib.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSShimmerLayout;

public class ChatCleanAdapter$OneKeyCleanHolder_ViewBinding implements Unbinder {
  public ChatCleanAdapter.OneKeyCleanHolder target;

  /**
   * These four fields hold the clickable views only so unbind can detach their listeners; the
   * holder keeps its own typed references.
   */
  public View cacheLayView;

  public View headLayView;

  public View junkLayView;

  public View oneKeyCleanView;

  @UiThread
  public ChatCleanAdapter$OneKeyCleanHolder_ViewBinding(final ChatCleanAdapter.OneKeyCleanHolder target,
      View source) {
    this.target = target;

    View view;
    target.cacheCheckIv = Utils.findRequiredViewAsType(source, R.id.iv_cache_check, "field 'cacheCheckIv'", ImageView.class);
    // A view that is both a field and a click source is looked up once as a plain View, then cast
    // to its field type, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.lay_cache, "field 'cacheLay' and method 'onClick'");
    target.cacheLay = Utils.castView(view, R.id.lay_cache, "field 'cacheLay'", ViewGroup.class);
    cacheLayView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling the
    // holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'cacheSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_head, "field 'headLay' and method 'onClick'");
    target.headLay = Utils.castView(view, R.id.lay_head, "field 'headLay'", ViewGroup.class);
    headLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.junkCheckIv = Utils.findRequiredViewAsType(source, R.id.iv_junk_check, "field 'junkCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_junk, "field 'junkLay' and method 'onClick'");
    target.junkLay = Utils.castView(view, R.id.lay_junk, "field 'junkLay'", ViewGroup.class);
    junkLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.junkSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_junk_size, "field 'junkSizeTv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'moreIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_one_key_clean, "field 'oneKeyCleanTv' and method 'onClick'");
    target.oneKeyCleanTv = Utils.castView(view, R.id.tv_one_key_clean, "field 'oneKeyCleanTv'", TextView.class);
    oneKeyCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerLayout'", JSCLSShimmerLayout.class);
    target.selectedSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_size, "field 'selectedSizeTv'", TextView.class);
    target.totalSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'totalSizeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCleanAdapter.OneKeyCleanHolder target = this.target;
    // Clearing target first means any later unbind fails fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheCheckIv = null;
    target.cacheLay = null;
    target.cacheSizeTv = null;
    target.headLay = null;
    target.junkCheckIv = null;
    target.junkLay = null;
    target.junkSizeTv = null;
    target.moreIv = null;
    target.oneKeyCleanTv = null;
    target.shimmerLayout = null;
    target.selectedSizeTv = null;
    target.totalSizeTv = null;

    // Listeners are detached from the saved views, so the removed anonymous listeners no longer
    // reach the holder.
    cacheLayView.setOnClickListener(null);
    cacheLayView = null;
    headLayView.setOnClickListener(null);
    headLayView = null;
    junkLayView.setOnClickListener(null);
    junkLayView = null;
    oneKeyCleanView.setOnClickListener(null);
    oneKeyCleanView = null;
  }
}
