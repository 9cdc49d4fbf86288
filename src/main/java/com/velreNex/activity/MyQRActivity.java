/*
 * Shows the user's QR card. The name and avatar URL come from the intent extras "name" and "url",
 * the placeholder avatar depends on the stored "sex" preference, and the QR image encodes the
 * current user id. initViews does all the work: it loads the avatar into two circular views
 * through Universal Image Loader and renders the code with ZXing through encodeQRCode. Header
 * clicks go to QRHeaderListener.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.HeaderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Hashtable;

/**
 * 文件名: MyQRActivity.java 类描述: 我的二维码界面
 */
public class MyQRActivity extends BaseActivity {
	
	private CircleImageView bitmapView;
	private HeaderView headerView;
	private ImageButton aboutUsButton;
	private TextView phoneNumView;
	private TextView nameView;
	private CircleImageView nameImageView;
	private DisplayImageOptions displayOptions;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myqrcode;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		aboutUsButton = (ImageButton) findViewById(R.id.about_us_bt);
		phoneNumView = (TextView) findViewById(R.id.phone_num_tv);
		Intent intent = this.getIntent();
		String name = intent.getStringExtra("name");
		String url = intent.getStringExtra("url");
		// Defaults to "男" when nothing is stored, so only an explicit "女" selects the women's
		// placeholder.
		String sex = SharedPrefsHelper.getInstance(this).getString("sex", "男");
		nameView      = (TextView) findViewById(R.id.tv_name);
		bitmapView = (CircleImageView) findViewById(R.id.iv_bitmap);
		nameImageView = (CircleImageView) findViewById(R.id.iv_name);
		nameView.setText(name);
		if(sex.equals("女")){
			// Both option sets cache in memory and on disk and round the corners with radius 5.
			// They differ only in the drawable shown for an empty URL or a failed load.
			displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.user_photo_default_women)
			.showImageOnFail(R.drawable.user_photo_default_women)
			.displayer(new RoundedBitmapDisplayer(5))
			.build();
		}else{
			displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.user_photo_default_man)
			.showImageOnFail(R.drawable.user_photo_default_man)
			.displayer(new RoundedBitmapDisplayer(5))
			.build();
		}
		// The same URL and options drive both the name avatar and the larger picture view.
		ImageLoader.getInstance().displayImage(url,nameImageView, displayOptions);		
		ImageLoader.getInstance().displayImage(url,bitmapView, displayOptions);
		// A WriterException from encoding is only printed, and img_only is left without a bitmap.
		try {
			Bitmap bitmap = encodeQRCode(UserSession.getUserId(),BarcodeFormat.QR_CODE);
			((ImageView)findViewById(R.id.img_only)).setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new QRHeaderListener(this));
	}

	/**
	 * Encodes content in the given format at a requested 400x400 and turns the BitMatrix into an
	 * ARGB_8888 bitmap. Set modules become opaque black 0xff000000; unset ones stay 0, which is
	 * fully transparent, so the view's background shows through. Pixels are stored row by row, so
	 * module (x, y) lands at index y*width+x: (3, 2) in a 400-wide matrix is index 803.
	 */
	public Bitmap encodeQRCode(String content,BarcodeFormat format) throws WriterException {		
		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		Hashtable hints = new Hashtable();
		// The UTF-8 character set hint makes non-ASCII content be encoded as UTF-8 bytes.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix bitMatrix = multiFormatWriter.encode(content, format,
				400, 400,hints);
		// The size is taken from the returned matrix rather than assumed to be 400x400.
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (bitMatrix.get(x, y)) {
					pixels[y * width + x] = 0xff000000;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
