package obtator.zeratu.drboa;

/**
 * Calls from game code into the platform. Which thread they arrive on and whether they block are
 * left to each implementation.
 */
public interface UI {

	/**
	 * Open the store
	 */
	void onShowInAppPurchase();

	/**
	 * Check if the network is available
	 */
	boolean onCheckNetwork();

	String getUserCountry();

	/**
	 * Show Facebook login page
	 */
	void loginFaceBook();

	void onShowDatePicker(String datePickerID);

	String onHideDatePicker();


	void onPayment(String paymentInfo);

	/**
	 * Exits the game
	 */
	void exitGame();

	/**
	 * Send a SMS message
	 * @param phoneNumber Phone number to send the SMS message
	 * @param message SMS message
	 */
	void onSendSMS(String phoneNumber, String message);

	/**
	 * Call a phone number
	 */
	void onCallPhone(String phoneNumber);

	/**
	 * Check phone permission
	 */
	boolean checkPhonePermission();

	void requestPhonePermission();

	String getImei();

	/**
	 * Copy the given string to system clipboard
	 */
	void copyLink(String link);

	/**
	 * Open the share dialog
	 */
	void shareLink(String link);

	/**
	 * Set up the GCM
	 */
	void initGCM();

    /**
     * Analytics hooks: an event is a category and action pair, and screens are tracked by name.
     */
    void sendEvent(String category, String action);
	void trackScreen(String screenName);

	/**
	 * In-app purchasing
	 */
	void purchaseItem(String str);
}
