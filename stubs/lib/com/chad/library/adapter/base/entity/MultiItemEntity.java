// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (library not served for support 28).
package com.chad.library.adapter.base.entity;

/**
 * A row of a multi-type list; the type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
