/*
 * Holds four strings, order, fee, resultID and result, that can travel through a Parcel between
 * Android components. writeToParcel writes them in that order, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package cn.selnevik.m.respEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class BankBindEntity implements Parcelable {
    private String order;
    private String fee;
    private String resultID;
    private String result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order);
        dest.writeString(this.fee);
        dest.writeString(this.resultID);
        dest.writeString(this.result);
    }

    public BankBindEntity() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; a new field has to be added at the same
     * spot in both methods.
     */
    protected BankBindEntity(Parcel in) {
        this.order = in.readString();
        this.fee = in.readString();
        this.resultID = in.readString();
        this.result = in.readString();
    }

    public static final Parcelable.Creator<BankBindEntity> CREATOR = new Parcelable.Creator<BankBindEntity>() {
        @Override
        public BankBindEntity createFromParcel(Parcel source) {
            return new BankBindEntity(source);
        }

        @Override
        public BankBindEntity[] newArray(int size) {
            return new BankBindEntity[size];
        }
    };
}
