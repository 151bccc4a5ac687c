/*
 * Holds one page of activities: the outer object carries the list, and each DataBean is one
 * activity with its title, start and end time strings, owner, place and picture address. No field
 * has a setter, so each value is only read through its getter.
 */
package cn.selnevik.m;

import java.io.Serializable;
import java.util.List;

/**
 * A page of activities (ApiServer.getActivitylist). Times are "yyyy-MM-dd HH:mm:ss".
 */
public class ActivityListRec {
    private List<DataBean> data;

    public List<DataBean> getData() {
        // Returns the held list itself, not a copy; it is null if nothing set the field.
        return data;
    }

    /**
     * Implements Serializable, so a single activity can be serialized on its own, apart from the
     * page that held it.
     */
    public static class DataBean implements Serializable {
        private long id;
        private String activityTitle;
        private String activityStartTime;
        private String activityEndTime;
        private String ownerName;
        private String activityPlace;
        private String activityImgUrl;

        public long getId() {
            return id;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getActivityPlace() {
            return activityPlace;
        }

        public String getActivityImgUrl() {
            return activityImgUrl;
        }
    }
}
