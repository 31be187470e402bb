/*
 * Shows a horizontal strip of game buttons and converts between game ids and atlas region names.
 * initListGame fills the strip from InfoGame lookups. Tapping an unlocked button records the game
 * id, resets the room's bet choice and sends the id through SendData; a locked button shows a
 * toast instead. getIDGame and getNameGame map names to ids and back.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.GameInfo;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.utils.MyGameButton;

public class ChooseGame extends Group {

    private MainGame game;
    Table table;
    public ChooseGame(MainGame game) {
        this.game = game;
        ScrollPane scroll;

        table = new Table();
        scroll = new ScrollPane(table, ResourceManager.shared().skinMain);

        // Horizontal scrolling only. The height fits the phom region at 1.2 times plus the
        // btn_luatchoi region, centred and then lowered by 30.
        scroll.setScrollingDisabled(false, true);
        scroll.setSize(MainGame._WIDGTH,
                ResourceManager.shared().atlasMain.findRegion("phom")
                        .getRegionHeight() * 1.2f + ResourceManager.shared().atlasMain.findRegion("btn_luatchoi").getRegionHeight());
        scroll.setPosition(0, MainGame._HEIGHT / 2 - scroll.getHeight() / 2 - 30);
        addActor(scroll);

    }

    /**
     * infos only sets the count; entry i is read from InfoGame with id i + 1. The loop stops at
     * the first null info or nameless id, hiding every later game, while joker17 is skipped and
     * the loop goes on. Buttons added before an exception stay in the table.
     */
    public void initListGame(ArrayList<GameInfo> infos) {
        try {

            table.clear();

            for (int i = 0; i < infos.size(); i++) {
                final GameInfo info = InfoGame.getGameInfo(i + 1);
                if (info == null)
                    return;

                final int id = info.id;
                if (getNameGame(id).length() == 0)
                    return;
                if (getNameGame(id).equals("joker17"))
                    continue;
                final MyGameButton gameButton = new MyGameButton(ResourceManager.shared().atlasMain
                        .findRegion(getNameGame(id)), info.status) {
                    @Override
                    public void precessClicked() {

                        if (isLock) {
                            game.mainScreen.toast.showToast("Coming soon!");
                        } else {
                            game.gameID = id;
                            // -1 is the value ChonMucCuoc labels as all bet levels.
                            game.mainScreen.room.muccuoc = -1;
                            game.mainScreen.room.btn_chonmuccuoc.setText("Chọn cược");
                            game.mainScreen.dialogWaitting.onShow();
                            // The id is narrowed to a byte, which holds every id getNameGame
                            // knows, 0 to 10.
                            SendData.onSendGameID((byte) game.gameID);
                        }
                    }
                };

                table.add(gameButton);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any name not listed returns -1.
     */
    public static int getIDGame(String name) {
        int id = -1;
        if (name.equals("tlmn")) {
            id = 1;
        } else if (name.equals("xam")) {
            id = 6;
        } else if (name.equals("maubinh")) {
            id = 3;
        } else if (name.equals("lieng")) {
            id = 5;
        } else if (name.equals("phom")) {
            id = 0;
        } else if (name.equals("poker")) {
            id = 8;
        } else if (name.equals("chan")) {
            id = 9;
        } else if (name.equals("xito")) {
            id = 2;
        } else if (name.equals("bacay")) {
            id = 4;
        } else if (name.equals("xocdia")) {
            // xocdia has no id and keeps -1
        } else if (name.equals("joker17")) {
            id = 7;
        }
        return id;
    }

    /**
     * Unknown ids return an empty string, which initListGame treats as the end of the list.
     * getNameGame(10) gives maubinh, but getIDGame("maubinh") gives 3, so that round trip does not
     * return 10.
     */
    public static String getNameGame(int id) {
        String str = "";
        switch (id) {
            case 0:
                str = "phom";
                break;
            case 1:
                str = "tlmn";
                break;
            case 2:
                str = "xito";
                break;
            case 3:
                str = "maubinh";
                break;
            case 4:
                str = "bacay";
                break;
            case 5:
                str = "lieng";
                break;
            case 6:
                str = "xam";
                break;
            case 7:
                str = "joker17";
                break;
            case 8:
                str = "poker";
                break;
            case 9:
                str = "chan";
                break;
            case 10:
                str = "maubinh";
                break;
            default:
                break;
        }
        return str;
    }

}
