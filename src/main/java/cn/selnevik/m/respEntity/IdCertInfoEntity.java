/*
 * Holds the fields read from an identity card record, plus the face photo and a status, as a plain
 * bean with one setter and one getter per field. Every field except status is a String, so dates,
 * the card number and image references are stored exactly as given, without parsing or validation.
 * Nothing links the setters to each other, so callers may fill any subset and leave the rest null.
 */
package cn.selnevik.m.respEntity;

public class IdCertInfoEntity {
    private String id;
    private String userId;
    private String name;
    /**
     * Kept as free text; the class does not parse it, so comparing or formatting birthdays needs
     * parsing by the caller.
     */
    private String birthday;
    private String cardNo;
    private String nation;
    private String gender;
    private String address;
    private String agency;
    /**
     * Both validity bounds are separate strings, and nothing here checks that the begin date comes
     * before the end date.
     */
    private String validDateBegin;
    private String validDateEnd;
    private String frontImg;
    private String backImg;
    /**
     * A primitive int, so an instance that never had setStatus called reports 0 rather than null.
     */
    private int status;
    private String addtime;
    private String facePhoto; //人脸

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setValidDateBegin(String validDateBegin) {
        this.validDateBegin = validDateBegin;
    }

    public void setValidDateEnd(String validDateEnd) {
        this.validDateEnd = validDateEnd;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setFacePhoto(String facePhoto) {
        this.facePhoto = facePhoto;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getNation() {
        return nation;
    }

    public String getGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }

    public String getAgency() {
        return agency;
    }

    public String getValidDateBegin() {
        return validDateBegin;
    }

    public String getValidDateEnd() {
        return validDateEnd;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public String getBackImg() {
        return backImg;
    }

    /**
     * Returns 0 when no status was set, which callers cannot tell apart from an explicit 0.
     */
    public int getStatus() {
        return status;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getFacePhoto() {
        return facePhoto;
    }

    @Override
    public String toString() {
        // Lists all sixteen fields in declaration order; unset strings appear as 'null' in quotes,
        // while status prints as a bare number.
        return "IdCertInfoEntity{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", nation='" + nation + '\'' +
                ", gender='" + gender + '\'' +
                ", address='" + address + '\'' +
                ", agency='" + agency + '\'' +
                ", validDateBegin='" + validDateBegin + '\'' +
                ", validDateEnd='" + validDateEnd + '\'' +
                ", frontImg='" + frontImg + '\'' +
                ", backImg='" + backImg + '\'' +
                ", status=" + status +
                ", addtime='" + addtime + '\'' +
                ", facePhoto='" + facePhoto + '\'' +
                '}';
    }
}
