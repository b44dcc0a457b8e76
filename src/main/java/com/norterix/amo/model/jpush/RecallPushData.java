/*
 * Recall push payload with separate share and login messages, nested inside Params, and toString
 * methods that print the whole tree.
 */
package com.norterix.amo.model.jpush;

public class RecallPushData {

    /**
     * Null until set; toString then prints "params=null".
     */
    public Params params;

    @Override
    public String toString() {
        // Printing delegates to Params.toString, which in turn prints each InnerPushData, giving
        // for example RecallPushData{params=Params{share=InnerPushData{title='a', ...},
        // login=null}}.
        return "RecallPushData{" +
                "params=" + params +
                '}';
    }

    /**
     * Non-static inner class, so building one with new needs an enclosing RecallPushData instance.
     */
    public class Params {
        private InnerPushData share;
        private InnerPushData login;

        public InnerPushData getLogin() {
            return login;
        }

        public InnerPushData getShare() {
            return share;
        }

        public void setLogin(InnerPushData login) {
            this.login = login;
        }

        public void setShare(InnerPushData share) {
            this.share = share;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "share=" + share +
                    ", login=" + login +
                    '}';
        }

        /**
         * Inner class of Params, so each instance needs an enclosing Params; it holds title,
         * subtitle, target, button URL and image URL.
         */
        public class InnerPushData {
            private String title;
            private String subTitle;
            private String target;
            private String btnUrl;
            private String imgUrl;

            public String getBtnUrl() {
                return btnUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTarget() {
                return target;
            }

            public String getTitle() {
                return title;
            }

            public void setBtnUrl(String btnUrl) {
                this.btnUrl = btnUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                // Each value is wrapped in single quotes, and null fields print as 'null'.
                return "InnerPushData{" +
                        "title='" + title + '\'' +
                        ", subTitle='" + subTitle + '\'' +
                        ", target='" + target + '\'' +
                        ", btnUrl='" + btnUrl + '\'' +
                        ", imgUrl='" + imgUrl + '\'' +
                        '}';
            }
        }
    }


}
