/*
 * Feeds an expandable list with groups of doctors: each DoctorAdapterBean in groups is one header
 * row showing its groupName, and its doctors list supplies that header's child rows. Group and
 * child views are inflated when no recycled view is passed in, and later calls reuse them through
 * holder objects kept as view tags. Child rows show nickname, department, a check mark when the
 * doctor's isChecked flag is set, and an avatar loaded through the shared ImageLoader with a
 * placeholder chosen by the doctor's sex. DoctorAdapterBean is Parcelable, so a group, its doctors
 * and its checked flag can travel in a Parcel.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.Doctor;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CircleDoctorsAdapter extends BaseExpandableListAdapter {
    /**
     * Starts as an empty list, so the adapter reports zero groups until setGroups supplies data.
     */
    private List<DoctorAdapterBean> groups = new ArrayList<DoctorAdapterBean>();
    private LayoutInflater inflater;
    private Context context;
    private DisplayImageOptions   imageOptions;

    public List<DoctorAdapterBean> getGroups() {
        return groups;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list are
     * seen here; this method does not notify the list's observers itself.
     */
    public void setGroups(List<DoctorAdapterBean> groups) {
        this.groups = groups;

    }

    public CircleDoctorsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Default options: memory and disk caching, EXIF orientation honoured, corners rounded
        // with radius 5, and the man-doctor placeholder for empty or failed URIs. getChildView
        // replaces this field each time it binds a doctor.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageForEmptyUri(R.drawable.user_photo_default_man_doctor)
                .displayer(new RoundedBitmapDisplayer(5))
                .showImageOnFail(R.drawable.user_photo_default_man_doctor)
                .build();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects every group's doctors list to be non-null; beans built with the public
        // constructor start with an empty list.
        return groups.get(groupPosition).doctors.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).doctors.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so rows are not tracked by id
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in every group, so they identify a child only together with
        // its group position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder;
        // A null convertView means a fresh row: inflate it, look up its views once and keep them
        // in a holder tag; a recycled row skips the lookups.
        if(convertView == null)
        {
            groupViewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.frg_circle_doctor_group_item, null);
            groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.group_tv);
            groupViewHolder.arrowView = (ImageView)convertView.findViewById(R.id.pic_iv);
            convertView.setTag(groupViewHolder);
        }else
        {
            groupViewHolder = (GroupViewHolder)convertView.getTag();
        }

        DoctorAdapterBean bean = groups.get(groupPosition);
        groupViewHolder.titleView.setText(bean.groupName);

        // The arrow follows the expansion state passed in by the list: the top arrow when open,
        // the down arrow when closed.
        if(isExpanded)
        {
            groupViewHolder.arrowView.setImageResource(R.drawable.arrow_right_top);
        }else
        {
            groupViewHolder.arrowView.setImageResource(R.drawable.arrow_right_down);

        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder;
        if(convertView== null)
        {
            childViewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.frg_circle_doctor_child_item, null);
            childViewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.pic_iv);
            childViewHolder.nicknameView = (TextView)convertView.findViewById(R.id.nickname_tv);
            childViewHolder.positionView = (TextView)convertView.findViewById(R.id.positional_tv);
            childViewHolder.checkedView = (ImageView)convertView.findViewById(R.id.isChecked_iv);
            convertView.setTag(childViewHolder);
        }else
        {
            childViewHolder = (ChildViewHolder)convertView.getTag();
        }

        Doctor doctor = groups.get(groupPosition).doctors.get(childPosition);
        // A null doctor entry skips all binding for this row.
        if(doctor != null){
            childViewHolder.nicknameView.setText(doctor.getNickname());

            childViewHolder.positionView.setText(doctor.getDepartment());

            // GONE rather than INVISIBLE, so an unchecked row gives up the check mark's space.
            if(doctor.isChecked){
                childViewHolder.checkedView.setVisibility(View.VISIBLE);
            }else{
                childViewHolder.checkedView.setVisibility(View.GONE);
            }

            // The sex value compared here selects the women-doctor placeholder; any other value,
            // null included, gets the man-doctor one. Calling equals on the literal keeps a null
            // sex from throwing.
            if("女".equals(doctor.getSex())){
                imageOptions = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .showImageForEmptyUri(R.drawable.user_photo_default_women_doctor)
                        .considerExifParams(true)
                        .displayer(new RoundedBitmapDisplayer(5))
                        .showImageOnFail(R.drawable.user_photo_default_women_doctor)
                        .build();
            }else{
                imageOptions = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .showImageForEmptyUri(R.drawable.user_photo_default_man_doctor)
                        .considerExifParams(true)
                        .displayer(new RoundedBitmapDisplayer(5))
                        .showImageOnFail(R.drawable.user_photo_default_man_doctor)
                        .build();
            }
            // With the options chosen above, an empty URI or a failed load shows the matching
            // placeholder in the avatar view.
            ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(doctor.getUserPhoto()), childViewHolder.avatarView, imageOptions);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Parcelable group model: groupName labels the header, doctors fills the child rows, and
     * checked is carried along when parceled.
     */
    static public class DoctorAdapterBean implements Parcelable
    {
        public DoctorAdapterBean()
        {}


        /**
         * Reads fields in the exact order writeToParcel writes them: name, typed doctor list, then
         * checked as one byte; changing one side without the other corrupts unparceling.
         */
        protected DoctorAdapterBean(Parcel in) {
            groupName = in.readString();
            doctors = in.createTypedArrayList(Doctor.CREATOR);
            checked = in.readByte() != 0;
        }

        public static final Creator<DoctorAdapterBean> CREATOR = new DoctorAdapterBeanCreator();


        public String groupName;
        public boolean checked;
        public ArrayList<Doctor> doctors = new ArrayList<Doctor>();


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupName);
            dest.writeTypedList(doctors);
            // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            dest.writeByte((byte) (checked ? 1 : 0));
        }
    }

    /**
     * Caches the header's title and arrow views so a recycled group row binds without lookups.
     */
    class GroupViewHolder
    {
        TextView titleView;
        ImageView arrowView;



    }

    class ChildViewHolder
    {
        CircleImageView avatarView;
        TextView nicknameView;
        TextView positionView;
        ImageView checkedView;
    }

}
