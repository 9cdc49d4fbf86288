/*
 * Supplies the preview pager with one ImageView per entry in the activity's photoPaths, loading
 * each through ImageLoader with the activity's display options. Pages are added to and removed
 * from the container directly. getItemPosition returns POSITION_NONE, so every page is rebuilt on
 * notifyDataSetChanged, which is how deletions become visible.
 */
package com.velreNex.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.nostra13.universalimageloader.core.ImageLoader;

class PublishPhotoPagerAdapter extends PagerAdapter {
	final CirclePublishPhotoActivity activity;
	
	PublishPhotoPagerAdapter(CirclePublishPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position,
			Object object) {
		super.setPrimaryItem(container, position, object);
    }
	
	public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



    public int getCount() {
        return activity.photoPaths.size();
    }
    
    @Override
	public Object instantiateItem(ViewGroup container, int pos) {
		ImageView img = (ImageView) View.inflate(FeeDoctorApplication.getContext(), R.layout.layout_circle_publish_photo, null);
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		String path = activity.photoPaths.get(pos);
		String url = "";
		// 已上传的图片走服务器地址，否则为本地文件
		if (path.startsWith("upload")) {
			url = com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/julu/" + path;
		} else {
			url = "file:///" + activity.photoPaths.get(pos);
		}
		ImageLoader.getInstance().displayImage(url, img, activity.displayOptions);
		container.addView(img);
		return img;
	}

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
    
    @Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
