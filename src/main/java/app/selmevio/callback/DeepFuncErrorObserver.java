package app.selmevio.callback;

import androidx.lifecycle.Observer;

import java.util.List;

public final class DeepFuncErrorObserver implements Observer {
    public final com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view;

    public DeepFuncErrorObserver(com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view) {
        this.view = view;
    }

    /**
     * Each value given to onChanged is cast to List and passed to updatePictureSize.
     */
    @Override
    public final void onChanged(Object files) {
        view.updatePictureSize((List) files);
    }
}
