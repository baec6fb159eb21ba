/*
 * Base dialog fragment that shows at most one dialog per FragmentManager at a time and queues the
 * others. showDialog either adds the dialog at once and records it as current, or appends it to a
 * per-manager queue. onDismiss then clears the current entry and shows the next queued dialog.
 * Layout, size, gravity, dim and animation come from overridable getters, which are applied to the
 * window in onStart.
 */
package app.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.LinkedList;

public abstract class BaseDialogFragment extends DialogFragment {
    public abstract int getLayoutId();

    /**
     * Queues of waiting dialogs, keyed by FragmentManager hash code and shared by all instances.
     * Dialogs are added at the tail and polled from the head, so they show in first-in, first-out
     * order.
     */
    public static HashMap<Integer, LinkedList<BaseDialogFragment>> dialogStacks = new HashMap<>();
    /**
     * The dialog last shown for each manager key. An entry is removed when that dialog dismisses.
     */
    public static HashMap<Integer, BaseDialogFragment> currentDialogs = new HashMap<>();
    /**
     * Set in showDialog so that onDismiss can find the same queue later.
     */
    public int managerKey;
    public Unbinder unbinder;

    public float getDimAmount() {
        return 0.6f;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getAnimStyle() {
        return 0;
    }

    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    private void applyWindowAttributes() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = getWidth();
                params.height = getHeight();
                params.dimAmount = getDimAmount();
                params.gravity = getGravity();
                window.setAttributes(params);
                // The default of 0 means no custom window animation is set.
                if (getAnimStyle() > 0) {
                    window.setWindowAnimations(getAnimStyle());
                }
            }
            dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        }
    }

    public boolean interceptBackKey() {
        return false;
    }

    /**
     * The tag is the class's simple name. Two instances of the same class share it, so a second
     * one is returned as the already-added first one.
     */
    public final String tag = getClass().getSimpleName();

    public BaseDialogFragment showDialog(FragmentManager fragmentManager) {
        return showDialog(fragmentManager, true);
    }

    public BaseDialogFragment showDialog(FragmentManager fragmentManager, boolean enqueue) {
        try {
            managerKey = fragmentManager.hashCode();
            // Flushing pending transactions lets findFragmentByTag see a dialog committed just
            // before.
            fragmentManager.executePendingTransactions();
            Fragment existingDialog = fragmentManager.findFragmentByTag(tag);
            if (null != existingDialog && existingDialog.isAdded()) {
                return (BaseDialogFragment) existingDialog;
            }
            boolean shouldShowImmediately = true;
            if (enqueue) {
                //当前存在对话框 且有效，则入栈排队
                BaseDialogFragment currentDialog = currentDialogs.get(managerKey);
                // Example: A is showing and B then C are shown with enqueue true. Both wait in the
                // queue. Dismissing A shows B, and dismissing B shows C.
                if (null != currentDialog && currentDialog.isAdded()) {
                    shouldShowImmediately = false;
                    LinkedList<BaseDialogFragment> dialogStack = dialogStacks.get(managerKey);
                    if (null == dialogStack) {
                        dialogStack = new LinkedList<>();
                        dialogStacks.put(managerKey, dialogStack);
                    }
                    dialogStack.add(this);
                }
            }

            if (shouldShowImmediately) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(this, tag);
                // State loss is allowed so the dialog can be shown even after the host saved its
                // state.
                transaction.commitAllowingStateLoss();
                currentDialogs.put(managerKey, this);
            }
            return this;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Asking for no title here takes effect before the dialog's content is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayoutId(), container, false);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
            initViews(view);
            initData();
        }
        if (interceptBackKey()) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back presses are swallowed on key down. Other keys and key-up events pass
                    // through.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    return false;
                }
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    public void initViews(View view) {

    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    @Override
    public void dismiss() {
        // All dismissals go through the state-loss-tolerant path.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The current entry is cleared first. The next dialog is shown with enqueue false, so it
        // goes straight into the transaction and becomes current.
        currentDialogs.remove(managerKey);
        LinkedList<BaseDialogFragment> dialogStack = dialogStacks.get(managerKey);
        if (null != dialogStack && !dialogStack.isEmpty()) {
            BaseDialogFragment nextDialog = dialogStack.poll();
            if (null != nextDialog) {
                nextDialog.showDialog(getFragmentManager(), false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attributes are set in onStart because by then the dialog window exists and the default
        // layout has been applied.
        applyWindowAttributes();
    }
}
