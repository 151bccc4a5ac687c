/*
 * Builds a pager with a dot indicator. init() first replaces the container's views with one dot
 * per index from the DotBuilder. It then sets an adapter that asks the PageBuilder for each page
 * once and keeps it. Finally it keeps the dots in step with the pager through a page-change
 * listener. Pages and dots both run from index 0 to count minus one. Each call to init() rebuilds
 * the dots and the adapter and adds one more page-change listener.
 */
package cn.selnevik.view.common.pager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Fills a ViewPager with count pages and a row of dots, one a page: the current page's dot is
 * selected, and tapping a dot turns to its page.
 */
public class ViewGuidePagerWithDotHelper {

    private final ViewPager pager;
    private final int count;
    private final PageBuilder pageBuilder;
    private final LinearLayout dotContainer;
    private final DotBuilder dotBuilder;
    /**
     * Cache of built pages, one slot per index, sized once in the constructor.
     */
    private final View[] pages;

    public ViewGuidePagerWithDotHelper(ViewPager pager, int count, PageBuilder pageBuilder,
                                       LinearLayout dotContainer, DotBuilder dotBuilder) {
        this.pager = pager;
        this.count = count;
        this.pageBuilder = pageBuilder;
        this.dotContainer = dotContainer;
        this.dotBuilder = dotBuilder;
        this.pages = new View[count];
    }

    public void init() {
        // Clearing first makes each dot's child position equal its page index, which selectDot
        // relies on.
        dotContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = dotBuilder.getDot(i);
            // A final copy of i, so each listener turns to its own dot's page.
            final int index = i;
            dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            dotContainer.addView(dot);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A page that scrolls away is removed from the container but stays in the cache,
                // so getPage runs at most once per index.
                if (pages[position] == null) {
                    pages[position] = pageBuilder.getPage(position);
                }
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // Marks the dot of the page showing now; the listener only reacts to later page changes.
        selectDot(pager.getCurrentItem());
    }

    private void selectDot(int position) {
        // At most one dot ends up selected. For example, position 2 with four dots selects the
        // third child and clears the other three.
        for (int i = 0; i < dotContainer.getChildCount(); i++) {
            dotContainer.getChildAt(i).setSelected(i == position);
        }
    }
}
