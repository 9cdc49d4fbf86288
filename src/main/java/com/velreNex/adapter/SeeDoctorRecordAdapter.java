/*
 * Binds visit records to list rows whose sections appear only when their data is present. newView
 * inflates a row, finds every widget once and stores them in a SeeDoctorViewHolder kept as the
 * row's tag. bindView fills that holder from one SeeDoctorRecord: visit type, date, doctor,
 * diagnosis, trigger causes, first-attack date, lung readings and hospital. It sets each section's
 * visibility, attaches a click listener, and turns up to three comma-separated names from each of
 * three image fields into URLs. Each set of URLs is drawn into its own FlowLayout through a
 * separate GenerateGridImageView.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applibs.widget.FlowLayout;
import com.velreNex.R;
import com.velreNex.dao.service.SeeDoctorRecord;
import com.velreNex.util.AppUtils;
import com.velreNex.util.GenerateGridImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SeeDoctorRecordAdapter extends BaseListAdapter<SeeDoctorRecord, SeeDoctorRecordAdapter.SeeDoctorViewHolder> {
    /**
     * Images are cached in memory and on disk and honour EXIF orientation, with corners rounded to
     * radius 5; an empty URI or a failed load shows the default user photo.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.user_photo_default)
            .showImageOnFail(R.drawable.user_photo_default)
            .displayer(new RoundedBitmapDisplayer(5))
            .considerExifParams(true)
            .build();
    /**
     * One grid helper per picture list, each built with the adapter's context; picture lists 1 to
     * 3 below use the instance with the matching number.
     */
    private GenerateGridImageView gridImageView0;
    private GenerateGridImageView gridImageView1;
    private GenerateGridImageView gridImageView2;
    private GenerateGridImageView gridImageView3;


    public SeeDoctorRecordAdapter(Context context) {
        super(context);
        gridImageView0 = new GenerateGridImageView(context);
        gridImageView1 = new GenerateGridImageView(context);
        gridImageView2 = new GenerateGridImageView(context);
        gridImageView3 = new GenerateGridImageView(context);
    }

    @Override
    protected View newView(final int position, View view, ViewGroup viewGroup) {
        final SeeDoctorViewHolder seeDoctorViewHolder = new SeeDoctorViewHolder();

        View v = inflater.inflate(R.layout.frg_seedoctorrecord_item, null);
        seeDoctorViewHolder.picList1 = (FlowLayout) v.findViewById(R.id.pic_list_gv1);
        seeDoctorViewHolder.picList2 = (FlowLayout) v.findViewById(R.id.pic_list_gv2);
        seeDoctorViewHolder.picList3 = (FlowLayout) v.findViewById(R.id.pic_list_gv3);
        seeDoctorViewHolder.treatmentCountText = (TextView) v.findViewById(R.id.tv_treatmentcounts);
        seeDoctorViewHolder.treatmentDateText = (TextView) v.findViewById(R.id.tv_treatmentdate);
        seeDoctorViewHolder.doctorNameText = (TextView) v.findViewById(R.id.tv_doctorname);

        seeDoctorViewHolder.diagnosisText = (TextView) v.findViewById(R.id.tv_diagnosis);
        seeDoctorViewHolder.inducedCauseText = (TextView) v.findViewById(R.id.tv_inducedcause);
        seeDoctorViewHolder.firstAttackDateText = (TextView) v.findViewById(R.id.tv_firstattackdate);
        seeDoctorViewHolder.fev1Text = (TextView) v.findViewById(R.id.tv_fev1);
        seeDoctorViewHolder.fvcText = (TextView) v.findViewById(R.id.tv_fvc);
        seeDoctorViewHolder.hospitalText = (TextView) v.findViewById(R.id.tv_hospital);
        seeDoctorViewHolder.itemView = v;
        seeDoctorViewHolder.hospitalLayout = (LinearLayout) v.findViewById(R.id.ll_hospital);
        seeDoctorViewHolder.doctorLayout = (LinearLayout) v.findViewById(R.id.ll_doctor);
        seeDoctorViewHolder.resultLayout = (LinearLayout) v.findViewById(R.id.ll_result);
        seeDoctorViewHolder.inducedCauseLayout = (LinearLayout) v.findViewById(R.id.ll_inducedcause);
        seeDoctorViewHolder.firstAttackDateLayout = (LinearLayout) v.findViewById(R.id.ll_firstattackdate);
        seeDoctorViewHolder.fvcLayout = (LinearLayout) v.findViewById(R.id.ll_fvc);

        seeDoctorViewHolder.orderLayout = (LinearLayout) v.findViewById(R.id.ll_order);
        seeDoctorViewHolder.resultImageLayout = (LinearLayout) v.findViewById(R.id.ll_result_iv);
        seeDoctorViewHolder.caseLayout = (LinearLayout) v.findViewById(R.id.ll_case);

        v.setTag(seeDoctorViewHolder);
        return v;
    }

    @Override
    protected void bindView(int position, SeeDoctorRecord entity, SeeDoctorViewHolder holder) {
        final SeeDoctorRecord item = entity;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        item.getFirsttreament();
        // A getFirsttreament() of zero selects "复诊"; any other value selects "首诊".
        holder.treatmentCountText.setText(item.getFirsttreament() == 0 ? "复诊" : "首诊");
        holder.treatmentDateText.setText(item.getTreatmentdate());
        holder.doctorNameText.setText(item.getDoctor());
        if (TextUtils.isEmpty(item.getDoctor())) {
            holder.doctorLayout.setVisibility(View.GONE);
        } else {
            holder.doctorLayout.setVisibility(View.VISIBLE);
        }
        holder.diagnosisText.setText(item.getDiagnosis());
        if (TextUtils.isEmpty(item.getDiagnosis())) {
            holder.resultLayout.setVisibility(View.GONE);
        } else {
            holder.resultLayout.setVisibility(View.VISIBLE);
        }
        // Stored causes are joined by the marker "!spec!", and each one becomes a comma, so
        // "a!spec!b" shows as "a,b"; replaceAll treats the marker as a regex, but it holds no
        // special characters and matches literally.
        holder.inducedCauseText.setText(TextUtils.isEmpty(item.getInducedcause()) ? "" : item.getInducedcause().replaceAll("!spec!", ","));

        if (TextUtils.isEmpty(item.getInducedcause())) {
            holder.inducedCauseLayout.setVisibility(View.GONE);
        } else {
            holder.inducedCauseLayout.setVisibility(View.VISIBLE);
        }
        holder.firstAttackDateText.setText(item.getFirstattackdate());
        if (TextUtils.isEmpty(item.getFirstattackdate())) {
            holder.firstAttackDateLayout.setVisibility(View.GONE);
        } else {
            holder.firstAttackDateLayout.setVisibility(View.VISIBLE);
        }
        // This check overrides the one just above: the first-attack date shows only when
        // getFirsttreament() is non-zero and the date is non-empty.
        if (item.getFirsttreament() == 0 || TextUtils.isEmpty(item.getFirstattackdate())) {
            holder.firstAttackDateLayout.setVisibility(View.GONE);
        } else {
            holder.firstAttackDateLayout.setVisibility(View.VISIBLE);
        }
        // Builds one line and skips any zero reading: FEV1 2.5 with FVC 78.6 gives "FEV1:2.5L
        // FEV1/FVC:78%", the cast dropping the fraction, while FEV1 0 with FVC 78.6 gives "
        // FEV1/FVC:78%" with a leading space; the row hides only when both readings are zero.
        String fevResult = "";
        if (item.getFev1() != 0) {
            fevResult = "FEV1:" + item.getFev1() + "L";
        }
        if (item.getFvc() != 0) {
            fevResult += " FEV1/FVC:" + (int) item.getFvc() + "%";
        }
        holder.fev1Text.setText(fevResult);
        if (TextUtils.isEmpty(fevResult)) {
            holder.fvcLayout.setVisibility(View.GONE);
        } else {
            holder.fvcLayout.setVisibility(View.VISIBLE);
        }

        holder.hospitalText.setText(item.getHospital());
        if (TextUtils.isEmpty(item.getHospital())) {
            holder.hospitalLayout.setVisibility(View.GONE);
        } else {
            holder.hospitalLayout.setVisibility(View.VISIBLE);
        }

        // The listener gets this adapter and the bound record, and it replaces any listener set on
        // this row before.
        holder.itemView.setOnClickListener(new SeeDoctorRecordClickListener(this, item));

        // These three sections follow the same fields that feed picture lists 1, 3 and 2 below, so
        // each section hides whenever its field is empty.
        if (AppUtils.StringUtil.isEmpty(item.getMedicalrecord())) {
            holder.caseLayout.setVisibility(View.GONE);
        } else {
            holder.caseLayout.setVisibility(View.VISIBLE);
        }

        if (AppUtils.StringUtil.isEmpty(item.getCheckresult())) {
            holder.resultImageLayout.setVisibility(View.GONE);
        } else {
            holder.resultImageLayout.setVisibility(View.VISIBLE);
        }

        if (AppUtils.StringUtil.isEmpty(item.getDoctororder())) {
            holder.orderLayout.setVisibility(View.GONE);
        } else {
            holder.orderLayout.setVisibility(View.VISIBLE);
        }

        // Only the first three entries of each list are looked at
        List<String> uploadImages1 = new ArrayList<String>();
        // The loop counts entries examined, not images kept, so empty entries use up the limit:
        // "a,,b,c" splits into four entries, a is kept, the empty one is skipped, b is kept, and
        // the loop stops after three with two URLs. A field made only of commas splits into an
        // empty array, and the length check keeps the do-while from reading its first element.
        if (!AppUtils.StringUtil.isEmpty(item.getMedicalrecord())) {
            String[] array = item.getMedicalrecord().split(",");
            int i = 0, j = 0;
            if (array != null && array.length > 0) {
                do{
                    if (!AppUtils.StringUtil.isEmpty(array[i])) {
                        uploadImages1.add(AppUtils.getImageUrl(array[i]));
                        System.out.println("urls[i]" + array[i]);
                    }
                    i++;
                    j++;
                }while ((i < array.length) && (j < 3));
            }
        }
        // The pixel size comes from a dimension resource, truncated to int, and goes to the list-1
        // helper along with the URLs and the FlowLayout.
        if (uploadImages1.size() > 0) {
            holder.picList1.setVisibility(View.VISIBLE);
            int size = (int) context.getResources().getDimension(R.dimen.seedoctor_imag_size);
            gridImageView1.showImages(holder.picList1, uploadImages1, size);
        } else {
            holder.picList1.setVisibility(View.GONE);
        }

        List<String> uploadImages2 = new ArrayList<String>();
        // Same three-entry scan as above, applied to the doctor-order field for list 2.
        if (!AppUtils.StringUtil.isEmpty(item.getDoctororder())) {
            String[] array = item.getDoctororder().split(",");
            int i = 0, j = 0;
            if (array != null && array.length > 0) {
                do{
                    if (!AppUtils.StringUtil.isEmpty(array[i])) {
                        uploadImages2.add(AppUtils.getImageUrl(array[i]));
                        System.out.println("urls[i]" + array[i]);
                    }
                    i++;
                    j++;
                }while ((i < array.length) && (j < 3));
            }
        }
        if (uploadImages2.size() > 0) {
            holder.picList2.setVisibility(View.VISIBLE);
            int size = (int) context.getResources().getDimension(R.dimen.seedoctor_imag_size);
            gridImageView2.showImages(holder.picList2, uploadImages2, size);
        } else {
            holder.picList2.setVisibility(View.GONE);
        }

        List<String> uploadImages3 = new ArrayList<String>();
        // Same scan again, for the check-result field feeding list 3.
        if (!AppUtils.StringUtil.isEmpty(item.getCheckresult())) {
            String[] array = item.getCheckresult().split(",");
            int i = 0, j = 0;
            if (array != null && array.length > 0) {
                do{
                    if (!AppUtils.StringUtil.isEmpty(array[i])) {
                        uploadImages3.add(AppUtils.getImageUrl(array[i]));
                        System.out.println("urls[i]" + array[i]);
                    }
                    i++;
                    j++;
                }while ((i < array.length) && (j < 3));

            }
        }
        if (uploadImages3.size() > 0) {
            holder.picList3.setVisibility(View.VISIBLE);
            int size = (int) context.getResources().getDimension(R.dimen.seedoctor_imag_size);
            gridImageView3.showImages(holder.picList3, uploadImages3, size);
        } else {
            holder.picList3.setVisibility(View.GONE);
        }


    }

    /**
     * Widgets found once in newView; itemView is the inflated row itself and receives the click
     * listener.
     */
    class SeeDoctorViewHolder {
        FlowLayout picList1;
        FlowLayout picList2;
        FlowLayout picList3;
        TextView treatmentCountText;
        TextView treatmentDateText;
        TextView doctorNameText;
        TextView diagnosisText;
        TextView inducedCauseText;
        TextView firstAttackDateText;
        TextView fev1Text;
        TextView fvcText;
        TextView hospitalText;
        View itemView;
        LinearLayout hospitalLayout;
        LinearLayout doctorLayout;
        LinearLayout resultLayout;
        LinearLayout inducedCauseLayout;
        LinearLayout firstAttackDateLayout;
        LinearLayout fvcLayout;
        LinearLayout orderLayout;
        LinearLayout resultImageLayout;
        LinearLayout caseLayout;
    }

    class EmptyHolderA {
    }

    class EmptyHolderB {
    }
}
