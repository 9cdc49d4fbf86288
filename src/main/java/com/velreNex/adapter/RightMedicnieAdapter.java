/*
 * Lists medicine articles with an image, title, subtitle, date and read count. bindView fills the
 * text views, attaches a RightMedicineClickListener to the whole row, and loads the image through
 * the shared Universal Image Loader instance using displayOptions.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.service.RightMedicine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RightMedicnieAdapter extends BaseListAdapter<RightMedicine, RightMedicnieAdapter.ViewHolder> {

	/**
	 * Images are cached in memory and on disk and rotated according to their EXIF data.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.considerExifParams(true)
			.showImageForEmptyUri(R.drawable.circle_default) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.circle_default) // 设置图片加载或解码过程中发生错误显示的图片
			.build();
	class EmptyHolderB {
	}

	class EmptyHolderC {
	}

	public RightMedicnieAdapter(Context context) {
		super(context);
	}

	class ViewHolder {
		ImageView picView;
		TextView titleView;
		TextView contentView;
		TextView readCountView;
		TextView dateView;
		View itemView;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh = new ViewHolder();
		final View v = inflater.inflate(R.layout.frg_main_carticle_item, null);
		vh.picView = (ImageView) v.findViewById(R.id.pic_iv);
		vh.titleView = (TextView) v.findViewById(R.id.title_tv);
		vh.contentView = (TextView) v.findViewById(R.id.content_tv);
		vh.dateView = (TextView) v.findViewById(R.id.datetime_tv);
		vh.readCountView = (TextView) v.findViewById(R.id.readcount_tv);
		vh.itemView = v;
		v.setTag(vh);

		return v;
	}

	@Override
	protected void bindView(int position, RightMedicine rightMedicine, ViewHolder vh) {
		vh.titleView.setText(rightMedicine.getMedecineTitle());
		vh.contentView.setText(rightMedicine.getMedecinesubTitle());
		vh.dateView.setText(rightMedicine.getMedecinedate());
		// The read count is followed by 阅读, so 12 shows as 12阅读.
		vh.readCountView.setText(rightMedicine.getReadCount() + "阅读" );

		// The row's listener is replaced on every bind, so a click acts on the article now shown.
		vh.itemView.setOnClickListener(new RightMedicineClickListener(this, rightMedicine));
		// ImageLoader must be initialized with a configuration before this call; the loaded image
		// replaces whatever the reused image view showed.
		ImageLoader.getInstance().displayImage(rightMedicine.getMedecineImageUrl(), vh.picView,
				displayOptions);
	}
}
