/* Stand-in for the GDT (广点通) ad SDK (not served): the listener asked before an app download; the stand-in downloads nothing, so it never asks. */
package com.qq.e.comm.compliance;

public interface DownloadConfirmListener {
}
