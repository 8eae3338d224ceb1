/*
 * Holds the parsed form of a topic-list response: a head block with request metadata and a numeric
 * ret field, plus a list of data entries, each of which can hold its own list of item entries. The
 * classes have public fields and no logic, and Gson's SerializedName annotation maps a JSON key
 * that can't be a Java name.
 */
package com.hx.bj.vi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SportTopicListBean {

    public HeadBean head;
    public List<DataBean> data;

    /**
     * ret and timestamp are the only numeric fields in this block; every other value is kept as a
     * String, and params nests one more object.
     */
    public static class HeadBean {

        public String clientId;
        public String userAgent;
        public String token;
        public String requestId;
        public String uri;
        public String msg;
        public String requestFlag;
        public int ret;
        public long timestamp;
        public String method;
        public ParamsBean params;

        public static class ParamsBean {

            public String labelid;
            public String time;
            public String userid;
            public String page;
            public String qingplus_request_id;
            public String tokenid_header;

            /**
             * The JSON key contains hyphens, which a Java identifier can't, so the annotation
             * binds that key to this field.
             */
            @SerializedName("duang-client-ip")
            public String duangclientip;
        }
    }

    /**
     * Java serialization needs the object behind every non-transient field to be serializable too,
     * which is why ItemsBean also implements Serializable.
     */
    public static class DataBean implements Serializable{

        public String id;
        public String videoSource;
        public double latitude;
        public String city;
        public int isRecommend;
        public String sportName;
        public String userid;
        public String content;
        public String comm;
        public String createuserid;
        public String createtime;
        public double longitude;
        public String isPraise;
        public String qmUrl;
        public String sportId;
        public String username;
        public int readCount;
        public String isPublic;
        public String status;
        public int praiseCount;
        public int isBuyQM;
        public String building;
        public int themeNoteUpdateTime;
        public String praise;
        public String videoCover;
        public String title;
        public int taskday;
        public int type;
        public int mealTime;
        public int totalKcal;
        public String themeName;
        public String userpic;
        public String usersex;
        public String sympathy;
        public int relation;
        public String hasPic;
        public String from;
        public List<ItemsBean> items;
        public List<String> pic;
        public List<String> thumbnail;

        public int tarentoType;


        /**
         * A nested entry inside a data entry's items list; its tarentoType is separate from the
         * field of the same name on DataBean.
         */
        public static class ItemsBean implements Serializable{

            public String content;
            public int flag;
            public String receiveid;
            public String sendernickname;
            public String senderid;
            public String receivename;
            public int praiseAmount;
            public int comm;

            public int tarentoType;
        }
    }
}
