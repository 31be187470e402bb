/*
 * Holds a round's three dice faces and classifies their sum: 10 or less is Xỉu and 11 or more is
 * Tài, so 3+3+4=10 counts as Xỉu.
 */
package tet.choibai.vuikhoe.dialog.minigame.taixiu;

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
   //0: Xiu 1;Tai
    public byte getType() {
        return getRs() <= 10 ? (byte)0 : (byte)1;
    }

    public String getTypeSt() {
        return (getRs() <= 10 ? "Xỉu" : "Tài");
    }
}
