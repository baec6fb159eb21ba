/* Stand-in for the GDT (广点通) ad SDK (not served): when to confirm an app download. */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default
}
