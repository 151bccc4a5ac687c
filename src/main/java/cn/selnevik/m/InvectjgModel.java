/*
 * Models the investment-firm list. The outer object holds DataBean firms, and each firm holds a
 * list of its PersonalBean people. Both nested classes implement Serializable, so a firm and a
 * person can each be serialized on their own. Every value is read-only through a getter.
 */
package cn.selnevik.m;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Investment firms, read from assets/tzjg.json.
 */
public class InvectjgModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String imageurl;
        /**
         * The JSON key is "case", which is a Java keyword, so the annotation maps that key onto
         * caseX. Renaming the field keeps the mapping; removing the annotation loses it.
         */
        @SerializedName("case")
        private String caseX;
        private String introduce;
        private String phase;
        /**
         * The people of this firm. Each PersonalBean carries its own company, case and phase
         * strings rather than taking them from the firm.
         */
        private List<PersonalBean> personal;

        public String getName() {
            return name;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getCaseX() {
            return caseX;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getPhase() {
            return phase;
        }

        public List<PersonalBean> getPersonal() {
            return personal;
        }

        public static class PersonalBean implements Serializable {
            private String name;
            private String position;
            private String company;
            /**
             * The same "case" to caseX mapping as in DataBean, needed again because this is a
             * separate class.
             */
            @SerializedName("case")
            private String caseX;
            private String phase;
            private String imageurl;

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

            public String getImageurl() {
                return imageurl;
            }
        }
    }
}
