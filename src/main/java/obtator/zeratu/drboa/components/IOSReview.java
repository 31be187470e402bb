/*
 * Reports review mode when the host is foreign, when status is -1, or when status is 0 and
 * Res.version_code has reached version.
 */
package obtator.zeratu.drboa.components;

import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.statics.Res;

public class IOSReview {
    public int version;
    public byte status;

    public IOSReview(){
        // With this default status of 1, only a foreign host yields true.
        status = 1;
    }

    public boolean inReview(){
        return InfoGame.hostInfo.isForeign() || status == -1 || (status == 0 && Res.version_code >= version);
    }
}
