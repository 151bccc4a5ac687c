/*
 * Models the investor list: one object whose data holds DataBean entries. Each investor is a flat
 * record of strings only, covering identity, firm, cases, rounds, count and rates, city, field,
 * region and free-text fields, all exposed by getters. DataBean implements Serializable, so one
 * investor can be serialized on its own.
 */
package cn.selnevik.m;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Investors, read from assets/tzr.json.
 */
public class InvectorModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String position;
        private String company;
        /**
         * The JSON key "case" is a Java keyword, so the annotation maps it onto caseX.
         */
        @SerializedName("case")
        private String caseX;
        private String phase;
        /**
         * count, feedbackrate and interviewrate are held as strings, so any reader that needs
         * numbers must parse them itself.
         */
        private String count;
        private String feedbackrate;
        private String interviewrate;
        private String imageurl;
        private String city;
        private String field;
        private String lines;
        /**
         * Here personal is a single string, while in InvectjgModel the key of the same name is a
         * list of people. The two shapes cannot be swapped.
         */
        private String personal;
        private String region;

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getCompany() {
            return company;
        }

        public String getCaseX() {
            return caseX;
        }

        public String getPhase() {
            return phase;
        }

        public String getCount() {
            return count;
        }

        public String getFeedbackrate() {
            return feedbackrate;
        }

        public String getInterviewrate() {
            return interviewrate;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getCity() {
            return city;
        }

        public String getField() {
            return field;
        }

        public String getLines() {
            return lines;
        }

        public String getPersonal() {
            return personal;
        }

        public String getRegion() {
            return region;
        }
    }
}
