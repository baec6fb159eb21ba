/* Stand-in for the GDT (广点通) ad SDK (not served): size of an express feed ad (-1 fills the width, -2 wraps the height). */
package com.qq.e.ads.nativ;

public class ADSize {

    /**
     * Keeps neither value, unlike the SDK's ADSize, which holds both for the ad's layout.
     */
    public ADSize(int width, int height) {
    }
}
