/*
 * Holds one tag with its id, name, post count, category, icon and display fields, plus a list of
 * child tags of the same type, so tags can nest into a tree. The fields are public, and most also
 * have a getter and a setter. The class implements Serializable.
 */
package com.norterix.amo.model.retrofit.searchtag;

import java.io.Serializable;
import java.util.List;

public class TagData implements Serializable{
    public long id;
    public String name;
    public int postCount;
    public long categoryId;
    public String categoryName;
    public String icon;
    public int ctype;
    public List<TagData> children;
    /**
     * type, slideshow, upload and original have no getter or setter and are reached only through
     * the public fields.
     */
    public int type;
    public int iconType;
    public String slideshow;
    public String upload;
    public String original;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public List<TagData> getChildren() {
        return children;
    }

    public void setChildren(List<TagData> children) {
        this.children = children;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    /**
     * Recurses into children, so a deep tree gives long output; type, iconType, slideshow, upload
     * and original are left out.
     */
    @Override
    public String toString() {
        return "TagData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", postCount=" + postCount +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", icon='" + icon + '\'' +
                ", ctype=" + ctype +
                ", children=" + children +
                '}';
    }
}
