/*
 * Reports review mode for a foreign host, for status -1, or for status 0 once Res.version_code
 * reaches version.
 */
package tet.choibai.vuikhoe.components;

import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.statics.Res;

public class IOSReview {
    public byte status = 1;
    public int version;

    public boolean inReview()
    {
        return InfoGame.hostInfo.isForeign() || status == -1 || (status == 0 && Res.version_code >= version);
    }
}
