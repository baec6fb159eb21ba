/*
 * Framework Fragment that owns one ImmersionDelegate and forwards its own lifecycle to it:
 * activity creation with the current configuration, configuration changes, resume and destroy. The
 * delegate is created lazily by the first getImmersionBar or getImmersionBarWithDialog call; later
 * calls reuse it and ignore their arguments, so the first target wins. Each forward is skipped
 * while no delegate exists, and onDestroy destroys and drops it.
 */
package com.box.wifihomelib.utils.immersionBar;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.box.wifihomelib.util.immersion.ImmersionDelegate;

public final class RequestManagerFragment extends Fragment {
   public ImmersionDelegate delegate;

   /**
    * A second call with another target still returns the bar built for the first target.
    */
   public ImmersionBar getImmersionBar(Object target) {
      if (this.delegate == null) {
         this.delegate = new ImmersionDelegate(target);
      }

      return this.delegate.getImmersionBar();
   }

   /**
    * Shares the same delegate slot as getImmersionBar; whichever getter runs first decides whether
    * the delegate is built for a dialog.
    */
   public ImmersionBar getImmersionBarWithDialog(Activity dialogActivity, Dialog dialog) {
      if (this.delegate == null) {
         this.delegate = new ImmersionDelegate(dialogActivity, dialog);
      }

      return this.delegate.getImmersionBar();
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      ImmersionDelegate delegate = this.delegate;
      if (delegate != null) {
         delegate.onActivityCreated(this.getResources().getConfiguration());
      }

   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      ImmersionDelegate delegate = this.delegate;
      if (delegate != null) {
         delegate.onConfigurationChanged(newConfig);
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      ImmersionDelegate delegate = this.delegate;
      if (delegate != null) {
         delegate.destroy();
         // Cleared after destroy so a getter called later builds a fresh delegate instead of
         // reusing a destroyed one.
         this.delegate = null;
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      ImmersionDelegate delegate = this.delegate;
      if (delegate != null) {
         delegate.resume();
      }

   }


}
