/*
 * Holds one page of moments. The outer list holds DataBean entries, each with its author's id, two
 * time strings, the text and a list of ImagesBean pictures. Each ImagesBean wraps one image
 * address, and all values are read-only through getters.
 */
package cn.selnevik.m;

import java.util.List;

/**
 * A page of moments (ApiServer.getFriendCircle).
 */
public class FriendModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long userId;
        private String createTime;
        private String pushDateTime;
        private String comment;
        private List<ImagesBean> commentImgs;

        public long getUserId() {
            return userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPushDateTime() {
            return pushDateTime;
        }

        public String getComment() {
            return comment;
        }

        public List<ImagesBean> getCommentImgs() {
            // Nothing here replaces null with an empty list, so a caller must check the result
            // before iterating over it.
            return commentImgs;
        }

        public static class ImagesBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
