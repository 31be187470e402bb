/*
 * Three boolean flags, one for each charging option: isIAP, isSMS and isSMS9029.
 */
package tet.choibai.vuikhoe.components;

public class ChargingConfig {
    public boolean isIAP;
    public boolean isSMS;
    public boolean isSMS9029;
}
