/*
 * Item click listener that forwards the clicked index and item to the view's onFuncClick. The item
 * is cast to DeepFuncBean, so any other item type throws ClassCastException.
 */
package app.selmevio.callback;

import app.ui.adapter.OnItemClickListener;

public final class DeepFuncItemCallback implements OnItemClickListener {
    public final com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view;

    public DeepFuncItemCallback(com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(int index, Object data) {
        view.onFuncClick(index, (com.box.wifihomelib.entity.DeepFuncBean) data);
    }
}
