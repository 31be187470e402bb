/*
 * Pairs a key and a moneyCharge string with an int moneyGet.
 */
package tet.choibai.vuikhoe.components;

public class Product {
    public String key;
    public String moneyCharge;
    public int moneyGet;

    public Product() {

    }
}
