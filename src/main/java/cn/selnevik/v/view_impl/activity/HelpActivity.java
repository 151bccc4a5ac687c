/*
 * Shows a paged, pull-to-refresh list of help articles and opens a tapped article in a web view.
 * Startup inflates and binds the layout, attaches a MainPresenter, then requests page 1. The
 * pageNum, refresh and canLoadMore fields hold the paging state. The refresh listener sets them,
 * getDataList passes pageNum to the presenter, and the presenter's getDataSuccess and
 * finishRefresh callbacks read them to either replace or append rows and to stop the matching
 * animation. datalist mirrors the adapter's rows so that clicks can be resolved to articles.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.adapter.FindRecordAdapter;
import cn.selnevik.m.respEntity.ArticleEntity;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.m.respEntity.VersionInfo;
import cn.selnevik.presenter.MainPresenter;
import cn.selnevik.v.view_interface.IMainActivity;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.cjj.MaterialRefreshLayout;
import cn.selnevik.view.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */

public class HelpActivity extends BaseActivity implements IMainActivity {
    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;

    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    private FindRecordAdapter adapter;

    /**
     * True when the pending request replaces the list (first load or pull-down), false when it
     * appends a further page.
     */
    private boolean refresh = true;

    private int pageNum = 1;
    /**
     * Cleared once the last page has arrived, and re-applied to the layout on each finish so that
     * load-more stays disabled.
     */
    private boolean canLoadMore = true;

    private MainPresenter mainPresenter;
    private List<ArticleEntity.ArticleDetailEntity> datalist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, and binding must follow
        // inflation so that the fields are non-null before any code below uses them.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
        mainPresenter = new MainPresenter();
        mainPresenter.attachView(this);
        initListView();

        // Article-relative paths are made absolute by prefixing the help-center host, and the
        // title and full URL are passed to PngWebViewActivity as extras.
        checkVersion();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        title.setBTitle("帮助中心");
        title.clickLeftGoBack(getWContext());
    }

    private void initListView() {
        adapter = new FindRecordAdapter(this);
        listview.setAdapter(adapter);
        getDataList();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header row: row position i shows datalist entry i.
                String url = datalist.get(position).getUrl();
                url = "http://html.helpcenter.example/" + url;
                Intent intent = new Intent(HelpActivity.this, PngWebViewActivity.class);
                intent.putExtra("html_title", datalist.get(position).getTitle());
                intent.putExtra("html_url", url);
                startActivity(intent);
            }
        });
        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down restarts paging from page 1 and allows load-more again, so the next
                // success replaces all rows.
                pageNum = 1;
                canLoadMore = true;
                refresh = true;
                getDataList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-up asks for the next page and marks the request as an append.
                pageNum++;
                refresh = false;
                getDataList();
            }

            @Override
            public void onfinish() {
                super.onfinish();
                refreshRoot.setLoadMore(canLoadMore);
            }
        });
    }

    /**
     * Stops whichever animation the last request started, chosen by the refresh flag, and skips
     * this if the layout is not bound.
     */
    @Override
    public void finishRefresh() {
        if (refreshRoot != null) {
            if (refresh)
                refreshRoot.finishRefresh();
            else
                refreshRoot.finishRefreshLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void getDataList() {
        // Requests page pageNum with a page size of 10.
        mainPresenter.getArticle(this, pageNum, 10);
    }

    @Override
    public void getDataSuccess(ArticleEntity articleEntity) {
        if (articleEntity != null) {

            int totalPage = articleEntity.getTotalPage();
            List<ArticleEntity.ArticleDetailEntity> listItem = articleEntity.getContent();
            if (listItem != null && listItem.size() > 0) {
                emptyImageView.setVisibility(View.GONE);
                // A refresh replaces the rows and points datalist at the new page, while a
                // load-more appends to both the adapter and datalist so that click positions stay
                // aligned.
                if (refresh) {
                    adapter.setItems(listItem);
                    datalist = listItem;
                } else {
                    adapter.addItems(listItem);
                    datalist.addAll(listItem);
                }
                adapter.notifyDataSetChanged();
            } else {
                emptyImageView.setVisibility(View.VISIBLE);
            }

            // For example, with totalPage 3, load-more reaches pageNum 3, so 3 >= 3 turns
            // load-more off. A totalPage of 0 disables it on page 1.
            if (pageNum >= totalPage) {
                canLoadMore = false;
                refreshRoot.setLoadMore(false);
            }

        }
    }

    @Override
    public void verifyBorrowStatus() {

    }

    @Override
    public void verifyBorrowStatusFaile() {
        getUserInfo();
        getUserAuthInfo();
        getBorrowProgress();
    }

    @Override
    public void verifyBorrowStatusSuccess() {
        getUserInfo();
        getUserAuthInfo();
        getBorrowProgress();
    }

    @Override
    public void needLogin() {

    }

    @Override
    public void getUserInfo() {

    }

    @Override
    public void getUserInfoFaile() {

    }

    @Override
    public void getUserInfoSuccess(UserAccountInfo userAccountInfo) {

    }

    @Override
    public void getUserAuthInfo() {

    }

    @Override
    public void getUserAuthInfoSuccess(UserAuthInfo userAuthInfo) {

    }

    @Override
    public void getBorrowProgress() {

    }

    @Override
    public void getBorrowProgressSuccess(BorrowProgressInfo borrowProgressInfo) {

    }

    @Override
    public void checkVersion() {

    }

    @Override
    public void checkSuccess(VersionInfo versionInfo) {

    }
}
