/*
 * The user's saved residence: province, city, district and street strings, how long they have
 * lived there, and the marriage status, all read through getters.
 */
package cn.selnevik.m.respEntity;

/**
 * Data of auth/custInfo/placeInfo; marriageStatus 1..4.
 */
public class UserAddressInfo {
    private String id;
    private String province;
    private String city;
    private String district;
    private String street;
    private String residenceTimeValue;
    /**
     * A primitive int, so a missing value reads as 0, which is outside the 1..4 range.
     */
    private int marriageStatus;

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getResidenceTimeValue() {
        return residenceTimeValue;
    }

    public int getMarriageStatus() {
        return marriageStatus;
    }
}
