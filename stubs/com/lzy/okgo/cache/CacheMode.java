// Stand-in for OkGo's CacheMode (com.lzy.okgo.cache), which is not served here: the app only
// asks for NO_CACHE, so no response cache exists.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
