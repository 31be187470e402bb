/*
 * Carries one invitable entry's name, value, full name, type and isDaMoi flag, all set together by
 * the single constructor.
 */
package obtator.zeratu.drboa.components;

public class InviteProfile {
    public String name;
    public String value;
    public String full_name;
    public boolean isDaMoi = false;
    public int type;

    public InviteProfile(String name, String value, int type, boolean isDaMoi, String full_name) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.isDaMoi = isDaMoi;
        this.full_name = full_name;
    }
}
