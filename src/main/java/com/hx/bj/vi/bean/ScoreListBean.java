/*
 * Gson model of league scores: data.matches entries with time, team names and scores. The scores
 * are strings, so matches not yet played can hold empty text.
 */
package com.hx.bj.vi.bean;

import java.util.List;

/**
 * 联赛比分（assets 比分中超.json）
 */
public class ScoreListBean {

    public DataBean data;

    public static class DataBean {
        public List<MatchesBean> matches;

        public static class MatchesBean {
            public String time;         //比赛时间
            public String homeName;     //主队
            public String awayName;     //客队
            public String homeScore;    //主队进球，未开赛为空
            public String awayScore;    //客队进球，未开赛为空
        }
    }
}
