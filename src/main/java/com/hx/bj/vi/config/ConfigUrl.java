/*
 * Collects fixed strings as interface constants: several key and token values, numeric strings and
 * request URLs. Most URLs in the first group are built by joining HOST with a path, so they all
 * change when HOST changes. The group after the marker comment consists of complete literals that
 * don't use HOST.
 */
package com.hx.bj.vi.config;

public interface ConfigUrl {
    /**
     * Fields in an interface are implicitly public, static and final, so these modifiers add
     * nothing, and each value is a compile-time constant.
     */
    public final static String S = "YOUR_S_KEY";
    public final static String S2 = "YOUR_S2_KEY";
    public final static String S3 = "YOUR_S3_KEY";

    public final static String HOST = "https://www.01iv.com";
    public final static String T2 = "1563463002893";
    public final static String M2 = "YOUR_M2_KEY";


    public final static String USER_ID = "85773";
    public final static String TOKEN = "YOUR_TOKEN";
    public final static String T3 = "1563463036402";
    public final static String M3 = "YOUR_M3_KEY";
    public final static String PUK = "YOUR_PUK";
    public final static String T = "1563462955310";
    public final static String M = "YOUR_M_KEY";

    public final static String WX_KEY = "YOUR_WX_KEY";
    /**
     * The query string is already part of the constant, so a caller adding parameters must append
     * them with & and not with ?.
     */
    public final static String BIG_HISTORY = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryblhistory?type=1";
    public final static String BIG_MISS = HOST + "/cqsscweb/luck/THistoryLuck/cqsscquerymissinghistory?type=1&count=1";
    public final static String SIN_HISTORY = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryblhistory?type=1";
    public final static String SIN_MISS = HOST + "/cqsscweb/luck/THistoryLuck/cqsscquerymissinghistory?type=2&count=1";
    public final static String SECOND = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryhistoryLuckyList?date=2018-05-22&start=0&count=1000";
    public final static String THIRD = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryhistorytwoline?count=30";

    public final static String MISS_COUNT = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryhistoryyilou?date=2018-05-22";

    public final static String NUM_COUNT = HOST + "/cqsscweb/luck/THistoryLuck/cqsscquerynumslaw?count=30";
    public final static String FOURTH = HOST + "/cqsscweb/luck/THistoryLuck/cqsscqueryhotcoldhistory";
    /**
     * Unlike its neighbours, this value is a literal without HOST and without a scheme prefix, so
     * changing HOST leaves it unchanged.
     */
    public final static String FOURTH_INFO = "www.01iv.com/cqsscweb/luck/THistoryLuck/cqsscquerynumslaw?count=30";
    public final static String HOME = HOST + "/cqsscweb/luck/THistoryLuck/cqsscquerybettingreference?dateType=1";

    //=========================**PK10**================================================


    public final static String HISTORY_INFO = "https://mo.1394x.com/pk10/History?timestamp=0&version=3000";
    public final static String LOST_INFO = "https://mo.1394x.com/pk10/NumberPlaceOmit?version=3000";
    public final static String HOT_INFO = "https://mo.1394x.com/pk10/HotColdNumber";
    public final static String TOTAL_INFO2 = "https://mo.1394x.com/pk10/GuanYaHeOmit?type=2&version=3000";
    public final static String TOTAL_INFO = "https://mo.1394x.com/pk10/GuanYaHeOmit?type=1&version=3000";
    public final static String HOME_INFO = "https://mo.1394x.com/pk10/BetGame?version=3000";
    public final static String TWO_INFO = "https://mo.1394x.com/pk10/TwoFaceAnalysisStat?version=3000";
    public final static String TODAY_INFO = "https://mo.1394x.com/pk10/TodayNumberStat?version=3000";
}
