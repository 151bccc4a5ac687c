/*
 * Holds one page of score records from a server response: a page count plus a list of ListEntity
 * rows, each a flat set of text fields with getters and setters. Every value is kept as a String,
 * including the page count and the point amounts, so callers parse numbers themselves. Nothing
 * here validates or converts, and each field stays null until its setter runs.
 */
package cn.selnevik.m.respEntity;

import java.util.List;

public class UserScoreRecordList {

    /**
     * Page count as text, for example "3"; callers need Integer.parseInt or similar and should
     * expect null when the response left it out.
     */
    private String totalPage;
    /**
     * setList stores the caller's reference without copying, so later changes to that list show
     * through getList.
     */
    private List<ListEntity> list;

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One record row; points, usedPoints and leftPoints are independent strings, and the class
     * keeps no relation among them.
     */
    public static class ListEntity {

        private String userId;
        private String userNo;
        private String cdFlag;
        private String busiDate;
        private String busiSerial;
        private String points;
        private String usedPoints;
        private String leftPoints;
        /**
         * dueDate and busiDate are raw text; no date format is enforced here.
         */
        private String dueDate;
        private String pointsUseFlag;
        private String sn;
        private String summary;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public String getCdFlag() {
            return cdFlag;
        }

        public void setCdFlag(String cdFlag) {
            this.cdFlag = cdFlag;
        }

        public String getBusiDate() {
            return busiDate;
        }

        public void setBusiDate(String busiDate) {
            this.busiDate = busiDate;
        }

        public String getBusiSerial() {
            return busiSerial;
        }

        public void setBusiSerial(String busiSerial) {
            this.busiSerial = busiSerial;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getUsedPoints() {
            return usedPoints;
        }

        public void setUsedPoints(String usedPoints) {
            this.usedPoints = usedPoints;
        }

        public String getLeftPoints() {
            return leftPoints;
        }

        public void setLeftPoints(String leftPoints) {
            this.leftPoints = leftPoints;
        }

        public String getDueDate() {
            return dueDate;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public String getPointsUseFlag() {
            return pointsUseFlag;
        }

        public void setPointsUseFlag(String pointsUseFlag) {
            this.pointsUseFlag = pointsUseFlag;
        }

        public String getSummary() {
            return summary;

        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
