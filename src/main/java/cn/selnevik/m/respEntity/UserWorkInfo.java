/*
 * The user's employer details as strings: the record id, industry, job title, company region,
 * phone, street address and company name, each read through a getter.
 */
package cn.selnevik.m.respEntity;

/**
 * Data of auth/custInfo/workInfo.
 */
public class UserWorkInfo {
    private String id;
    private String industry;
    private String jobTitle;
    private String companyPlace;
    private String companyTel;
    /**
     * companyPlace and companyAddress are separate fields, and nothing here combines them.
     */
    private String companyAddress;
    private String companyName;

    public String getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getCompanyPlace() {
        return companyPlace;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }
}
