/*
 * Holds a pot's total and shows it on one Chip, and also keeps a ledger of how much each named
 * player has put in. addChip raises both the total and the ledger, while addChip2 touches only the
 * ledger. rutChip, minIsPlaying and clearChipsPlayer read and trim that ledger. chiaChipToChip and
 * chiaChipToPlayer lower this pot's total at once, then fly a separate Chip across the stage for
 * one second. Only chiaChipToChip credits a target, and it does so when the flight ends.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Vector;

import obtator.zeratu.drboa.player.ABSUser;
import obtator.zeratu.drboa.player.groups.Chip;

public class MoneyInPot extends Group {
    /**
     * One entry per distinct name, kept in insertion order; duplicates are merged by addChip and
     * addChip2.
     */
    public Vector<MoneyChip> chipsPlayer = new Vector<>();
    /**
     * Running total. Setters clamp it at zero, but addChip adds to it directly without refreshing
     * the displayed chip.
     */
    public int moneyInPot = 0;
    private Chip chip = new Chip();
    public float W;

    public MoneyInPot() {
        addActor(chip);
        setTouchable(Touchable.disabled);
        setSize(chip.getWidth(), chip.getHeight());
        setMoneyInPot(0);
    }

    public void resetData() {
        chipsPlayer.clear();
        setmMoneyInPotNonModifier(0);
    }

    public void setmMoneyInPotNonModifier(int v) {
        // Negative totals are shown and stored as zero, so subtracting more than the pot holds
        // leaves it at 0.
        if (v <= 0) v = 0;
        moneyInPot = v;
        chip.setMoneyChip(moneyInPot);
    }

    public void setMoneyInPot(int v) {
        if (v <= 0) v = 0;
        moneyInPot = v;
        chip.setMoneyChip(moneyInPot);
    }

    /**
     * A zero amount changes nothing. An empty name still adds to the total but gets no ledger
     * entry. An existing name keeps its first isSkip flag. Example: addChip(100,"A",false) then
     * addChip(50,"A",true) leaves the total 150 more and A's entry at 150 with isSkip false.
     */
    public void addChip(int money, String name, boolean isSkip) {
        if (money == 0)
            return;

        moneyInPot += money;
        if (name.equals(""))
            return;
        if (checkExist(name)) {
            for (int i = 0; i < chipsPlayer.size(); i++) {
                if (name.equals(chipsPlayer.get(i).name)) {
                    chipsPlayer.get(i).money = chipsPlayer.get(i).money + money;
                    return;
                }
            }
        } else {
            chipsPlayer.add(new MoneyChip(name, money, isSkip));
            return;
        }
    }

    /**
     * Same ledger update as addChip, but moneyInPot is left alone, so the total and display are
     * unchanged.
     */
    public void addChip2(int money, String name, boolean isSkip) {
        if (money == 0 || name.equals(""))
            return;
        if (checkExist(name)) {
            for (int i = 0; i < chipsPlayer.size(); i++) {
                if (name.equals(chipsPlayer.get(i).name)) {
                    chipsPlayer.get(i).money = chipsPlayer.get(i).money + money;
                    return;
                }
            }
        } else {
            chipsPlayer.add(new MoneyChip(name, money, isSkip));
            return;
        }
    }

    public boolean checkExist(String name) {
        boolean check = false;
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (name.equals(chipsPlayer.get(i).name)) {
                check = true;
                break;
            }
        }
        return check;
    }

    /**
     * The source is debited before the animation starts, while toChip is credited only in the
     * final run action. Example: this pot 300 and toChip 0 with money 100 shows 200 at once and
     * 100 on toChip after one second.
     */
    public void chiaChipToChip(final int money, final MoneyInPot toChip, Stage stage) {
        if (money == 0)
            return;
        setmMoneyInPotNonModifier(moneyInPot - money);
        final Chip subChip = new Chip();
        subChip.setMoneyChip(money);
        subChip.setPosition(getX(), getY());
        stage.addActor(subChip);
        subChip.addAction(Actions.sequence(Actions.moveTo(toChip.getX(), toChip.getY(), 1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Reads toChip.moneyInPot when the flight ends, so any change made to it
                        // during the second is kept.
                        toChip.setmMoneyInPotNonModifier(toChip.moneyInPot + money);
                        subChip.remove();
                    }
                })));
    }

    /**
     * The pot is debited and the chip flies to the player's position, but nothing is credited
     * here; the flying chip is only removed.
     */
    public void chiaChipToPlayer(final int money, ABSUser player, Stage stage) {
        if (money == 0)
            return;
        setmMoneyInPotNonModifier(moneyInPot - money);
        final Chip subChip = new Chip();
        subChip.setMoneyChip(money);
        subChip.setPosition(getX(), getY());
        stage.addActor(subChip);
        subChip.addAction(Actions.sequence(Actions.moveTo(player.getX(), player.getY(), 1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        subChip.remove();
                    }
                })));
    }

    /**
     * Only the first entry with this name is changed. If it holds less than the amount, it stays
     * as it is rather than going negative.
     */
    public void rutChip(String name, int money) {
        if (money == 0)
            return;
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (chipsPlayer.get(i).name.equals(name)) {
                if (chipsPlayer.get(i).money >= money)
                    chipsPlayer.get(i).money = chipsPlayer.get(i).money - money;
                return;
            }
        }
    }

    /**
     * Returns the smallest amount among entries not marked isSkip, or -1 when there are none.
     * Example: A 50 skipped, B 80, C 30 gives 30.
     */
    public int minIsPlaying() {
        int min = -1;
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (!chipsPlayer.get(i).isSkip) {
                min = chipsPlayer.get(i).money;
                break;
            }
        }
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (!chipsPlayer.get(i).isSkip) {
                if (chipsPlayer.get(i).money <= min || min == -1) {
                    min = chipsPlayer.get(i).money;
                }
            }
        }
        return min;
    }

    // Removes every chip with no money left, restarting the scan after each removal.
    public void clearChipsPlayer() {
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (chipsPlayer.get(i).money <= 0) {
                chipsPlayer.remove(i);
                clearChipsPlayer();
                break;
            }
        }
    }

}
