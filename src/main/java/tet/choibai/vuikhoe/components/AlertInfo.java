/*
 * Queues up to four non-empty alert messages and returns them one per call in a repeating cycle.
 */
package tet.choibai.vuikhoe.components;

import java.util.ArrayList;

public class AlertInfo {
    public ArrayList<AlertMess> msgAlert = new ArrayList<>();
    public int currentMess = 0;

    public void reset()
    {
        msgAlert.clear();
        currentMess = 0;
    }

    public void addMess(AlertMess al)
    {
        // Empty texts are skipped, and a fifth message evicts the oldest one at index 0.
        if(!al.mess.equals("")){
            msgAlert.add(al);
            if(msgAlert.size() > 4)
                msgAlert.remove(0);
        }

    }
    public String getAlertMessView()
    {
        String alert = "";
        if (msgAlert.isEmpty())
        {
            alert = " ";
        }
        else
        {
            // With three messages, successive calls return indexes 0, 1, 2, then 0 again.
            alert = msgAlert.get(currentMess).mess;
            currentMess++;
            if (currentMess >= msgAlert.size()) {
                currentMess = 0;
            }
        }
        return alert;
    }

}
