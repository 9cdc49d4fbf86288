/*
 * Parcelable creator for CircleDoctorsAdapter.DoctorAdapterBean. It rebuilds one bean from a
 * Parcel through the bean's Parcel constructor and allocates typed arrays of the requested size.
 */
package com.velreNex.adapter;

import android.os.Parcel;
import android.os.Parcelable;

final class DoctorAdapterBeanCreator implements Parcelable.Creator {

   public CircleDoctorsAdapter.DoctorAdapterBean createFromParcel(Parcel in) {
      return new CircleDoctorsAdapter.DoctorAdapterBean(in);
   }

   public CircleDoctorsAdapter.DoctorAdapterBean[] newArray(int size) {
      return new CircleDoctorsAdapter.DoctorAdapterBean[size];
   }
}
