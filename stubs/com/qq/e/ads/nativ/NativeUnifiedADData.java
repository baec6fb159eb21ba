/* Stand-in for the GDT (广点通) ad SDK (not served): one self-rendered feed ad. */
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
}
