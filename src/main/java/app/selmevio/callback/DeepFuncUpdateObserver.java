package app.selmevio.callback;

import androidx.lifecycle.Observer;

import java.util.List;

public final class DeepFuncUpdateObserver implements Observer {
    public final com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view;

    public DeepFuncUpdateObserver(com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFuncView view) {
        this.view = view;
    }

    /**
     * Each value given to onChanged is cast to List and passed to updateMusicSize.
     */
    @Override
    public final void onChanged(Object files) {
        view.updateMusicSize((List) files);
    }
}
