/*
 * Receives calls from JavaScript in a WebView and turns them into analytics events sent through
 * AppsflyerManager. The IMSUserId field is shared state: pushUserID stores it and tracks a login,
 * and a later trackNewUser prefers it over the id the page passes. So the registration event
 * carries the pushed id only if pushUserID ran first, while the native registerUser always gets
 * the page's id.
 */
package com.bralevo.appsflyer;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.bralevo.PokerLog;

import java.util.HashMap;
import java.util.Map;

public class AppsflyerJavascriptInterface {

    private static final String TAG = AppsflyerJavascriptInterface.class.getSimpleName();

    private Context cont;
    /**
     * Stays null until pushUserID runs, and trackNewUser reads it to choose the registration id.
     */
    public String IMSUserId = null;

    public AppsflyerJavascriptInterface(Context c) {
        this.cont = c;
    }

    public String getNamespace() {
        return "JSFrame";
    }

    @JavascriptInterface
    public void showAndroidToast(String toast) {
        Toast.makeText(cont, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void trackNewUser(String casinoUserID) {
        // For example, after pushUserID("A"), calling trackNewUser("B") tracks the registration
        // with "A", while registerUser on the next line still receives "B".
        sendRegisterUserId(IMSUserId != null ? IMSUserId : casinoUserID);
        registerUser(casinoUserID);
    }

    public static native void registerUser(String casinoUserID);

    @JavascriptInterface
    public void trackFirstDeposit(String money, String currencyFullName, String currencyShortName) {
        sendDeposit(money, currencyShortName);
    }

    @JavascriptInterface
    public void pushUserID(String userId) {
        IMSUserId = userId;
        sendLoginUserId(userId);
    }

    private void sendLoginUserId(String userId) {
        PokerLog.d(TAG, "[" + TAG + "]sendLoginUserId: " + userId);
        AppsflyerManager.setCustomerUserId(userId);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("IMSPlayerID", userId);
        AppsflyerManager.trackEvent("af_login", eventValue);
    }


    private void sendDeposit(String money, String currencyName) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The amount is passed on as the page's string, without parsing.
        eventValue.put("af_revenue", money);
        eventValue.put("af_currency", currencyName);
        PokerLog.d(TAG, "[" + TAG + "]sendDeposit: " + eventValue.toString());
        AppsflyerManager.trackEvent("af_purchase", eventValue);
    }

    private void sendRegisterUserId(String userId) {
        PokerLog.d(TAG, "[" + TAG + "]sendRegisterUserId: " + userId);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("IMSPlayerID", userId);
        AppsflyerManager.trackEvent("af_complete_registration", eventValue);
    }
}
