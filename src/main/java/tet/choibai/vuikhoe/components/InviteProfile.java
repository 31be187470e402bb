/*
 * One invite entry with a name, value and type; the constructor stores isDM in isDaMoi and
 * backname in full_name.
 */
package tet.choibai.vuikhoe.components;

public class InviteProfile {
    public String name;
    public String value;
    public int type=0;
    public String full_name;

    public boolean isDaMoi = false;

    public InviteProfile(String name, String value, int type,boolean isDM, String backname) {
        this.name = name;
        this.value = value;
        this.type = type;
        isDaMoi = isDM;
        full_name = backname;
    }

}
