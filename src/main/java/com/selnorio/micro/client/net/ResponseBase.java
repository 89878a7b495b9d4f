/*
 * Carries a server message and a numeric code that can travel through a Parcel or through Java
 * serialization.
 */
package com.selnorio.micro.client.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ResponseBase implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * msg which get from server
     */
    public String msg;

    public int code;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as msg then code, and the Parcel constructor must read them in that
        // same order.
        dest.writeString(this.msg);
        dest.writeInt(this.code);
    }

    public ResponseBase() {
    }

    protected ResponseBase(Parcel in) {
        this.msg = in.readString();
        this.code = in.readInt();
    }

    /**
     * Rebuilds plain ResponseBase instances from a Parcel through the protected constructor.
     */
    public static final Creator<ResponseBase> CREATOR = new Creator<ResponseBase>() {
        @Override
        public ResponseBase createFromParcel(Parcel source) {
            return new ResponseBase(source);
        }

        @Override
        public ResponseBase[] newArray(int size) {
            return new ResponseBase[size];
        }
    };
}
