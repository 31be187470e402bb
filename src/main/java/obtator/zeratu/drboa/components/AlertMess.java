/*
 * Holds one alert's text in mess and a link, both defaulting to empty.
 */
package obtator.zeratu.drboa.components;

public class AlertMess {
    public String mess = "";
    public String link = "";
    public AlertMess(){

    }

}
