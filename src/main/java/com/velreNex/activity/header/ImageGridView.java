/*
 * Abstract helper that builds a grid of rounded image thumbnails inside a FlowLayout container,
 * followed by an add button. It also prepares a FileUploadRequest for the images that need
 * uploading. The constructor computes the item width from the container's measured width and posts
 * an ImageGridInitTask to its handler. renderImages rebuilds the views from the path list, and
 * loadAsync runs an ImageGridLoadTask on a new thread. Subclasses implement onBindPosition, and
 * the stored listeners are read by the helper classes built with this instance.
 */
package com.velreNex.activity.header;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applibs.widget.FlowLayout;
import com.applibs.widget.numberprogressbar.NumberProgressBar;
import com.velreNex.R;
import com.velreNex.request.FileUploadRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ImageGridView {
	ActionListener actionListener;
	private ArrayList<String> selectedPaths;
	private int count;
	/**
	 * Fixed number of grid columns, used by initColumnWidth to divide the width.
	 */
	private int columns = 4;
	private ArrayList<FileUploadRequest> requestBuffer;
	private DisplayImageOptions displayOptions;
	private ViewGroup container;
	private List<String> paths;
	Context context;
	private final int gridSpacing = 17;
	private int mode;
	private HashMap<String, Object> extras;
	private ArrayList<FileUploadRequest> pendingRequests = new ArrayList<FileUploadRequest>();
	/**
	 * Field initializers run before the constructor body, so the handler already exists when the
	 * constructor posts to it.
	 */
	Handler handler = new ImageGridHandler(this);
	private int itemWidth;
	private int progress;
	private int successCount;
	private int failCount;
	public RemoveListener removeListener;
	FileUploadRequest uploadRequest;
	boolean showAdd = true;
	List<String> imagePaths = new ArrayList<String>();
	/**
	 * The add button is hidden once the number of paths reaches this limit.
	 */
	int maxCount = 9;
	private ArrayList<String> uploadPaths;

	/**
	 * extras is stored after the delegating constructor has already posted the init task.
	 * renderImages builds its FileUploadRequest with extras only when extras is non-null.
	 */
	public ImageGridView(Context context, ViewGroup container, List<String> paths, int mode, HashMap<String,Object> extras) {
		this(context, container, paths, mode);
		this.extras = extras;
	}
	
	public ImageGridView(Context context, ViewGroup container, List<String> paths, int mode) {
		this.container = container;
		this.paths = paths;
		this.context = context;
		this.mode = mode;
		this.selectedPaths = new ArrayList<String>();
		this.requestBuffer = new ArrayList<FileUploadRequest>();
		// Thumbnails are cached in memory and on disk, use the default photo for empty or failed
		// loads, get 5-pixel rounded corners and follow EXIF orientation.
		this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.user_photo_default).showImageOnFail(R.drawable.user_photo_default)
				.displayer(new RoundedBitmapDisplayer(5)).considerExifParams(true).build();
		initColumnWidth();
		// Posting defers the init task until after the constructor has returned, instead of
		// running it immediately.
		handler.post(new ImageGridInitTask(this,container));
		this.uploadPaths = new ArrayList<String>();
	}

	/**
	 * Container width minus left and right padding and columns+1 horizontal gaps, split evenly
	 * among the columns with integer division. For example, width 1080, padding 20+20 and spacing
	 * 17 give used = 40 + 17*5 = 125, so the item width is (1080-125)/4 = 238. The container must
	 * be a FlowLayout and already measured.
	 */
	final void initColumnWidth() {
		int usedWidth = container.getPaddingLeft() + container.getPaddingRight()
				+ ((FlowLayout) container).getmHorizontalSpacing()
				* (columns + 1);
		this.itemWidth = (container.getMeasuredWidth() - usedWidth) / columns;
	}

	public abstract void onBindPosition(int position);

	/**
	 * Public entry point that forwards to the subclass's onBindPosition.
	 */
	public void bindPosition(int position) {
		onBindPosition(position);
	}

	/**
	 * Rebuilds the container from paths. An empty list leaves only the add button, while a
	 * non-empty list adds one item view per path with the add button last. A null list changes
	 * nothing. add_iv is looked up inside the container, so both branches add it back for the next
	 * call to find.
	 */
	public void renderImages() {
		ImageView addIv = (ImageView) container.findViewById(R.id.add_iv);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,itemWidth);
		if(paths != null && paths.size() == 0) {
			container.removeAllViews();
			// A view may have only one parent, so the add button is detached before it is added
			// again.
			ViewGroup viewGroup = (ViewGroup) addIv.getParent();
			if(viewGroup != null)
				viewGroup.removeView(addIv);
			addIv.setLayoutParams(lp);
			container.addView(addIv);
			addIv.setVisibility(View.VISIBLE);
		}
		if(paths != null &&  paths.size() > 0) {
			container.removeAllViews();
			lp = new LinearLayout.LayoutParams(itemWidth,itemWidth);
			lp.gravity= Gravity.CENTER_VERTICAL;
			int size = paths.size();
			// uploadPaths is rebuilt from scratch on every non-empty render.
			uploadPaths = new ArrayList<String>();
			for (int i = 0; i < size; i++) {
				String imagePath = this.paths.get(i);
				// Paths starting with "upload" are server paths, and the others are local files.
				// For example, "upload/a.jpg" becomes server_base_url + "/julu/upload/a.jpg".
				if (!imagePath.startsWith("upload")) {
					imagePath = "file:///" + imagePath;
				} else {
					imagePath = com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/julu/"+imagePath;
				}
				View view = View.inflate(context,R.layout.frg_circle_publish_image_item, null);
				ImageView selectedIv = (ImageView) view.findViewById(R.id.selected_iv);
				// Each item's listener captures its own index i.
				selectedIv.setOnClickListener(new ImageItemClickListener(this,i));
				// 设置ImageView的宽度和高度
				selectedIv.setLayoutParams(lp);
				NumberProgressBar progressBar = (NumberProgressBar) view.findViewById(R.id.number_progress_bar);
				progressBar.setVisibility(View.GONE);
				container.addView(view);
				ImageLoader.getInstance().displayImage(imagePath, selectedIv, displayOptions);
				// Within the loop the add button is detached and appended again after every item,
				// so it always ends up after the last image.
				ViewGroup viewGroup = (ViewGroup) addIv.getParent();
				if(viewGroup != null)
					viewGroup.removeView(addIv);
				LinearLayout.LayoutParams addLp = new LinearLayout.LayoutParams(itemWidth,itemWidth);
				addLp.gravity = Gravity.CENTER_VERTICAL;
				addIv.setLayoutParams(addLp);
				container.addView(addIv);
				// For example, with maxCount 9, eight images keep the add button visible and nine
				// hide it.
				if(paths.size() < maxCount) {
					addIv.setVisibility(View.VISIBLE);
				} else {
					addIv.setVisibility(View.GONE);
				}
				// In modes 4, 5 and 6, paths that are already on the server are skipped so only
				// new local files get uploaded. Other modes upload every path.
				if(mode == 4 || mode == 5 || mode == 6) {
					if(!paths.get(i).startsWith("upload"))
						uploadPaths.add(paths.get(i));   // 不上传之前加载过的图片
				} else {
					uploadPaths.add(paths.get(i));
				}
			}
			if(extras != null) {
				// Each non-empty render replaces uploadRequest with a new request built from the
				// current uploadPaths.
				uploadRequest = new FileUploadRequest(context, uploadPaths, mode,extras);
			} else {
				uploadRequest = new FileUploadRequest(context, uploadPaths, mode);
			}
			uploadRequest.setListener(new ImageUploadListener(this));
			System.out.println("countSize:"+count);
		}
	}

	/**
	 * Returns imagePaths, which is a separate list from the paths given to the constructor and is
	 * not changed by renderImages.
	 */
	public List<String> getPaths() {
		return imagePaths;
	}

	public void setRemoveListener(RemoveListener removeListener) {
		this.removeListener = removeListener;
	}

	public interface RemoveListener {
		public void onItemRemoved(int itemPosition);
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public interface ActionListener {
		public void onAddClick();

		public void onPathsChanged(List<String> paths);
	}

	/**
	 * Each call starts a new thread that runs ImageGridLoadTask for this view.
	 */
	public void loadAsync() {
		new Thread(new ImageGridLoadTask(this)).start();
	}
}
