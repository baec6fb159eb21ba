/*
 * Base fragment that inflates the subclass layout, binds ButterKnife views to that layout once the
 * view exists, and releases the binding when the view is destroyed. It also has helpers to start
 * activities and to check whether the view can still be touched.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.ui.fragment.BaseFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseButterKnifeFragment extends BaseFragment {
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes through BaseFragment. Passing false lets the fragment system attach
        // the view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // The host activity is null here, so requireActivity throws IllegalStateException
            // instead of building an intent with no context.
            intent.setClass(requireActivity(), pClass);
        } else {
            intent.setClass(activity, pClass);
        }
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void openActivity(Class<?> pClass) {
        this.openActivity(pClass, null);
    }

    public boolean isViewAvailable() {
        // Returns true only when all five checks pass, so callbacks can bail out after the
        // fragment leaves.
        return !this.isRemoving() && this.getActivity() != null && !this.isDetached() && this.isAdded() && this.getView() != null;
    }

    @Override
    public void onDestroyView() {
        // Null when onViewCreated never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before onViewReady, so subclasses see their bound views there.
        unbinder = ButterKnife.bind(this, view);
        onViewReady(view);
    }
}
