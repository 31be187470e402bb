/*
 * Holds three boolean flags, isIAP, isSMS and isSMS9029, all false until set.
 */
package obtator.zeratu.drboa.components;

public class ChargingConfig {
    public boolean isIAP, isSMS, isSMS9029; // IAP , SMS , 9029
    public ChargingConfig(){

    }

}
