package com.syrizo.kkshop.model.param;

/**
 * Change of the user's profile. Only the values that are set are sent, so one request changes one
 * or two of them.
 */
public class ModifyInfoParam {
    private String nickname;
    private String gender; // "1"男，"2"女
    private String birthday; // 秒
    private String avatar; // 头像图片id

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
