package cn.selnevik.view.cjj;

/**
 * What a MaterialRefreshLayout tells its screen: a pull down asks for a refresh, a pull up at the
 * end of the list asks for the next page, and onfinish follows every finishRefresh and
 * finishRefreshLoadMore.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }

    public void onfinish() {
    }
}
