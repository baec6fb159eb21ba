/*
 * Singleton that places one of two screens in the bound MainActivity's container. Both screens
 * share the tag "app_rubbish_clean_fragment", and the manager can also remove whichever is visible
 * or forward a back press. The activity is held weakly, so every action does nothing once it is
 * unbound or collected. containerId is static and must be set before anything is shown.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.Fragment;

import com.box.wifihomelib.MainActivity;
import com.box.wifihomelib.R;
import com.box.wifihomelib.view.fragment.JSCLSAppRubbishDetailFragment;

import java.lang.ref.WeakReference;

public class RubbishCleanManager {

    /**
     * The holder class is loaded on first getInstance call, which creates the instance once under
     * class-loading rules.
     */
    public static class SingletonHolder {
        public static final RubbishCleanManager INSTANCE = new RubbishCleanManager();
    }

    public static RubbishCleanManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RubbishCleanManager() {
    }

    /**
     * A weak reference, so the singleton does not keep a finished activity alive.
     */
    public WeakReference<MainActivity> activityRef;

    public void bindActivity(MainActivity activity) {
        // Any earlier reference is dropped before binding the new activity.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);
    }

    public void unbindActivity() {
        // If the referent is already collected, the dead reference stays, but hasActivity still
        // reports false.
        if (hasActivity()) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public boolean hasActivity() {
        return activityRef != null && activityRef.get() != null;
    }

    public void navigateBack() {
        if (hasActivity()) {
            activityRef.get().onBackPressed();
        }
    }

    public boolean isFragmentShown() {
        if (activityRef != null && activityRef.get() != null) {
            // Both screens use this tag, so this is true while either one is on screen. A removed
            // one that the back stack still holds is found too, but is not visible.
            Fragment fragment = activityRef.get().getSupportFragmentManager().findFragmentByTag("app_rubbish_clean_fragment");
            return fragment != null && fragment.isVisible();
        } else {
            return false;
        }
    }

    /**
     * Shared by all callers and 0 until setContainerId is called.
     */
    public static int containerId;

    public static void setContainerId(int containerId) {
        RubbishCleanManager.containerId = containerId;
    }

    public void showCleanFragment(boolean cleanAll) {
        if (activityRef != null && activityRef.get() != null) {
            // Replace plus back stack means a back press restores whatever the container held
            // before.
            activityRef.get().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls)
                    .replace(containerId, RubbishCleanFragment.newInstance(cleanAll), "app_rubbish_clean_fragment").addToBackStack(null).commitAllowingStateLoss();
        }
    }

    public void showRubbishFragment() {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls)
                    .replace(containerId, new JSCLSAppRubbishDetailFragment(), "app_rubbish_clean_fragment").addToBackStack(null).commitAllowingStateLoss();
        }
    }

    public void hideRubbishFragment() {
        if (activityRef != null && activityRef.get() != null) {
            FragmentManager fragmentManager = activityRef.get().getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("app_rubbish_clean_fragment");
            // Only a visible fragment is removed. The back-stack entry added when it was shown
            // remains.
            if (fragment != null && fragment.isVisible()) {
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls)
                        .remove(fragment).commitAllowingStateLoss();
            }
        }
    }
}
