/*
 * Holds one alert's text and link, both starting as empty strings.
 */
package tet.choibai.vuikhoe.components;

public class AlertMess {
    public String mess = "";
    public String link = "";
}
