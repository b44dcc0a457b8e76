/*
 * Carries a view's type, translation and scale through a Parcel. CREATOR rebuilds an instance with
 * the Parcel constructor, which reads an int and then four floats in the order writeToParcel
 * writes them.
 */
package com.norterix.amo.ui.view;

import android.os.Parcel;
import android.os.Parcelable;

public class EasyTransitionOptions$ViewAttrs implements Parcelable {
    /**
     * Parcel reads this public static field by its name, CREATOR.
     */
    public static final Parcelable.Creator<EasyTransitionOptions$ViewAttrs> CREATOR = new Parcelable.Creator<EasyTransitionOptions$ViewAttrs>() {
        @Override // android.os.Parcelable.Creator
        public EasyTransitionOptions$ViewAttrs createFromParcel(Parcel parcel) {
            return new EasyTransitionOptions$ViewAttrs(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public EasyTransitionOptions$ViewAttrs[] newArray(int i) {
            return new EasyTransitionOptions$ViewAttrs[i];
        }
    };
    public int type;
    public float translationX;
    public float translationY;
    public float scaleX;
    public float scaleY;

    /**
     * Must read in exactly the order writeToParcel writes; swapping two lines would shift values
     * between fields.
     */
    protected EasyTransitionOptions$ViewAttrs(Parcel parcel) {
        this.type = parcel.readInt();
        this.translationX = parcel.readFloat();
        this.translationY = parcel.readFloat();
        this.scaleX = parcel.readFloat();
        this.scaleY = parcel.readFloat();
    }

    /**
     * There are no file descriptors to report.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are not consulted.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeFloat(this.translationX);
        parcel.writeFloat(this.translationY);
        parcel.writeFloat(this.scaleX);
        parcel.writeFloat(this.scaleY);
    }
}
