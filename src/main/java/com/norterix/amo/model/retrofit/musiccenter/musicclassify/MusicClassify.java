/*
 * Holds a public list of MusicInfo entries, each with an int type, a name and an icon string;
 * MusicInfo's toString prints all three fields.
 */
package com.norterix.amo.model.retrofit.musiccenter.musicclassify;

import java.util.List;

public class MusicClassify {

    public List<MusicInfo> dubsTypeList;
    public static class MusicInfo{
        public int type;
        public String name;
        public String icon;
        @Override
        public String toString() {
            return "MusicInfo{" +
                    "type=" + type +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }
    }


}
