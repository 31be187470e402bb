/*
 * Wraps a GroupLichSu in a dialog and forwards every call to it. The addItem methods pass single
 * history entries of three kinds, resetData passes straight through, and each onShow variant first
 * tells the group which kind to display and then shows the dialog.
 */
package tet.choibai.vuikhoe.dialog.minigame;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.minigame.minipoker.HistoryMiniPokerInfo;
import tet.choibai.vuikhoe.dialog.minigame.slot3row.HistorySlot;
import tet.choibai.vuikhoe.dialog.minigame.taixiu.HistoryTXInfo;

public class DialogLichSu extends BaseDialog {

    public DialogLichSu(Window.WindowStyle titleFont, MainGame mainGame) {
        super(titleFont, mainGame);
    }

    @Override
    public void initGroup() {
        // Every method below casts groupDialog to GroupLichSu, so this must stay the group type
        // created here.
        groupDialog = new GroupLichSu(mainGame, this);
    }

    public void addItemTX(HistoryTXInfo info) {
        ((GroupLichSu) groupDialog).addItemTX(info);
    }

    public void addItemMiniPoker(HistoryMiniPokerInfo info) {
        ((GroupLichSu) groupDialog).addItemMiniPoker(info);
    }

    public void addItemSlot(HistorySlot info) {
        ((GroupLichSu) groupDialog).addItemSlot(info);
    }

    public void onShowSlot() {
        ((GroupLichSu) groupDialog).showSlot();
        onShow();
    }

    public void onShowTX() {
        ((GroupLichSu) groupDialog).showTX();
        onShow();
    }

    public void onShowMiniPoker() {
        ((GroupLichSu) groupDialog).showMiniPoker();
        onShow();
    }

    public void resetData() {
        ((GroupLichSu) groupDialog).resetData();
    }
}
