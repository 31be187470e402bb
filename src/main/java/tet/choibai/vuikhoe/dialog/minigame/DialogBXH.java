/*
 * Shows a dialog whose content is a GroupBXH and fills it with one of three ranking lists. Each
 * onShow variant runs the base show first, then hands its list to the matching group method, which
 * picks the header set and rebuilds the rows.
 */
package tet.choibai.vuikhoe.dialog.minigame;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.minigame.taixiu.TopPlayerTXInfo;

public class DialogBXH extends BaseDialog {


    public DialogBXH(Window.WindowStyle titleFont, MainGame mainGame) {
        super(titleFont, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupBXH(mainGame, this);
    }

    /**
     * The cast holds only because initGroup above stores a GroupBXH in groupDialog.
     */
    public void onShowTX(ArrayList< TopPlayerTXInfo> arrTX ){
        super.onShow();
        ((GroupBXH)groupDialog).initInfoTX(arrTX );
    }

    public void onShowMiniPoker(ArrayList< TopPlayerMiniPokerInfo> arrMiniPoker ){
        super.onShow();
        ((GroupBXH)groupDialog).initInfoMiniPoker(arrMiniPoker );
    }

    public void onShowSlot(ArrayList< TopPlayerSlotInfo> arrSlot ){
        super.onShow();
        ((GroupBXH)groupDialog).initInfoSlot(arrSlot );
    }
}
