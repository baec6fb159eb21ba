/* Stand-in for the Baidu ad SDK (百度, not served): one self-rendered feed ad. */
package com.box.wififull.api;

public class NativeResponse {
}
