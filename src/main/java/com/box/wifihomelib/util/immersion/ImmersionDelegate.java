/*
 * Picks the ImmersionBar.with overload by the runtime type of the target: Activity, then AndroidX
 * Fragment, otherwise the framework Fragment. The second constructor binds an activity together
 * with a dialog. The creation, configuration-change and resume hooks all call init again, so the
 * bar settings are reapplied each time the host passes through them. destroy releases the bar by
 * the same kind of target that was bound.
 */
package com.box.wifihomelib.util.immersion;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Keeps the ImmersionBar of one activity, fragment or dialog for RequestManagerFragment and applies
 * it on the host's lifecycle.
 */
public class ImmersionDelegate {
    private final ImmersionBar immersionBar;
    private final Object target;
    private Dialog dialog;

    public ImmersionDelegate(Object target) {
        this.target = target;
        if (target instanceof Activity) {
            immersionBar = ImmersionBar.with((Activity) target);
        } else if (target instanceof Fragment) {
            immersionBar = ImmersionBar.with((Fragment) target);
        } else {
            // Any target that is neither an Activity nor an AndroidX Fragment reaches this cast,
            // so it must be a framework Fragment or a ClassCastException is thrown.
            immersionBar = ImmersionBar.with((android.app.Fragment) target);
        }
    }

    public ImmersionDelegate(Activity activity, Dialog dialog) {
        this.target = activity;
        this.dialog = dialog;
        immersionBar = ImmersionBar.with(activity, dialog);
    }

    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    public void onActivityCreated(Configuration configuration) {
        immersionBar.init();
    }

    public void onConfigurationChanged(Configuration configuration) {
        immersionBar.init();
    }

    public void resume() {
        immersionBar.init();
    }

    public void destroy() {
        // A dialog binding is checked first. An Activity target without a dialog matches none of
        // the branches, so nothing is released for it here.
        if (dialog != null) {
            ImmersionBar.destroy((Activity) target, dialog);
        } else if (target instanceof Fragment) {
            ImmersionBar.destroy((Fragment) target);
        } else if (target instanceof android.app.Fragment) {
            ImmersionBar.destroy((android.app.Fragment) target);
        }
    }
}
