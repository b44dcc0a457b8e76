/*
 * Holds one shared cache of items as a list plus an insertion-ordered map, tagged with a cache key
 * and id. getInstance creates the shared instance on first use. clearAll empties and drops both
 * collections and the pending list, resets the key and id, and clears the shared instance so the
 * next getInstance builds a fresh one.
 */
package com.norterix.amo.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DataCache {

    private List itemList;

    private HashMap itemMap;

    private long version = -1;

    private long cacheId = -1;

    private String cacheKey = "";

    private static DataCache instance;

    private List pendingItems = new ArrayList();

    public DataCache() {
        if (itemMap == null) {
            itemMap = new LinkedHashMap();
        }
        if (itemList == null) {
            itemList = new ArrayList();
        }
    }

    public static DataCache getInstance() {
        if(instance == null){
            instance = new DataCache();
        }
        return instance;
    }

    /**
     * After this call the object's collections are null, so callers should take a new instance
     * from getInstance rather than keep using a reference they already hold.
     */
    public void clearAll() {
        if(itemList!=null){
            itemList.clear();
            itemList = null;
        }
        if(itemMap!=null){
            itemMap.clear();
            itemMap = null;
        }
        if(pendingItems!=null){
            pendingItems.clear();
            pendingItems = null;
        }
        resetState();
        instance = null;
    }

    /**
     * Restores the key and id to the same values the fields start with.
     */
    public void resetState() {
        setCacheKey("");
        setCacheId(-1);
    }
    public void setCacheId(long id) {
        this.cacheId = id;
    }

    public void setCacheKey(String key) {
        this.cacheKey = key;
    }
}
