package com.prilelor.elrorio.model.bean;

/**
 * A diamond seller's page: the seller, the buyer (my), the sale period from start to end, its
 * help page and what sharing the page sends.
 */
public class ResultDiamondSeller {
    public User seller;
    public User my;
    public long start;
    public long end;
    public String helpUrl;
    public Share share;

    public static class User {
        public String name;
        public String avatar;
        public long funid;
        public String funUid;
    }

    public static class Share {
        public String content;
        public String image;
    }
}
