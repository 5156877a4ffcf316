package com.welletro.haute.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A toast contains an action. Stored as JSON: getters that newer platforms add to Parcelable are
 * written too, and skipped when read back.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ToastAction implements Parcelable {
    /** Ask the user to rate the app. */
    public static final int TYPE_RATING = 0;

    /** A new version is available. */
    public static final int TYPE_NEW_VERSION = 1;

    /**
     * Either TYPE_RATING or TYPE_NEW_VERSION; ToastView acts on no other value.
     */
    public int type;
    public String message;
    public String okText;
    public String dismissText;
    /**
     * Written and read with the others, but ToastView uses the package name in its place.
     */
    public String okAction;


    /**
     * Creates a new ToastAction
     */
    public ToastAction() {
    }

    public ToastAction(Parcel parcel){
        readFromParcel(parcel);
    }

    /**
     * No file descriptors are written, so no flags are returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match readFromParcel exactly, field for field, or values will be
     * read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(message);
        dest.writeString(okText);
        dest.writeString(dismissText);
        dest.writeString(okAction);
    }

    private void readFromParcel(Parcel in){
        type = in.readInt();
        message = in.readString();
        okText = in.readString();
        dismissText = in.readString();
        okAction = in.readString();
    }

    /**
     * Lets the platform rebuild a ToastAction from a Parcel through the Parcel constructor.
     */
    public static final Creator<ToastAction> CREATOR = new Creator<ToastAction>() {
        @Override
        public ToastAction createFromParcel(Parcel source) {
            return new ToastAction(source);
        }

        @Override
        public ToastAction[] newArray(int size) {
            return new ToastAction[size];
        }
    };
}
