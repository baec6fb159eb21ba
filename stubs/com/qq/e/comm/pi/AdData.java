/* Stand-in for the GDT (广点通) ad SDK (not served): the data behind an express feed view. */
package com.qq.e.comm.pi;

public interface AdData {

    /** 2 is a video ad; the placeholder is a picture-and-text ad (1). */
    int getAdPatternType();
}
