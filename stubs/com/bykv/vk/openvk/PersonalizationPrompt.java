/* Stand-in for the Pangle (穿山甲) ad SDK (not served): the personalisation choice of the dislike dialog. */
package com.bykv.vk.openvk;

public class PersonalizationPrompt {
}
