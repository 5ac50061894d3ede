/*
 * Holds a user profile: identifiers, name, sex, birthday, height, weight, an emergency contact,
 * phone numbers, medical history and allergen lists, a wechat field and a userFace string. Getters
 * and setters store and return values as given, with no checks.
 */
package com.miletro.protect.mvp.model.entity;

import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * A separate int identifier beside the long id; the two are set independently, and nothing
     * here keeps them in step.
     */
    private int userId;
    private String userName;
    private int sex;
    private String birthday;
    private int height;
    private int weight;
    private String contactsName;
    private String phoneNum;
    private String contactsNum;
    /**
     * Both lists are null until set, and their setters keep the caller's list rather than a copy,
     * so later changes to that list show through getMedicalHistory and getAllergens.
     */
    private List<String> medicalHistory;
    private List<String> allergens;
    private String wechat;
    private String userFace;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getContactsNum() {
        return contactsNum;
    }

    public void setContactsNum(String contactsNum) {
        this.contactsNum = contactsNum;
    }

    public List<String> getMedicalHistory() {
        return medicalHistory;
    }

    public void setMedicalHistory(List<String> medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public List<String> getAllergens() {
        return allergens;
    }

    public void setAllergens(List<String> allergens) {
        this.allergens = allergens;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }
}
