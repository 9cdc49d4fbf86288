/*
 * Lets the user pick pictures from a grid that is filled by a loader started once the activity
 * exists, with folders listed in a popup created on request. Picks go straight into the host
 * activity's selectedList, which the grid adapter is also given, so there is only one list. In
 * single mode a pick ends the activity at once, and so does a successful camera shot; in both
 * cases the list is returned as the select_result extra. Multi mode toggles picks up to the limit.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velreNex.R;
import com.velreNex.activity.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.adapter.FolderAdapter;
import me.nereo.multi_image_selector.adapter.ImageGridAdapter;
import me.nereo.multi_image_selector.bean.Folder;
import me.nereo.multi_image_selector.bean.Image;

/**
 * 图片选择: grid of the media store's pictures, by folder. Arguments "show_camera",
 * "max_select_count" and "select_count_mode" (0 single, 1 multi); the chosen paths are the host's
 * selectedList.
 */
public class MultiImageSelectorFragment extends Fragment {

	/**
	 * Lets onActivityResult tell the camera's answer apart from other results.
	 */
	private static final int REQUEST_CAMERA = 100;

	boolean showCamera;
	private int maxCount;
	private int mode;
	ArrayList<String> selectedImages;
	ArrayList<Folder> folders = new ArrayList<Folder>();
	boolean imagesLoaded;
	/**
	 * File the camera was asked to write to; its path is only added after a RESULT_OK answer to
	 * that request.
	 */
	private File cameraFile;

	ImageGridAdapter imageAdapter;
	FolderAdapter folderAdapter;
	ListPopupWindow folderPopup;
	GridView gridView;
	TextView dateText;
	TextView folderNameText;
	private View footer;
	int screenWidth;
	int screenHeight;
	/**
	 * Created along with the fragment, so it already exists when onActivityCreated passes it to
	 * the loader manager.
	 */
	ImageLoaderCallbacks loaderCallbacks = new ImageLoaderCallbacks(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MultiImageSelectorActivity. The field refers to the host's own list,
		// so every add or remove here also changes the host's list.
		selectedImages = ((MultiImageSelectorActivity) activity).selectedList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must be present. Missing keys default to showing the camera, at most 9
		// pictures and multi mode.
		Bundle args = getArguments();
		showCamera = args.getBoolean("show_camera", true);
		maxCount = args.getInt("max_select_count", 9);
		mode = args.getInt("select_count_mode", 1);
		imageAdapter = new ImageGridAdapter(getActivity(), showCamera);
		imageAdapter.setImages(selectedImages);
		folderAdapter = new FolderAdapter(getActivity(), getString(R.string.folder_all));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_multi_image, container, false);
		gridView = (GridView) view.findViewById(R.id.grid);
		dateText = (TextView) view.findViewById(R.id.timeline_area);
		folderNameText = (TextView) view.findViewById(R.id.category_btn);
		footer = view.findViewById(R.id.footer);
		footer.setOnClickListener(new ImageSelectorNoopClickListener(this));
		folderNameText.setOnClickListener(new ImageSelectorFolderClickListener(this));

		gridView.setAdapter(imageAdapter);
		gridView.setOnScrollListener(new ImageSelectorScrollListener(this));
		gridView.setOnItemClickListener(new ImageSelectorItemClickListener(this, mode));
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageSelectorLayoutListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loader id 0 runs on the activity's loader manager with no arguments, and loaderCallbacks
		// receives its results.
		getActivity().getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
	}

	void createFolderPopup(int width, int height) {
		folderPopup = new ListPopupWindow(getActivity());
		folderPopup.setAdapter(folderAdapter);
		folderPopup.setContentWidth(width);
		folderPopup.setWidth(width);
		// The popup takes five eighths of the given height, and integer division rounds down: for
		// example, 1600 gives 1000 and 1001 gives 625.
		folderPopup.setHeight(height * 5 / 8);
		folderPopup.setAnchorView(footer);
		folderPopup.setModal(true);
		folderPopup.setOnItemClickListener(new ImageSelectorFolderItemListener(this));
	}

	/** Single mode returns the picture at once; multi mode toggles it, up to max_select_count. */
	void selectImage(Image image, int mode) {
		// A null image changes nothing, and the adapter refresh below is skipped as well.
		if (image == null) {
			return;
		}
		// Mode 0 replaces the whole list with this one path and finishes the activity; the refresh
		// below still runs afterwards.
		if (mode == 0) {
			selectedImages.clear();
			selectedImages.add(image.path);
			returnResult();
		} else if (selectedImages.contains(image.path)) {
			selectedImages.remove(image.path);
		} else if (selectedImages.size() >= maxCount) {
			Toast.makeText(getActivity(), "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
		} else {
			selectedImages.add(image.path);
		}
		imageAdapter.notifyDataSetChanged();
	}

	void openCamera() {
		// The shot goes into the public Pictures directory, with the current millisecond time in
		// its name (IMG_<millis>.jpg), so each shot gets a new file.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		// When no app handles the capture intent, only a toast is shown and no result is expected.
		if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
			startActivityForResult(intent, REQUEST_CAMERA);
		} else {
			Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture adds nothing. A successful one appends the photo to what is already
		// picked and returns the whole list.
		if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraFile != null) {
			selectedImages.add(cameraFile.getAbsolutePath());
			returnResult();
		}
	}

	private void returnResult() {
		Intent intent = new Intent();
		// The result carries the same list object that the host holds.
		intent.putStringArrayListExtra("select_result", selectedImages);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}
}
