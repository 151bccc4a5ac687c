/*
 * Describes one product with prices, status, pictures, detail text and timestamps, as a bean with
 * one getter and setter per field. The three prices are primitive doubles and default to 0.0,
 * while status and version are Integer objects and can be null. loopPics is a single string and
 * loopPicsList is a list; they are separate fields, and setting one never updates the other. Times
 * are kept as strings with no parsing.
 */
package cn.selnevik.m.respEntity;

import java.util.List;

public class ProData {
    private Long id;
    private String name;
    /**
     * A binary double, so decimal amounts such as 0.1 are stored inexactly and summing many prices
     * can drift.
     */
    private double price;
    private double priceBef;//原价
    private double priceRec;//积分价
    /**
     * Unlike the price fields, this can be null; unboxing a null Integer from getStatus into an
     * int throws NullPointerException.
     */
    private Integer status;
    private String loanTerm;
    private String bigPic;
    private String loopPics;
    private String detail;
    private String crtTime;
    private String updTime;
    private String weight;
    private Integer version;
    private String detailImg;   //详情
    /**
     * The list reference is stored and returned as given, with no copy.
     */
    private List<String> loopPicsList;//将loopPics集合


    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    @Override
    public String toString() {
        // Prints every field except detailImg, so that field does not appear in the output.
        return "ProData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", priceBef=" + priceBef +
                ", priceRec=" + priceRec +
                ", status=" + status +
                ", loanTerm='" + loanTerm + '\'' +
                ", bigPic='" + bigPic + '\'' +
                ", loopPics='" + loopPics + '\'' +
                ", detail='" + detail + '\'' +
                ", crtTime='" + crtTime + '\'' +
                ", updTime='" + updTime + '\'' +
                ", weight='" + weight + '\'' +
                ", version=" + version +
                ", loopPicsList=" + loopPicsList +
                '}';
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPriceBef() {
        return priceBef;
    }

    public void setPriceBef(double priceBef) {
        this.priceBef = priceBef;
    }

    public double getPriceRec() {
        return priceRec;
    }

    public void setPriceRec(double priceRec) {
        this.priceRec = priceRec;
    }

    /**
     * May return null when no status was set.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getLoopPics() {
        return loopPics;
    }

    public void setLoopPics(String loopPics) {
        this.loopPics = loopPics;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getUpdTime() {
        return updTime;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public List<String> getLoopPicsList() {
        return loopPicsList;
    }

    public void setLoopPicsList(List<String> loopPicsList) {
        this.loopPicsList = loopPicsList;
    }
}
