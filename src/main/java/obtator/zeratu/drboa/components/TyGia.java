/*
 * Pairs two integers, nap and nhanduoc, set by the constructor but publicly writable.
 */
package obtator.zeratu.drboa.components;

public class TyGia {
    public int nap;
    public int nhanduoc;

    public TyGia(int nap, int nhanduoc) {
        this.nap = nap;
        this.nhanduoc = nhanduoc;
    }
}
