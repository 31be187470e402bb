/*
 * Holds an event's title, open and end dates, content and link as strings.
 */
package obtator.zeratu.drboa.components;

public class MyEvent {
    public String title;
    public String dateOpen;
    public String dateEnd;
    public String content;
    public String link;
    public MyEvent(){

    }
}
