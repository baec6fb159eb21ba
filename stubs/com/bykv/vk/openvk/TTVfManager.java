/* Stand-in for the Pangle (穿山甲) ad SDK (not served): the ad manager. */
package com.bykv.vk.openvk;

import android.content.Context;

/** Makes the loaders that request ads. */
public final class TTVfManager {

    TTVfManager() {
    }

    public TTVfNative createVfNative(Context context) {
        return new TTVfNative(context);
    }
}
