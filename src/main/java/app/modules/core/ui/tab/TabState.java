/*
 * A static flag, true at start, that other code sets and reads.
 */
package app.modules.core.ui.tab;

/**
 * 当前是否停在首页tab
 */
public class TabState {
    public static boolean homeSelected = true;
}
