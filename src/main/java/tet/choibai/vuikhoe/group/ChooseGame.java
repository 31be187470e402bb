/*
 * Horizontal scrolling strip of game buttons. initListGame fills it from InfoGame entries, using
 * getNameGame to turn each id into the atlas region that serves as the button image. Clicking an
 * unlocked button stores the game id, resets the room's bet choice, shows the wait dialog and
 * sends the id to the server. getIDGame maps a name back to an id.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.GameInfo;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.utils.MyGameButton;

public class ChooseGame extends Group {
    private MainGame game;
    Table table;

    public ChooseGame(MainGame game) {
        this.game = game;
        table = new Table();
        ScrollPane scroll = new ScrollPane(table, ResourceManager.shared().skinMain);
        scroll.setScrollingDisabled(false, true);
        // The height fits one game icon scaled by 1.2 plus a button row. The strip is centred
        // vertically, then lowered 30 px.
        scroll.setSize(MainGame._WIDGTH, ResourceManager.shared().atlasMain.findRegion("phom").getRegionHeight() * 1.2f + ResourceManager.shared().atlasMain.findRegion("btn_luatchoi").getRegionHeight());
        scroll.setPosition(0, MainGame._HEIGHT / 2 - scroll.getHeight() / 2 - 30);
        addActor(scroll);
    }

    /**
     * Only the size of infos is used, and entries are fetched from InfoGame by id i + 1; a size of
     * 3 looks up ids 1, 2 and 3. The loop stops at the first missing entry or nameless id, keeping
     * the buttons already added.
     */
    public void initListGame(ArrayList<GameInfo> infos) {
        try {
            table.clear();
            for (int i = 0; i < infos.size(); i++) {
                final GameInfo info = InfoGame.getGameInfo(i + 1);

                if (info == null) return;

                final int id = info.id;
                if (getNameGame(id).length() == 0) {
                    return;
                }

                // joker17 gets no button, but the loop carries on.
                if (!getNameGame(id).equals("joker17")) {
                    MyGameButton gameButton = new MyGameButton(ResourceManager.shared().atlasMain.findRegion(getNameGame(id)), info.status) {
                        @Override
                        public void precessClicked() {
                            if (isLock) {
                                game.mainScreen.toast.showToast("Coming soon!");
                            } else {
                                game.gameID = id;
                                // The chosen bet and the button label are reset before switching
                                // to another game.
                                game.mainScreen.room.muccuoc = -1;
                                game.mainScreen.room.btn_chonmuccuoc.setText("Chọn cược");
                                game.mainScreen.dialogWaitting.onShow();
                                SendData.onSendGameID((byte) game.gameID);
                            }
                        }
                    };
                    table.add(gameButton);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getIDGame(String name) {
        // Unknown names also return -1.
        int i = -1;
        if (name.equals("tlmn")) {
            i = 1;
        } else if (name.equals("xam")) {
            i = 6;
        } else if (name.equals("maubinh")) {
            i = 3;
        } else if (name.equals("lieng")) {
            i = 5;
        } else if (name.equals("phom")) {
            i = 0;
        } else if (name.equals("poker")) {
            i = 8;
        } else if (name.equals("chan")) {
            i = 9;
        } else if (name.equals("xito")) {
            i = 2;
        } else if (name.equals("bacay")) {
            i = 4;
        } else if (name.equals("xocdia")) {
            // xocdia keeps -1
        } else if (name.equals("joker17")) {
            i = 7;
        }
        return i;
    }

    public static String getNameGame(int id) {
        // Ids 3 and 10 both give "maubinh", so getIDGame("maubinh") returns 3. Any other id
        // returns an empty string, which initListGame treats as the end of the list.
        String s = "";
        switch (id) {
            case 0:
                s = "phom";
                break;
            case 1:
                s = "tlmn";
                break;
            case 2:
                s = "xito";
                break;
            case 3:
                s = "maubinh";
                break;
            case 4:
                s = "bacay";
                break;
            case 5:
                s = "lieng";
                break;
            case 6:
                s = "xam";
                break;
            case 7:
                s = "joker17";
                break;
            case 8:
                s = "poker";
                break;
            case 9:
                s = "chan";
                break;
            case 10:
                s = "maubinh";
                break;
        }
        return s;
    }
}
