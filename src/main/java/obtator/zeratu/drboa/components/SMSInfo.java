/*
 * Describes one SMS charging option: the port, the message syntax, a separate syntaxVT variant and
 * the amounts charged and received.
 */
package obtator.zeratu.drboa.components;

public class SMSInfo {
    public String syntax;
    public String port;
    public String syntaxVT;
    public String mess;
    public int moneyCharge;
    public int moneyGet;

    public SMSInfo(String port, String systax, String systaxVT, int moneyCharge, int moneyGet){
        this.moneyCharge = moneyCharge;
        this.moneyGet = moneyGet;
        this.syntax = systax;
        this.syntaxVT = systaxVT;
        this.port = port;
    }

    /**
     * This form reuses systax for syntaxVT, so both syntax fields hold the same text.
     */
    public SMSInfo(String port, String systax, int moneyCharge, int moneyGet){
        this.moneyCharge = moneyCharge;
        this.moneyGet = moneyGet;
        this.syntax = systax;
        this.syntaxVT = systax;
        this.port = port;
    }

    /**
     * Leaves every string null, including mess, which no constructor sets, and both amounts zero.
     */
    public SMSInfo(){

    }
}
