/*
 * Holds the three face values of one round and derives their total and the winning side from them.
 */
package obtator.zeratu.drboa.dialog.minigame.taixiu;

public class ResultTaiXiu {
    public byte face1;
    public byte face2;
    public byte face3;
    public ResultTaiXiu(byte face1, byte face2, byte face3) {
        this.face1 = face1;
        this.face2 = face2;
        this.face3 = face3;
    }

    public int getRs() {
        return face1 + face2 + face3;
    }

    //type tai xiu
    public byte getType() {
        // A sum of 10 or less gives 0 (Xiu) and anything higher gives 1 (Tai); for example, 3+3+4
        // = 10 gives 0.
        return getRs() <= 10 ? (byte)0 : (byte)1;
    }

    public String getTypeSt() {
        return getRs() <= 10 ? "Xỉu" : "Tài";
    }
}
