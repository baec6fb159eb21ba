/*
 * Base for pages built on a layout id: onCreate sets the content, binds ButterKnife views, then
 * runs init. init calls initView, pads the header below the status bar, then calls initData, so
 * subclasses see bound views in both hooks. onDestroy clears added disposables and unbinds views
 * before the page ends.
 */
package com.box.wifihomelib.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.StatusBarUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base page: sets the layout of getLayoutId(), binds its views, then runs init, which calls
 * initView and initData. Disposables added here end with the page.
 */
public abstract class JSCLSBaseActivity extends AppCompatActivity {
    public Unbinder unbinder;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since it looks up views in the layout just set.
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState);
    }

    public void init(@Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
        View header = getHeaderView();
        // Padding is skipped when there is no header (the default null) or when isHeaderHidden
        // returns true.
        if (header != null && !isHeaderHidden()) {
            StatusBarUtils.setStatusBarPadding(this, header);
        }
        initData();
    }

    public void initView(@Nullable Bundle savedInstanceState) {
        // The Bundle form forwards to the no-argument form, so a subclass may override either one.
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }

    /** The title bar that the base keeps below the status bar, if any. */
    public View getHeaderView() {
        return null;
    }

    public boolean isHeaderHidden() {
        return false;
    }

    /** Whether a swipe may close the page. */
    public boolean canSwipeBack() {
        return true;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // clear disposes every added Disposable, so subscriptions stop before the views are
        // unbound.
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
