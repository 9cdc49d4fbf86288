/*
 * Loads images from the device media store through a CursorLoader and feeds them to a
 * MultiImageSelectorFragment. onCreateLoader builds the query, and the loader hands its cursor to
 * onLoadFinished. loadImages then turns each row into an Image and fills the fragment's image
 * adapter. On the first load that returns rows, it also groups the images into folders by parent
 * directory. The fragment's imagesLoaded flag is the shared state that stops folders from being
 * rebuilt on later loads.
 */
package com.velreNex.activity.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Folder;
import me.nereo.multi_image_selector.bean.Image;

class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final MultiImageSelectorFragment fragment;
    /**
     * Projection shared by both queries. Indexes 0 to 2 (path, display name, date added) are read
     * back by name when rows are read, so their order matters.
     */
    private final String[] columns;

    ImageLoaderCallbacks(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
        columns = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.ImageColumns._ID};
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Id 0 selects every external image, newest first by date added. Id 1 narrows that to rows
        // whose path contains the args "path" string, so "DCIM" becomes "%DCIM%". Any other id
        // yields null. Id 1 needs a non-null args bundle.
        return id == 0 ? new CursorLoader(fragment.getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, columns[2] + " DESC") : (id == 1 ? new CursorLoader(fragment.getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, columns[0] + " like ?", new String[]{"%" + args.getString("path") + "%"}, columns[2] + " DESC") : null);
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        this.loadImages(loader, data);
    }

    public void loadImages(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            List<Image> images = new ArrayList();
            // An empty cursor leaves the adapters untouched and imagesLoaded false, so the next
            // load will still build folders.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(this.columns[0]));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(this.columns[1]));
                    long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(this.columns[2]));
                    Image image = new Image(path, name, dateTime);
                    images.add(image);
                    // Folders are built only while imagesLoaded is false; a later path-filtered
                    // load only replaces the image list.
                    if (!this.fragment.imagesLoaded) {
                        File folderFile = (new File(path)).getParentFile();
                        Folder folder = new Folder();
                        folder.name = folderFile.getName();
                        folder.path = folderFile.getAbsolutePath();
                        folder.cover = image;
                        // Matching relies on Folder's equals. The first image seen in a directory
                        // becomes its cover, and later images from that directory are appended to
                        // its list.
                        if (!this.fragment.folders.contains(folder)) {
                            List<Image> imageList = new ArrayList();
                            imageList.add(image);
                            folder.images = imageList;
                            this.fragment.folders.add(folder);
                        } else {
                            this.fragment.folders.get(this.fragment.folders.indexOf(folder)).images.add(image);
                        }
                    }
                } while (cursor.moveToNext());

                this.fragment.imageAdapter.setImages(images);
                if (this.fragment.selectedImages != null && this.fragment.selectedImages.size() > 0) {
                    this.fragment.imageAdapter.setImages(this.fragment.selectedImages);
                }

                this.fragment.folderAdapter.setFolders(this.fragment.folders);
                // Set only after a load with rows, so from now on loadImages skips the grouping
                // branch.
                this.fragment.imagesLoaded = true;
            }
        }
    }

    /**
     * This class keeps no reference to the cursor, so a reset needs no cleanup here.
     */
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
