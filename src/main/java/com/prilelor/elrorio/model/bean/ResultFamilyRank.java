package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * The top supporters of a family (rank 1 to 3) and the action that opens the full ranking.
 */
public class ResultFamilyRank {
    public List<ItemRank> result;
    public String action;

    public static class ItemRank {
        public int rank;
        public String uid;
        public String name;
        public String avatar;
        public long credit;
    }
}
