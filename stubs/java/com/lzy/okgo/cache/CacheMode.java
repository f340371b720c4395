// Stand-in for OkGo 3 (com.lzy.net:okgo, not served by any registry): the cache modes the app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; nothing is read or stored. */
    NO_CACHE,
    /** The body cached for the url first (if any), then the network's, which is stored for next time. */
    FIRST_CACHE_THEN_REQUEST
}
