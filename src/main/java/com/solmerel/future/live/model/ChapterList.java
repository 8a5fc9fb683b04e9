/*
 * Gson-mapped entry holding one chapter under "chapterDO" and a list of text lines under
 * "chapterInfo". If a key is absent from the JSON, object fields stay null and int fields stay 0.
 */
package com.solmerel.future.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChapterList {

    @SerializedName("chapterDO")
    private Chapter chapterDO;

    @SerializedName("chapterInfo")
    private List<String> chapterInfo;

    public Chapter getChapterDO() {
        return chapterDO;
    }

    public List<String> getChapterInfo() {
        return chapterInfo;
    }

    /**
     * Field values come straight from the JSON; nothing here checks or converts them.
     */
    public static class Chapter {
        @SerializedName("chapterId")
        private int chapterId;
        @SerializedName("chapterName")
        private String chapterName;
        @SerializedName("demand")
        private String demand;
        @SerializedName("live")
        private String live;
        @SerializedName("roomToken")
        private String roomToken;
        @SerializedName("stat")
        private int stat;

        public int getChapterId() {
            return chapterId;
        }

        /**
         * The only setter, so demand is the one field callers can replace after parsing.
         */
        public void setDemand(String demand) {
            this.demand = demand;
        }

        public String getChapterName() {
            return chapterName;
        }

        public String getDemand() {
            return demand;
        }

        public String getLive() {
            return live;
        }

        public String getRoomToken() {
            return roomToken;
        }

        public int getStat() {
            return stat;
        }
    }
}
