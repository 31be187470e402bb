/*
 * Pairs a moneyCharge string and key with the integer moneyGet amount.
 */
package obtator.zeratu.drboa.components;

public class Product {
    public String moneyCharge;
    public int moneyGet;
    public String key;
    public Product(){

    }
}
