// Stand-in for the multi image selector library (me.nereo.multi_image_selector): a folder of pictures, equal by path.
package me.nereo.multi_image_selector.bean;

import java.util.List;

public class Folder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;

    @Override
    public boolean equals(Object o) {
        return o instanceof Folder && path != null && path.equals(((Folder) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
