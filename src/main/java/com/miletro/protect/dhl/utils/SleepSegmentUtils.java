/*
 * Converts a list of sleep segments into chart data: each segment becomes a (start, end) minute
 * pair, sorted into deep, light or awake lists by its status. While looping it tracks the earliest
 * start and latest end to form the chart's horizontal range. An empty list returns a full-day
 * range with empty lists. A null list throws.
 */
package com.miletro.protect.dhl.utils;

import android.util.Pair;

import com.miletro.protect.widget.sleep.SleepSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠分端工具类
 */
public class SleepSegmentUtils {
    
    
    /**
     * 将睡眠分端数据转换为图表数据
     * @param segments 睡眠分端列表
     * @return 图表数据，包含最小和最大分钟值以及深睡、浅睡、清醒时间段
     */
    public static SleepChartData convertToChartData(List<SleepSegment> segments) {
        // No segments means no bounds to derive, so the chart falls back to minutes 0 through 1439
        // of a day.
        if (segments.isEmpty()) {
            return new SleepChartData(0, 1439); // 0-24小时
        }
        
        List<Pair<Integer, Integer>> deepSleepSegments = new ArrayList<>();
        List<Pair<Integer, Integer>> lightSleepSegments = new ArrayList<>();
        List<Pair<Integer, Integer>> awakeSegments = new ArrayList<>();
        
        // Starting at the extreme int values makes the first segment set both bounds.
        int minMinute = Integer.MAX_VALUE;
        int maxMinute = Integer.MIN_VALUE;
        
        for (SleepSegment segment : segments) {
            int startMinute = segment.startMinute;
            // End is exclusive-style: start 60 with duration 30 gives the pair (60, 90).
            int endMinute = segment.durationMinutes + startMinute;
            
            minMinute = Math.min(minMinute, startMinute);
            maxMinute = Math.max(maxMinute, endMinute);
            
            Pair<Integer, Integer> timeSegment = new Pair<>(startMinute, endMinute);
            
            // Statuses other than these three get no list, but their minutes still widen the range
            // above.
            switch (segment.status) {
                case DEEP_SLEEP:
                    deepSleepSegments.add(timeSegment);
                    break;
                case LIGHT_SLEEP:
                    lightSleepSegments.add(timeSegment);
                    break;
                case AWAKE:
                    awakeSegments.add(timeSegment);
                    break;
            }
        }
        
        // 确保最小值和最大值不相等
        if (maxMinute <= minMinute) {
            maxMinute = minMinute + 1;
        }
        
        SleepChartData chartData = new SleepChartData(minMinute, maxMinute);
        // These assignments replace the empty lists the constructor's field initialisers created.
        chartData.deepSleep = deepSleepSegments;
        chartData.lightSleep = lightSleepSegments;
        chartData.awake = awakeSegments;
        
        return chartData;
    }
    
    /**
     * 睡眠图表数据类
     */
    public static class SleepChartData {
        /**
         * Lower and upper minute bounds of the chart's horizontal axis.
         */
        public int minMinute;
        public int maxMinute;
        /**
         * Each list holds (startMinute, endMinute) pairs and starts empty, so a chart built
         * straight from the constructor has no segments.
         */
        public List<Pair<Integer, Integer>> deepSleep = new ArrayList<>();
        public List<Pair<Integer, Integer>> lightSleep = new ArrayList<>();
        public List<Pair<Integer, Integer>> awake = new ArrayList<>();
        
        public SleepChartData(int minMinute, int maxMinute) {
            this.minMinute = minMinute;
            this.maxMinute = maxMinute;
        }
    }
}
