package cn.selnevik.view.common.pager;

import android.widget.ImageView;

/**
 * Makes the dot that stands for a page of a ViewGuidePagerWithDotHelper.
 */
public interface DotBuilder {
    ImageView getDot(int index);
}
