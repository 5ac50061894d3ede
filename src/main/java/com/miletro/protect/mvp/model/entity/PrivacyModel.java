/*
 * Holds a title, keyword and value in public fields that the constructor sets and that stay open
 * to change afterwards.
 */
package com.miletro.protect.mvp.model.entity;

import java.io.Serializable;

public class PrivacyModel implements Serializable {
    public String title;
    public String keyword;
    public String value;

    public PrivacyModel(String title, String keyword, String value) {
        this.keyword = keyword;
        this.value = value;
        this.title = title;
    }
}
