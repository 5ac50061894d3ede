/*
 * Mutable holder for one data point: a value, a max, a min, a sum and a text label, all set
 * together by the constructor and changeable one by one afterwards. The fields are independent; no
 * check relates min, max or sum to value.
 */
package com.miletro.protect.dhl.data;

public class BasePublicData {

    private int value;
    private int maxValue;
    private int minValue;
    private int sumValue;
    private String xLabel;

    public BasePublicData(int value, int maxValue, int minValue, int sumValue, String xLabel) {
        this.value = value;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.sumValue = sumValue;
        this.xLabel = xLabel;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getSumValue() {
        return sumValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * The lower-case x follows the bean naming used for a field whose second letter is upper case.
     */
    public String getxLabel() {
        return xLabel;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setSumValue(int sumValue) {
        this.sumValue = sumValue;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setxLabel(String xLabel) {
        this.xLabel = xLabel;
    }
}
