/*
 * Click listener that hands each click, with the clicked view, to the header view's onBackClick.
 */
package app.clean.widget;

import android.view.View;

import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public final class HeaderBackClickListener implements View.OnClickListener {

    public final JSCLSCommonHeaderView headerView;

    public HeaderBackClickListener(JSCLSCommonHeaderView commonHeaderView) {
        this.headerView = commonHeaderView;
    }

    @Override
    public final void onClick(View view) {
        headerView.onBackClick(view);
    }
}
