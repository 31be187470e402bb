/*
 * Tracks a pot's total in moneyInPot, shows it on one Chip child, and keeps a per-name list of
 * MoneyChip contributions in chipsPlayer. The two setters clamp the total at zero and refresh the
 * chip, the addChip methods build up contributions by name, and the chia methods move money out
 * with a temporary Chip that flies across the given Stage.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Vector;

import tet.choibai.vuikhoe.player.ABSUser;
import tet.choibai.vuikhoe.player.groups.Chip;

public class MoneyInPot extends Group {
	public float W;
	public Vector<MoneyChip> chipsPlayer = new Vector<MoneyChip>();
	public int moneyInPot = 0;
	private Chip chip = new Chip();
	public MoneyInPot()
	{
		addActor(chip);
		setTouchable(Touchable.disabled);
		setSize(chip.getWidth(), chip.getHeight());
		setMoneyInPot(0);
	}
	public void resetData()
	{
		chipsPlayer.clear();
		setmMoneyInPotNonModifier(0);
	}
	/**
	 * Clamps zero or negative input to 0 before storing it and showing it on the chip.
	 */
	public void setmMoneyInPotNonModifier(int money)
	{
		if (money<=0) money = 0;
		moneyInPot = money;
		chip.setMoneyChip(money);
	}
	
	public void setMoneyInPot(int money)
	{
		if (money<=0) money = 0;
		moneyInPot = money;
		
		chip.setMoneyChip(money);
	}
	/**
	 * Adds money to the pot total even when name is empty; otherwise it adds to the first entry
	 * with that name or appends a new one, whose isSkip is kept only on creation.
	 */
	public void addChip(int money, String name, boolean isSkip)
	{
		if (money==0) return;
		moneyInPot+=money;
		
		if (name.equals("")) return;
		
		if (checkExist(name))
		{
			for(int i=0;i<chipsPlayer.size();i++)
			{
				if (name.equals(chipsPlayer.get(i).name))
				{
					chipsPlayer.get(i).money = chipsPlayer.get(i).money + money;
					return;
				}
			}
		}
		else
		chipsPlayer.add(new MoneyChip(name, money, isSkip));
		
	}
	/**
	 * Same per-name update as addChip, but leaves moneyInPot and the chip display unchanged.
	 */
	public void addChip2(int money, String name, boolean isSkip)
	{
		if (money==0) return;
		if (name.equals("")) return;
		
		if (checkExist(name))
		{
			for(int i=0;i<chipsPlayer.size();i++)
			{
				if (name.equals(chipsPlayer.get(i).name))
				{
					chipsPlayer.get(i).money = chipsPlayer.get(i).money + money;
					return;
				}
			}
		}
		else
			chipsPlayer.add(new MoneyChip(name, money, isSkip));
		
	}
	public boolean checkExist(String name)
	{
		boolean check = false;
		for(int i=0;i<chipsPlayer.size();i++)
		{
			if (name.equals(chipsPlayer.get(i).name))
			{
				check = true;
				break;
			}
		}
		return check;
	}
	/**
	 * Lowers this pot at once, but raises toChip only when the one-second move ends, so toChip
	 * shows its old total while the chip is flying.
	 */
	public void chiaChipToChip(final int money, final MoneyInPot toChip, Stage stage)
	{
		if (money==0) return;
		setmMoneyInPotNonModifier(moneyInPot-money);
		final Chip subChip = new Chip();
		subChip.setMoneyChip(money);
		subChip.setPosition(getX(), getY());
		stage.addActor(subChip);
		subChip.addAction(Actions.sequence(Actions.moveTo(toChip.getX(), toChip.getY(), 1f), Actions.run(new Runnable() {
			@Override
			public void run() {
				toChip.setmMoneyInPotNonModifier(toChip.moneyInPot+money);
				subChip.remove();
			}
		})));
	}
	/**
	 * The flying chip is only removed on arrival; the player's own money is not changed here.
	 */
	public void chiaChipToPlayer(final int money, ABSUser player, Stage stage)
	{
		if (money==0) return;
		setmMoneyInPotNonModifier(moneyInPot-money);
		final Chip subChip = new Chip();
		subChip.setMoneyChip(money);
		subChip.setPosition(getX(), getY());
		stage.addActor(subChip);
		subChip.addAction(Actions.sequence(Actions.moveTo(player.getX(), player.getY(), 1f), Actions.run(new Runnable() {
			@Override
			public void run() {
				subChip.remove();
			}
		})));
	}
	/**
	 * Changes only the first entry with this name, and only if it holds at least money.
	 */
	public void rutChip(String name, int money)
	{
		if (money==0) return;
		for(int i=0;i<chipsPlayer.size();i++)
		{
			if (chipsPlayer.get(i).name.equals(name))
			{
				if (chipsPlayer.get(i).money>=money) chipsPlayer.get(i).money = chipsPlayer.get(i).money - money;
				return;
			}
		}
	}
	/**
	 * Returns the smallest money among entries with isSkip false, or -1 if there are none; for
	 * amounts 50, 30 and 40 it returns 30.
	 */
	public int minIsPlaying()
	{
		int min = -1;
		for (int i = 0; i < chipsPlayer.size(); i++) {
			if(!chipsPlayer.get(i).isSkip)
			{
				min = chipsPlayer.get(i).money;
				break;
			}
		}
		for (int i = 0; i < chipsPlayer.size(); i++) {
			if(!chipsPlayer.get(i).isSkip && (chipsPlayer.get(i).money<=min || min==-1))
			{
				min = chipsPlayer.get(i).money;
			}
		}
		return min;
	}
	/**
	 * Each call removes one entry at zero or below and then starts a fresh scan through recursion,
	 * so index shifts from remove never skip an entry.
	 */
	public void clearChipsPlayer()
	{
		for (int i = 0; i < chipsPlayer.size(); i++) {
			if (chipsPlayer.get(i).money<=0) {
				chipsPlayer.remove(i);
				clearChipsPlayer();
				break;
			}
		}
	}
}
