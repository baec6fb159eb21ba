package app.selmevio.callback;

import androidx.lifecycle.Observer;

import java.util.List;

public final class DeepFuncEmptyObserver implements Observer {
    public final com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view;

    public DeepFuncEmptyObserver(com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view) {
        this.view = view;
    }

    /**
     * Each value given to onChanged is cast to List and passed to updateFileSize.
     */
    @Override
    public final void onChanged(Object files) {
        view.updateFileSize((List) files);
    }
}
