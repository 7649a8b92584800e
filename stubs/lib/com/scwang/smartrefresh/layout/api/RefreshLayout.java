// Stand-in for SmartRefreshLayout's RefreshLayout interface (library not served for support 28).
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh/load-more container as the listeners see it.
 */
public interface RefreshLayout {
}
