/*
 * Holds a resource id, a title, instruction text, an optional image Uri and an extra string, and
 * can be passed through a Parcel. writeToParcel writes the id, title, instruction and Uri string
 * in that order. The Parcel constructor reads them back in the same order, so the two must change
 * together. extra is not written, so it is null on the rebuilt copy.
 */
package com.app.ui_custom;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CommercialCollection implements Parcelable {

    private int resourceId = -1;
    private String title;
    private String instuction;
    private Uri imageUri;
    private String extra;


    public CommercialCollection(int resourceId, String title, String instuction) {
        this.resourceId = resourceId;
        this.title = title;
        this.instuction = instuction;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInstuction() {
        return instuction;
    }

    public void setInstuction(String instuction) {
        this.instuction = instuction;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    public CommercialCollection(Parcel in) {
        // Reads must follow the write order in writeToParcel exactly; any shift would, for
        // example, put the title into instuction.
        resourceId = in.readInt();
        title = in.readString();
        instuction = in.readString();
        // A missing image was written as "", so it comes back as an empty Uri rather than null.
        imageUri = Uri.parse(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(resourceId);
        // Null strings are written as "" through val, so a null title or instruction comes back as
        // an empty string, not null.
        dest.writeString(val(title));
        dest.writeString(val(instuction));
        // The whole Uri is written, scheme and authority included.
        dest.writeString(imageUri==null?"":imageUri.toString());
    }

    private String val(String str) {
        return str == null ? "" : str;
    }

    public static final Creator<CommercialCollection> CREATOR = new Creator<CommercialCollection>() {
        @Override
        public CommercialCollection createFromParcel(Parcel in) {
            return new CommercialCollection(in);
        }

        @Override
        public CommercialCollection[] newArray(int size) {
            return new CommercialCollection[size];
        }
    };
}
