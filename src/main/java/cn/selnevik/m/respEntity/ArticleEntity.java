package cn.selnevik.m.respEntity;

import java.util.List;

/**
 * Data of article: one page of help articles and the number of pages.
 */
public class ArticleEntity {
    private int totalPage;
    private List<ArticleDetailEntity> content;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ArticleDetailEntity> getContent() {
        return content;
    }

    /**
     * An article; url is relative to the help-center host.
     */
    public static class ArticleDetailEntity {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
