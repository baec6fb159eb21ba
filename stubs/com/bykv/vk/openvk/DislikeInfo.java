/* Stand-in for the Pangle (穿山甲) ad SDK (not served): an ad's dislike choices. */
package com.bykv.vk.openvk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
