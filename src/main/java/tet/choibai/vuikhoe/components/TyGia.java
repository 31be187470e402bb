/*
 * Holds two ints, nap and nhanduoc, set by the constructor.
 */
package tet.choibai.vuikhoe.components;

public class TyGia {
    public int nap;
    public int nhanduoc;
    public TyGia(int nap, int nhanduoc) {
        this.nap = nap;
        this.nhanduoc = nhanduoc;
    }
}
