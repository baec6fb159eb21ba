package app.selmevio.callback;

import androidx.lifecycle.Observer;

import java.util.List;

public final class DeepFuncListObserver implements Observer {
    public final com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view;

    public DeepFuncListObserver(com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view) {
        this.view = view;
    }

    /**
     * Each value given to onChanged is cast to List and passed to updatePkgSize.
     */
    @Override
    public final void onChanged(Object files) {
        view.updatePkgSize((List) files);
    }
}
