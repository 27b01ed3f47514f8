// Stand-in for the vlayout library (com.alibaba.android.vlayout): a small working version.
package com.alibaba.android.vlayout;

/**
 * Describes how one section of a {@link DelegateAdapter} is laid out.
 * The helpers only keep their settings; {@link VirtualLayoutManager} stacks the sections.
 */
public abstract class LayoutHelper {
}
