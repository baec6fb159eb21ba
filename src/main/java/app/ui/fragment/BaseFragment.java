/*
 * Subclasses supply a layout id and set the view up in onViewReady; Rx subscriptions added through
 * addDisposable are disposed when the view is destroyed.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base fragment: inflates getLayoutId(), hands the view to onViewReady, and ends its disposables
 * with the view.
 */
public abstract class BaseFragment extends Fragment {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public void onViewReady(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Runs before onCreateView returns, so getView() is still null here; work on the view
        // passed in.
        onViewReady(view);
        return view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // clear, not dispose, so the same composite accepts new disposables when the view is
        // created again, for example on return from the back stack.
        disposables.clear();
        super.onDestroyView();
    }
}
