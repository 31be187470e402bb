/*
 * Keeps up to four non-empty alert messages and hands them out one per call in rotation, so
 * repeated calls to getAlertMessView cycle through the stored texts.
 */
package obtator.zeratu.drboa.components;

import java.util.ArrayList;

public class AlertInfo {

    public ArrayList<AlertMess> msgAlert = new ArrayList<>();
    public int currentMess = 0;
    public AlertInfo() {
    }

    public void reset(){
        msgAlert.clear();
        currentMess = 0;
    }

    public void addMess(AlertMess al) {
        // Empty texts are dropped. Adding a fifth message evicts the oldest, so after five adds
        // the list holds only the last four.
        if(!al.mess.equals("")) {
            msgAlert.add(al);
            if (msgAlert.size() > 4) {
                msgAlert.remove(0);
            }
        }
    }

    public String getAlertMessView() {
        String s = "";
        // With nothing stored, a single space is returned instead of an empty string.
        if (msgAlert.isEmpty()) {
            s = " ";
        } else {
            s = msgAlert.get(currentMess).mess;
            currentMess++;
            if (currentMess >= msgAlert.size()) {
                currentMess = 0;
            }
        }
        return s;
    }
}
