/*
 * Holds a set of app settings as one serializable bean: eighteen strings declared on one line,
 * version and update values, two BannerAd entries, one ShowInfo and several integer counters.
 * Every field is public and also has a getter and setter that read or write it directly, with no
 * checks, copying or conversion, so both ways of access see the same value. BannerAd and ShowInfo
 * are Serializable too, so an instance holding those nested values can pass through Java
 * serialization.
 */
package app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is computed from the class shape; adding, removing or
 * retyping a field changes it, and stored copies of the old shape then fail to deserialize.
 */
public class AppConfig implements Serializable {
    /**
     * Eighteen strings, each null until set; cache_size and error_file_size are text too, so a
     * caller that treats them as numbers must parse them and handle null or malformed values.
     */
    public String date, content, show, img_url, api_url, json_url, hotsearch, download_url, privacy, email, help, http_referer, referer, feedback_url, ua, cache_size, error_file_size, evaluate;

    /**
     * Integer settings such as cache_js and app_code read 0 when never set, which a caller cannot
     * tell apart from an explicit 0.
     */
    public int cache_js;
    public int app_code;
    public String versionName;
    public int downTimer;
    public String apk_url;
    public String update_title;
    public String update_des;
    public String out_url;
    /**
     * The nested objects recom, player_gg and ad start as null; read their fields only after a
     * null check.
     */
    public BannerAd recom;
    public BannerAd player_gg;
    public ShowInfo ad;
    public int recom_num;
    /**
     * The only field with an initializer: a fresh instance holds 10 here while every other int
     * starts at 0; Java deserialization restores the stored value instead of rerunning this
     * initializer.
     */
    public int ad_rewar_count = 10;
    public String notice_url;
    public int splash_time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getApi_url() {
        return api_url;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    public String getJson_url() {
        return json_url;
    }

    public void setJson_url(String json_url) {
        this.json_url = json_url;
    }

    public String getHotsearch() {
        return hotsearch;
    }

    public void setHotsearch(String hotsearch) {
        this.hotsearch = hotsearch;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getHttp_referer() {
        return http_referer;
    }

    public void setHttp_referer(String http_referer) {
        this.http_referer = http_referer;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getFeedback_url() {
        return feedback_url;
    }

    public void setFeedback_url(String feedback_url) {
        this.feedback_url = feedback_url;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getCache_size() {
        return cache_size;
    }

    public void setCache_size(String cache_size) {
        this.cache_size = cache_size;
    }

    public String getError_file_size() {
        return error_file_size;
    }

    public void setError_file_size(String error_file_size) {
        this.error_file_size = error_file_size;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public int getCache_js() {
        return cache_js;
    }

    public void setCache_js(int cache_js) {
        this.cache_js = cache_js;
    }

    public int getApp_code() {
        return app_code;
    }

    public void setApp_code(int app_code) {
        this.app_code = app_code;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getDownTimer() {
        return downTimer;
    }

    public void setDownTimer(int downTimer) {
        this.downTimer = downTimer;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getUpdate_title() {
        return update_title;
    }

    public void setUpdate_title(String update_title) {
        this.update_title = update_title;
    }

    public String getUpdate_des() {
        return update_des;
    }

    public void setUpdate_des(String update_des) {
        this.update_des = update_des;
    }

    public String getOut_url() {
        return out_url;
    }

    public void setOut_url(String out_url) {
        this.out_url = out_url;
    }

    /**
     * Returns the stored reference, so changes made through it also change this config.
     */
    public BannerAd getRecom() {
        return recom;
    }

    public void setRecom(BannerAd recom) {
        this.recom = recom;
    }

    public BannerAd getPlayer_gg() {
        return player_gg;
    }

    public void setPlayer_gg(BannerAd player_gg) {
        this.player_gg = player_gg;
    }

    public ShowInfo getAd() {
        return ad;
    }

    public void setAd(ShowInfo ad) {
        this.ad = ad;
    }

    public int getRecom_num() {
        return recom_num;
    }

    public void setRecom_num(int recom_num) {
        this.recom_num = recom_num;
    }

    public int getAd_rewar_count() {
        return ad_rewar_count;
    }

    /**
     * Accepts any int, zero or negative included, with no range check.
     */
    public void setAd_rewar_count(int ad_rewar_count) {
        this.ad_rewar_count = ad_rewar_count;
    }

    public String getNotice_url() {
        return notice_url;
    }

    public void setNotice_url(String notice_url) {
        this.notice_url = notice_url;
    }

    public int getSplash_time() {
        return splash_time;
    }

    public void setSplash_time(int splash_time) {
        this.splash_time = splash_time;
    }

    /**
     * Builds a Config{...} string with string values in single quotes and numbers and nested
     * objects bare, so a null string prints as 'null' inside quotes. It covers every field except
     * ad_rewar_count and splash_time; nested objects print through their own toString, which
     * BannerAd and ShowInfo do not override.
     */
    @Override
    public String toString() {
        return "Config{" + "date='" + date + '\'' + ", content='" + content + '\'' + ", show='" + show + '\'' + ", img_url='" + img_url + '\'' + ", api_url='" + api_url + '\'' + ", json_url='" + json_url + '\'' + ", hotsearch='" + hotsearch + '\'' + ", download_url='" + download_url + '\'' + ", privacy='" + privacy + '\'' + ", email='" + email + '\'' + ", help='" + help + '\'' + ", http_referer='" + http_referer + '\'' + ", referer='" + referer + '\'' + ", feedback_url='" + feedback_url + '\'' + ", ua='" + ua + '\'' + ", cache_size='" + cache_size + '\'' + ", error_file_size='" + error_file_size + '\'' + ", evaluate='" + evaluate + '\'' + ", cache_js=" + cache_js + ", app_code=" + app_code + ", versionName='" + versionName + '\'' + ", downTimer=" + downTimer + ", apk_url='" + apk_url + '\'' + ", update_title='" + update_title + '\'' + ", update_des='" + update_des + '\'' + ", out_url='" + out_url + '\'' + ", recom=" + recom + ", player_gg=" + player_gg + ", ad=" + ad + ", recom_num=" + recom_num + ", notice_url='" + notice_url + '\'' + '}';
    }
}
