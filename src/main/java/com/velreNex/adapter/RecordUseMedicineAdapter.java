/*
 * Lists medicines to take, each with a time, a formatted name and a button showing whether the
 * medicine was taken. bindView sets the button from takenCount and attaches a
 * RecordUseMedicineClickListener that holds this adapter and the item. sendUseRequest, visible
 * within the package, builds and sends a MedicineUseRequest whose callback gets the same adapter
 * and item.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.applibs.text.SpannableTextBuilder;
import com.velreNex.R;
import com.velreNex.mode.MedicineUsageItem;
import com.velreNex.request.MedicineUseRequest;

public class RecordUseMedicineAdapter extends BaseListAdapter<MedicineUsageItem, RecordUseMedicineAdapter.ViewHolder> {

	/** 服药的接口 */
	private MedicineUseRequest medicineRequest;
	/**构造函数
	 * @param context
	 */
	public RecordUseMedicineAdapter(Context context) {
		super(context);
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh = new ViewHolder();
		final View v = inflater.inflate(R.layout.frg_record_use_medicine_item, null);
		vh.picView = (ImageView) v.findViewById(R.id.pic_iv);
		vh.fuyaoButton = (Button) v.findViewById(R.id.fuyao_btn);
		vh.contentView = (TextView) v.findViewById(R.id.content_tv);
		vh.timeView = (TextView) v.findViewById(R.id.time_tv);
		v.setTag(vh);

		return v;
	}

	@Override
	protected void bindView(int position, MedicineUsageItem item, ViewHolder vh) {
		// A takenCount above 0 counts as taken: the button reads 已服药 and is disabled. Zero or
		// below reads 未服药 and stays enabled. Both states are set, so a view bound to a taken item
		// does not stay disabled when bound to an untaken one.
		boolean isTaken = isMedicineTaken(item);
		vh.fuyaoButton.setText(isTaken ? "已服药" : "未服药");
		if (isTaken) {
			vh.fuyaoButton.setEnabled(false);
		} else {
			vh.fuyaoButton.setEnabled(true);
		}
		
		CharSequence formattedName =  formatHighlighted(item.medicineName);
		vh.contentView.setText(formattedName);
		
		vh.timeView.setText(item.time);
		// A new listener is attached on every bind, so a click acts on the item currently shown in
		// that row.
		vh.fuyaoButton.setOnClickListener(new RecordUseMedicineClickListener(this, item));
	}
	
	/**格式化词
	 * @param txt
	 * @return
	 */
	private CharSequence formatHighlighted(String txt) {
		// The name goes to SpannableTextBuilder with {} as delimiters, common_orange as the
		// highlight color and common_light_black_color as the normal color; both colors are read
		// from resources on each call.
		CharSequence formattedName =  SpannableTextBuilder.of((CharSequence) txt).delimiters("{}")
				.highlightColor(context.getResources().getColor(R.color.common_orange)).normalColor(
						context.getResources().getColor(R.color.common_light_black_color)).build();
		return formattedName;
	}

	/**是否服过药
	 * @param item
	 * @return
	 */
	private boolean isMedicineTaken(MedicineUsageItem item) {
		boolean isTaken = item.takenCount > 0;
		
		return isTaken;
	}
	
	/**发出服药请求
	 * @param item 服药的项
	 */
	void sendUseRequest(final MedicineUsageItem item) {
		// Each send replaces medicineRequest, so only the latest request is held. The callback
		// receives the item the request was sent for, identified by its record and medicine ids.
		medicineRequest = new MedicineUseRequest(context, new RecordUseMedicineCallback(this, item),
				item.record.getId(), item.medicine.getId());
		medicineRequest.send();
	}
	
	class ViewHolder {
		ImageView picView;
		Button fuyaoButton;
		TextView contentView;
		TextView timeView;
	}
}
