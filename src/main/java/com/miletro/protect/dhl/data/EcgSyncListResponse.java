/*
 * Holds a sync list made of a top-level code and collect type plus a list of DataBean records,
 * each describing one collected block by its digits, serial number, type, total length, two times
 * and block count. Fields are public and also have getters and setters, so code may use either. No
 * field carries a serialized-name annotation, so any mapping to keys goes by the field names as
 * written.
 */
package com.miletro.protect.dhl.data;

import java.util.List;

public class EcgSyncListResponse {
    // 顶层属性
    public int code;
    public int collectType;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public int getCollectType() {
        return collectType;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    // 内部类：data数组的元素
    public class DataBean {

        /**
         * DataBean is a non-static inner class, so Java code building one needs an enclosing
         * response, as in response.new DataBean(); its fields start at 0.
         */
        public int collectDigits;
        public int collectSN;

        public int collectType;
        public int collectTotalLen;
        /**
         * The two times are long while every other field is int, so only they can hold values
         * beyond the int range.
         */
        public long collectSendTime;
        public long collectStartTime;
        public int collectBlockNum;

        public int getCollectBlockNum() {
            return collectBlockNum;
        }

        public int getCollectDigits() {
            return collectDigits;
        }

        public int getCollectSN() {
            return collectSN;
        }

        public long getCollectSendTime() {
            return collectSendTime;
        }

        public long getCollectStartTime() {
            return collectStartTime;
        }

        public int getCollectTotalLen() {
            return collectTotalLen;
        }

        public int getCollectType() {
            return collectType;
        }

        public void setCollectBlockNum(int collectBlockNum) {
            this.collectBlockNum = collectBlockNum;
        }

        public void setCollectDigits(int collectDigits) {
            this.collectDigits = collectDigits;
        }

        public void setCollectSN(int collectSN) {
            this.collectSN = collectSN;
        }

        public void setCollectSendTime(long collectSendTime) {
            this.collectSendTime = collectSendTime;
        }

        public void setCollectStartTime(long collectStartTime) {
            this.collectStartTime = collectStartTime;
        }

        public void setCollectTotalLen(int collectTotalLen) {
            this.collectTotalLen = collectTotalLen;
        }

        public void setCollectType(int collectType) {
            this.collectType = collectType;
        }

        /**
         * Log text listing all seven fields; the order differs from the declaration order, with
         * collectType second.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "collectDigits=" + collectDigits +
                    ", collectType=" + collectType +
                    ", collectSN=" + collectSN +
                    ", collectTotalLen=" + collectTotalLen +
                    ", collectSendTime=" + collectSendTime +
                    ", collectStartTime=" + collectStartTime +
                    ", collectBlockNum=" + collectBlockNum +
                    '}';
        }
    }
}
