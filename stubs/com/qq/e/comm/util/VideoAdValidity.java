/* Stand-in for the GDT (广点通) ad SDK (not served): whether a loaded video ad can still be shown. */
package com.qq.e.comm.util;

public enum VideoAdValidity {
    /** Not loaded (yet). */
    NONE_CACHE,
    /** Loaded and not shown. */
    VALID,
    /** Already shown once. */
    SHOWED
}
