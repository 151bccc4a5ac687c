/*
 * Describes a person for HpListAdapter through DataBean: name, position, company, field and
 * picture address, each a string read by a getter. The outer class has no members of its own.
 */
package cn.selnevik.m;

/**
 * People shown by HpListAdapter.
 */
public class HpModel {

    public static class DataBean {
        private String name;
        private String position;
        private String company;
        private String field;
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

        public String getField() {
            return field;
        }

        public String getImageurl() {
            return imageurl;
        }
    }
}
