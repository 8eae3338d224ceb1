/*
 * Holds a single video-detail response: a result block with a numeric code and two message
 * strings, and a data block that wraps one rows object.
 */
package com.hx.bj.vi.bean;

public class SportVideoDetailBean {

    public ResultBean result;
    public DataBean data;

    public static class ResultBean {

        public int code;
        public String msgen;
        public String msgcn;
    }

    public static class DataBean {

        /**
         * This is a single RowsBean, not a list, so one response carries one set of these fields.
         */
        public RowsBean rows;

        public static class RowsBean {

            public int isGood;
            public int isApply;
            public int cornerMark;
            public String sourceAuthor;
            public int commentsCount;
            public String title;
            public int timestamp;
            /**
             * isZan is a boolean, while the other is-prefixed flags here are ints, so it takes a
             * true or false value rather than a number.
             */
            public boolean isZan;
            public String shortDesc;
            public int videoLength;
            public String videoDVUrl;
            public int zanCount;
            public String videoHDUrl;
            public String smallImgUrl;
            public int categoryId;
            public String publisherAvatarUrl;
            public String publisherName;
            public int id;
            public int publisher;
            public int cardType;
            public int browseCount;
            public String bigImgUrl;
            public int isRecommend;
            public String content;
            public String videoSDUrl;
            public int status;
        }
    }
}
