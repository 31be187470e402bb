/*
 * Holds a money value with its minMoney and maxMoney bounds, all zero initially.
 */
package obtator.zeratu.drboa.components;

public class MucCuocInfo {
    public int money;
    public int minMoney;
    public int maxMoney;

    public MucCuocInfo(){

    }
}
