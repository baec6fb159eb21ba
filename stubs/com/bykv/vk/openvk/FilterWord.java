/* Stand-in for the Pangle (穿山甲) ad SDK (not served): one dislike choice. */
package com.bykv.vk.openvk;

public class FilterWord {
}
