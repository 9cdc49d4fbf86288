// Stand-in for the in-house applibs library: shows the picture at extra "path" with the square
// that will be kept; "确定" saves that centre square (at most 480 px) as a JPEG and returns its
// file in extra "path" with RESULT_OK, "取消" returns RESULT_CANCELED.
package com.applibs.widget.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

public class CropImageActivity extends Activity implements View.OnClickListener {
	private static final int MAX_SIZE = 480;
	private Bitmap cropped;
	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		LinearLayout bar = new LinearLayout(this);
		okButton = new Button(this);
		okButton.setText("确定");
		okButton.setOnClickListener(this);
		Button cancelButton = new Button(this);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		bar.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		bar.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		root.addView(bar);
		setContentView(root);

		cropped = cropSquare(getIntent().getStringExtra("path"));
		if (cropped == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		image.setImageBitmap(cropped);
	}

	/** Decodes the file scaled down near MAX_SIZE and cuts out the centre square. */
	private static Bitmap cropSquare(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.min(options.outWidth, options.outHeight);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		while (side / (options.inSampleSize * 2) >= MAX_SIZE) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
		return side > MAX_SIZE ? Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true) : square;
	}

	@Override
	public void onClick(View v) {
		if (v != okButton) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream stream = new FileOutputStream(out);
			try {
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			} finally {
				stream.close();
			}
			setResult(RESULT_OK, new Intent().putExtra("path", out.getAbsolutePath()));
		} catch (Exception e) {
			e.printStackTrace();
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
