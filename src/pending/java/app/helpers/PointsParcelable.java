/*
 * Parcelable holding an array of PointF and an int type. writeToParcel frames them with a header,
 * putting the points under field id 2 and the type under id 3, and CREATOR rebuilds instances.
 */
package app.helpers;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;
import parcelio.ParcelWriter;

public final class PointsParcelable extends BaseParcelable {
    public final PointF[] points;
    public final int type;

    public static final Parcelable.Creator<PointsParcelable> CREATOR = new PointsParcelableCreator();

    public PointsParcelable(PointF[] points, int type) {
        // The array is stored by reference, so later changes to the caller's array appear in what
        // gets written.
        this.points = points;
        this.type = type;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeTypedArray(parcel, 2, this.points, i);
        ParcelWriter.writeInt(parcel, 3, this.type);
        ParcelWriter.finishHeader(parcel, header);
    }
}
