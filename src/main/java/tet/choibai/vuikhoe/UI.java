/*
 * Lists the platform actions the game calls out to: purchases and payment, date picker, calls and
 * SMS, sharing and Facebook login, event and screen tracking, GCM setup, phone permission, IMEI,
 * link copying, country and exit.
 */
package tet.choibai.vuikhoe;

public interface UI {
    void onShowInAppPurchase();
    String onHideDatePicker();
    void onShowDatePicker(String birthday);
    void onPayment(String orderInfo);
    boolean onCheckNetwork();
    void onCallPhone(String number);
    void onSendSMS(String number, String message);
    void purchaseItem(String cardNumber);
    void shareLink(String caption);
    void loginFaceBook();
    void sendEvent(String category, String action);
    void trackScreen(String screenName);
    void initGCM();
    String getImei();
    boolean checkPhonePermission();
    void requestPhonePermission();
    void copyLink(String text);

    void exitGame();

    String getUserCountry();
}
