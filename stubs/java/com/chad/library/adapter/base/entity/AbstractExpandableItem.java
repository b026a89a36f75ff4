// Replacement for the BaseRecyclerViewAdapterHelper library (not served here): base of the
// expandable items; the callers use only their level.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {
    public abstract int getLevel();
}
