package app.selmevio.callback;

import androidx.lifecycle.Observer;

import java.util.List;

public final class DeepFuncLoadingObserver implements Observer {
    public final com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view;

    public DeepFuncLoadingObserver(com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view) {
        this.view = view;
    }

    /**
     * Each value given to onChanged is cast to List and passed to updateVideoSize.
     */
    @Override
    public final void onChanged(Object files) {
        view.updateVideoSize((List) files);
    }
}
