/*
 * Holds constant view ids in a nested id class so they can appear in ButterKnife annotations,
 * which need compile-time constants.
 */
package com.box.wifihomelib;

/**
 * Constant view ids for ButterKnife's annotations. The _ViewBinding classes look views up by R.id;
 * a name bound elsewhere by number keeps that number here.
 */
public final class R2 {
    /**
     * The fields are static final ints with literal values, so javac copies each value into every
     * annotation that uses it. Changing a number here takes effect only once those users are
     * recompiled.
     */
    public static final class id {
        public static final int header_view = 5001;
        public static final int iv_app_icon = 5002;
        public static final int layout_out_cleanup = 5003;
        public static final int lottie_acc = 5004;
        public static final int lottie_animation = 5005;
        public static final int lottie_loading = 5006;
        public static final int rcv_cleaner = 5007;
        /**
         * recycler_view, tool_bar and tv_title fall outside the 5001–5015 run that the other names
         * count through in alphabetical order.
         */
        public static final int recycler_view = 4438;
        public static final int tool_bar = 4557;
        public static final int tv_all_clean = 5008;
        public static final int tv_all_clean_desc = 5009;
        public static final int tv_app_channel = 5010;
        public static final int tv_cancel = 5011;
        public static final int tv_delete = 5012;
        public static final int tv_rubbish = 5013;
        public static final int tv_scan_result = 5014;
        public static final int tv_title = 4922;
        public static final int tv_version_name = 5015;
    }
}
