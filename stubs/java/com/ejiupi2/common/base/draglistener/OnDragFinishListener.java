// Stand-in for the host app's common library: the drag-to-close callback of a screen.
package com.ejiupi2.common.base.draglistener;

/**
 * Told when the user has dragged the page away.
 */
public interface OnDragFinishListener {

    void onPageFinish();
}
