/* Stand-in for the Pangle (穿山甲) ad SDK (not served): the dislike callback type. */
package com.bykv.vk.openvk;

public interface TTVfDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
