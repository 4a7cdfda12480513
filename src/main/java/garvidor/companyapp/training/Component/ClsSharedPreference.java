/*
 * Wraps one private SharedPreferences file with typed getters and setters, each bound to a fixed
 * key. Setters write with apply(), so later reads in this process see the change at once while the
 * disk write happens in the background. setLoginUser sets the session state in one edit and
 * logoutUser removes it; every other value is independent of login.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session: API and file urls from the config and home answers, the
 * logged-in user's uuid and token, wallet balance, purchase flags and saved PDF pages.
 */
public class ClsSharedPreference {

    /**
     * Every instance opens the same file, so values written through one instance are seen by all
     * others.
     */
    private static final String PREF_NAME = "training_pref";
    private static final String KEY_API_URL = "api_url";
    private static final String KEY_RULES_URL = "rules_url";
    private static final String KEY_FILE_URL = "file_url";
    private static final String KEY_PERCENT = "percent_active";
    private static final String KEY_LOGGED_IN = "is_logged_in";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_TOKEN = "api_token";
    private static final String KEY_PDF = "position_pdf_";
    private static final String KEY_BUY_TRAIN = "buy_train";
    private static final String KEY_BUY_COURSE = "buy_course";
    private static final String KEY_FAV_TRAIN = "fav_train";
    private static final String KEY_BOOK_UUID = "book_uuid";
    private static final String KEY_WALLET = "wallet";
    private static final String KEY_PUSH_TOKEN = "push_token";

    private final SharedPreferences pref;

    public ClsSharedPreference(Context context) {
        // Uses the application context so holding this object does not keep an activity alive.
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getApiUrl() {
        return pref.getString(KEY_API_URL, "");
    }

    public void setApiUrl(String url) {
        pref.edit().putString(KEY_API_URL, url).apply();
    }

    public void setRulesUrl(String url) {
        pref.edit().putString(KEY_RULES_URL, url).apply();
    }

    public String get_file_url() {
        return pref.getString(KEY_FILE_URL, "");
    }

    public void set_file_url(String url) {
        pref.edit().putString(KEY_FILE_URL, url).apply();
    }

    public boolean get_Percent_Active() {
        return pref.getBoolean(KEY_PERCENT, false);
    }

    public void set_Percent_Active(boolean active) {
        pref.edit().putBoolean(KEY_PERCENT, active).apply();
    }

    /**
     * The uuid, the token and the logged-in flag go in one edit, so they are committed together.
     */
    public void setLoginUser(String uuid, String api_token) {
        pref.edit().putString(KEY_UUID, uuid).putString(KEY_TOKEN, api_token)
                .putBoolean(KEY_LOGGED_IN, true).apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_LOGGED_IN, false);
    }

    /** Forgets the user's session and balance; app settings (urls, flags) stay. */
    public void logoutUser() {
        pref.edit().remove(KEY_UUID).remove(KEY_TOKEN).remove(KEY_WALLET)
                .putBoolean(KEY_LOGGED_IN, false).apply();
    }

    /**
     * Returns an empty string when no session is stored; get_api_token does the same.
     */
    public String get_uuid() {
        return pref.getString(KEY_UUID, "");
    }

    public String get_api_token() {
        return pref.getString(KEY_TOKEN, "");
    }

    /**
     * Keys are per book: for uuid u the key is position_pdf_u, and 0 means nothing is saved.
     */
    public int get_position_pdf(String uuid) {
        return pref.getInt(KEY_PDF + uuid, 0);
    }

    public void set_position_pdf(String uuid, int position) {
        pref.edit().putInt(KEY_PDF + uuid, position).apply();
    }

    public void setBuytrain(boolean buy) {
        pref.edit().putBoolean(KEY_BUY_TRAIN, buy).apply();
    }

    public boolean getBuycourse() {
        return pref.getBoolean(KEY_BUY_COURSE, false);
    }

    public void setBuycourse(boolean buy) {
        pref.edit().putBoolean(KEY_BUY_COURSE, buy).apply();
    }

    public void setfav_train(boolean changed) {
        pref.edit().putBoolean(KEY_FAV_TRAIN, changed).apply();
    }

    public String get_book_uuid() {
        return pref.getString(KEY_BOOK_UUID, "");
    }

    public void set_book_uuid(String uuid) {
        pref.edit().putString(KEY_BOOK_UUID, uuid).apply();
    }

    /**
     * The balance is stored as text. The default "0" is what Act_Wallet formats when nothing was
     * saved, or after logout removed it.
     */
    public String getwallet() {
        return pref.getString(KEY_WALLET, "0");
    }

    public void setwallet(String amount) {
        pref.edit().putString(KEY_WALLET, amount).apply();
    }

    public String get_push_token() {
        return pref.getString(KEY_PUSH_TOKEN, "");
    }

    public void set_push_token(String token) {
        pref.edit().putString(KEY_PUSH_TOKEN, token).apply();
    }
}
