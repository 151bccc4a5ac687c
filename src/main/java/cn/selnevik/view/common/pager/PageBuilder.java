package cn.selnevik.view.common.pager;

import android.view.View;

/**
 * Makes the page shown at an index of a ViewGuidePagerWithDotHelper.
 */
public interface PageBuilder {
    View getPage(int index);
}
