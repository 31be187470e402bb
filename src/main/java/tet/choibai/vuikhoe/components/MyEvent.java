/*
 * Text fields for one event: a title, content, a link and two dates.
 */
package tet.choibai.vuikhoe.components;

public class MyEvent {
    public String title;
    public String content;
    public String link;
    public String dateOpen;
    public String dateEnd;
}
