/* Stand-in for the Pangle (穿山甲) ad SDK (not served): the SDK entry point. */
package com.bykv.vk.openvk;

/** Entry point of the SDK; hands out its one ad manager. */
public final class TTVfSdk {

    private static final TTVfManager MANAGER = new TTVfManager();

    private TTVfSdk() {
    }

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
