/*
 * Receives decoded server messages through the IChatListener callbacks and turns them into client
 * state and screen changes. The constructor registers ProcessHandler with NetworkUtil and hands
 * this object to the four handlers. From then on, each callback either reads fields from a Message
 * in the exact order the server wrote them, or passes the Message to the current casino stage on
 * mainGame.mainScreen so the stage can parse the game-specific part. Shared state lives in
 * BaseInfo.gI(), the InfoGame statics and MainGame fields such as listTable, gameID and the three
 * room lists. onGameID has to run before table lists and in-game messages so that gameID and the
 * second handler match the game being played.
 */
package obtator.zeratu.drboa.clientserver;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.AlertMess;
import obtator.zeratu.drboa.components.GameInfo;
import obtator.zeratu.drboa.components.GiftInfo;
import obtator.zeratu.drboa.components.InfoWinTo;
import obtator.zeratu.drboa.components.InviteProfile;
import obtator.zeratu.drboa.components.MainInfo;
import obtator.zeratu.drboa.components.MessInfo;
import obtator.zeratu.drboa.components.MucCuocInfo;
import obtator.zeratu.drboa.components.MyEvent;
import obtator.zeratu.drboa.components.MyQuest;
import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.components.Product;
import obtator.zeratu.drboa.components.RewardItem;
import obtator.zeratu.drboa.components.SMSInfo;
import obtator.zeratu.drboa.components.TableItem;
import obtator.zeratu.drboa.components.TransactionItem;
import obtator.zeratu.drboa.components.TyGia;
import obtator.zeratu.drboa.dialog.minigame.TopPlayerMiniPokerInfo;
import obtator.zeratu.drboa.dialog.minigame.TopPlayerSlotInfo;
import obtator.zeratu.drboa.dialog.minigame.taixiu.ResultTaiXiu;
import obtator.zeratu.drboa.dialog.minigame.taixiu.TaiXiuInfo;
import obtator.zeratu.drboa.dialog.minigame.taixiu.TopPlayerTXInfo;
import obtator.zeratu.drboa.group.RoomInfo;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.network.NetworkUtil;
import obtator.zeratu.drboa.screen.LoadingScreen;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoToStage;
import obtator.zeratu.drboa.stagegame.base.HasMasterStage;
import obtator.zeratu.drboa.stagegame.casino.ChanStage2;
import obtator.zeratu.drboa.stagegame.casino.ChanStage4;
import obtator.zeratu.drboa.stagegame.casino.Joker17Stage;
import obtator.zeratu.drboa.stagegame.casino.LiengStage5;
import obtator.zeratu.drboa.stagegame.casino.LiengStage9;
import obtator.zeratu.drboa.stagegame.casino.MauBinhStage;
import obtator.zeratu.drboa.stagegame.casino.PhomStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.BrigdeToLogic;

public class ListernerServer implements IChatListener {

    /**
     * The game whose mainScreen, ui, listTable, gameID and room lists these callbacks read and
     * change. It is set once in the constructor, before initConnect registers anything that can
     * call back.
     */
    MainGame mainGame;

    /**
     * Registers the single ProcessHandler instance with NetworkUtil and points ProcessHandler,
     * PHandler, TLMNHandler and XiToHandler at this listener, so decoded messages reach these
     * callbacks whichever handler parsed them. The constructor calls it; calling it again
     * re-registers the same instances.
     */
    public void initConnect() {
        NetworkUtil.GI().registerHandler(ProcessHandler.getInstance());
        ProcessHandler.setListenner(this);
        PHandler.setListenner(this);
        TLMNHandler.setListenner(this);
        XiToHandler.setListenner(this);
    }

    public ListernerServer(MainGame mainGame) {
        // The assignment comes first because handler callbacks dereference mainGame as soon as
        // initConnect has wired them up.
        this.mainGame = mainGame;
        initConnect();
    }

    @Override
    public void onDisConnect() {
        // Only the waiting dialog is hidden at once. The cleanup (closing open dialogs, stopping
        // the countdown sound, returning to LOGIN and closing the socket) runs inside the
        // listener, so it happens only when the user dismisses the notice.
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShowDCN("Mất kết nối!", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                mainGame.mainScreen.disableAllDialog();
                BaseInfo.gI().media_countdown.stop();
                mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
                NetworkUtil.GI().close();
            }
        });
    }

    @Override
    public void onConnectionFail() {
    }

    @Override
    public void onLoginSuccess(Message msg) {
        try {
            // For a user country other than "vn", iosReview.status is forced to -1 before anything
            // is read from the message. This overwrites the status byte that onInfoGame stores
            // from the server.
            if (!mainGame.ui.getUserCountry().toLowerCase().equals("vn")) {
                //not vn
                BaseInfo.gI().iosReview.status = -1;
            }
            // Reads the activation block. Type 9 or 10 ends it. Otherwise a boolean picks the
            // layout: true is followed by syntax, syntaxVT, port and message, and false by syntax,
            // port and message. All of these fill InfoGame.activeSMS.
            byte type = msg.reader().readByte();
            InfoGame.typeActive = type;
            // Types 9 and 10 carry no further fields. onUpdateOK sets typeActive to 9, which
            // places the account in this no-fields case.
            if (type == 9 || type == 10) {//da active OK
            } else {
                InfoGame.isActive9029 = msg.reader().readBoolean();
                if (InfoGame.isActive9029) {
                    String systax = msg.reader().readUTF();
                    String syntaxVT = msg.reader().readUTF();
                    String port = msg.reader().readUTF();
                    InfoGame.activeSMS.syntax = systax;
                    InfoGame.activeSMS.syntaxVT = syntaxVT;
                    InfoGame.activeSMS.port = port;
                    InfoGame.activeSMS.mess = msg.reader().readUTF();
                } else {
                    String systax = msg.reader().readUTF();
                    String port = msg.reader().readUTF();
                    InfoGame.activeSMS.syntax = systax;
                    InfoGame.activeSMS.port = port;
                    InfoGame.activeSMS.mess = msg.reader().readUTF();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Everything after the try runs even when parsing the activation block throws, so a
        // malformed block still lands the user in the menu. The reject-all-invites flag checked in
        // onInvite is cleared at each login.
        BaseInfo.gI().isTuChoiAll = false;
        // These steps send requests for the SMS syntaxes and the wheel info, reset the history and
        // mini poker dialogs, switch to MENU and start push registration; their replies arrive
        // later through onInfoSMS, onSyntax9029 and getInfoVQMM.
        SendData.onSendSmsSyntax();
        SendData.getSMS9029Syntax();
        mainGame.mainScreen.dialogLichSu.resetData();
        mainGame.mainScreen.dialogMinipoker.resetData();
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.setStage(MainScreen.StateGame.MENU);
        mainGame.mainScreen.menu.initIOSReview();
        mainGame.mainScreen.room.initIOSReview();

        SendData.getInfoVQMM();
        mainGame.ui.initGCM();
    }

    @Override
    public void onLoginFail(int id, String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info);
    }

    @Override
    public void onListRoom(Message message) {
        // Reads a room count byte, then for each room its name, id, stake, required money, user
        // count and level. Rooms are bucketed by position: indexes 0–4 go to phongBD, 5–9 to
        // phongDG and 10–14 to phongQT. Rooms from index 15 on are read, which keeps the stream
        // aligned, but are stored nowhere. Example: a count of 12 gives 5, 5 and 2 rooms.
        int len;
        try {
            len = message.reader().readByte();
            // The three lists are cleared before reading, so a repeated room list replaces the
            // earlier one instead of appending to it.
            mainGame.phongBD.clear();
            mainGame.phongDG.clear();
            mainGame.phongQT.clear();
            for (int i = 0; i < len; i++) {
                RoomInfo r = new RoomInfo();
                r.setName(message.reader().readUTF());
                r.setId(message.reader().readByte());
                r.setMoney(message.reader().readInt());
                r.setNeedMoney(message.reader().readInt());
                r.setnUser(message.reader().readShort());
                r.setLevel(message.reader().readByte());
                if (i >= 0 && i <= 4) {
                    mainGame.phongBD.add(r);
                } else if (i >= 5 && i <= 9) {
                    mainGame.phongDG.add(r);
                } else if (i >= 10 && i <= 14) {
                    mainGame.phongQT.add(r);
                }
            }
            //join room mac dinh
            int idRoom = Res.ROOMTAPSU;
            // Whatever rooms arrived, the client then asks to join Res.ROOMTAPSU under the
            // player's name. onJoinGame reaches this right after onGameID has consumed its part of
            // the same message.
            SendData.onJoinRoom(BaseInfo.gI().mainInfo.namePlayer, idRoom);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Thins mainGame.listTable, which is expected to be grouped by stake (money) in server order.
     * It keeps every table that has players and at most MAX empty tables of each kind per run of
     * equal stakes. muccuoc holds the stake of the previous row, and a change of stake resets the
     * per-kind counters. The result is a new list that the caller copies back into listTable. An
     * exception on a row is swallowed, and that row is left out.
     */
    private ArrayList<TableItem> rutGon() {
        int demCoBan = 0;
        int demNangCao = 0;
        int demSolo = 0;
        int MAX = 1;
        ArrayList<TableItem> temp = new ArrayList<TableItem>();
        // For game 9, an empty table's kind comes from maxMoney 0, or from maxMoney 1 together
        // with maxUser 4 or maxUser 2. MAX stays 1, so one empty table of each kind survives per
        // stake. Example: three empty tables at stake 1000 with maxMoney 0, 0 and 1 (maxUser 4)
        // keep the first and the third.
        if (mainGame.gameID == 9){//chan
            int muccuoc = 0;
            if (!mainGame.listTable.isEmpty()) {
                muccuoc = mainGame.listTable.get(0).money;
            }
            for (int i = 0; i < mainGame.listTable.size(); i++) {
                try {
                    // A table with players is kept regardless of kind. If its stake differs from
                    // muccuoc, the counters are zeroed without counting this row, so the next
                    // empty table at the new stake still gets its full quota.
                    if (mainGame.listTable.get(i).nUser != 0) {
                        temp.add(mainGame.listTable.get(i));
                        if (mainGame.listTable.get(i).money != muccuoc) {
                            demCoBan = 0;
                            demNangCao = 0;
                            demSolo = 0;
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 0 && ++demCoBan <= MAX) {
                        temp.add(mainGame.listTable.get(i));
                        muccuoc = mainGame.listTable.get(i).money;
                    } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 1 && mainGame.listTable.get(i).maxUser == 4 && ++demNangCao <= MAX) {
                        temp.add(mainGame.listTable.get(i));
                        muccuoc = mainGame.listTable.get(i).money;
                    } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 1 && mainGame.listTable.get(i).maxUser == 2 && ++demSolo <= MAX) {
                        temp.add(mainGame.listTable.get(i));
                        muccuoc = mainGame.listTable.get(i).money;
                    } else {
                        if (mainGame.listTable.get(i).money != muccuoc) {
                            demCoBan = 0;
                            demNangCao = 0;
                            demSolo = 0;
                            if (mainGame.listTable.get(i).maxMoney == 0 && ++demCoBan <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                                continue;
                            }
                            if (mainGame.listTable.get(i).maxMoney == 1 && mainGame.listTable.get(i).maxUser == 4 && ++demNangCao <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                                continue;
                            }
                            if (mainGame.listTable.get(i).maxMoney == 1 && mainGame.listTable.get(i).maxUser == 2 && ++demSolo <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                                continue;
                            }
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // Other games sort empty tables into three kinds by maxUser: 3 to 8 seats, 2 seats, or
            // 9 seats. An empty table with any other maxUser is dropped. MAX is 2 for games 0, 1,
            // 2, 3, 6, 7 and 10, and 1 for the rest. Example: game 1 with five empty 4-seat tables
            // at stake 500 pushes dem5 to 1 and 2, keeping two, and rejects the other three.
            int dem5 = 0;
            int dem9 = 0;
            int dem2 = 0;
            MAX = 1;
            if (mainGame.gameID == 1 || mainGame.gameID == 0 || mainGame.gameID == 2 || mainGame.gameID == 3 || mainGame.gameID == 10 || mainGame.gameID == 7||mainGame.gameID == 6) {
                MAX = 2;
            }
            int muccuoc = 0;
            if (!mainGame.listTable.isEmpty()) {
                muccuoc = mainGame.listTable.get(0).money;
            }
            for (int i = 0; i < mainGame.listTable.size(); i++) {
                try {
                    if (mainGame.listTable.get(i).nUser != 0) {
                        temp.add(mainGame.listTable.get(i));
                        if (mainGame.listTable.get(i).money != muccuoc) {
                            dem5 = 0;
                            dem9 = 0;
                            dem2 = 0;
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser < 9 && mainGame.listTable.get(i).maxUser > 2 && ++dem5 <= MAX) {
                        temp.add(mainGame.listTable.get(i));
                        muccuoc = mainGame.listTable.get(i).money;
                    } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser == 2 && ++dem2 <= MAX) {
                        temp.add(mainGame.listTable.get(i));
                        muccuoc = mainGame.listTable.get(i).money;
                    } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser == 9 && ++dem9 <= MAX) {
                        temp.add(mainGame.listTable.get(i));
                        muccuoc = mainGame.listTable.get(i).money;
                    } else {
                        if (mainGame.listTable.get(i).money != muccuoc) {
                            dem5 = 0;
                            dem9 = 0;
                            dem2 = 0;
                            if (mainGame.listTable.get(i).maxUser < 9 && mainGame.listTable.get(i).maxUser > 2 && ++dem5 <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                                continue;
                            }
                            if (mainGame.listTable.get(i).maxUser == 2 && ++dem2 <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                                continue;
                            }
                            if (mainGame.listTable.get(i).maxUser == 9 && ++dem9 <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                                continue;
                            }
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    }
                } catch (Exception e) {
                }
            }
        }
        return temp;
    }

    @Override
    public void onListTable(int totalTB, Message message) {
        mainGame.listTable.clear();
        for (int i = 0; i < totalTB; i++) {
            try {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                byte lock = message.reader().readByte();
                ctb.lock = lock;
                ctb.money = (int) message.reader().readInt();
                ctb.needMoney = message.reader().readInt();
                ctb.maxMoney = message.reader().readInt();
                ctb.maxUser = message.reader().readByte();
                // The whole record has been read before this continue, so skipping a table leaves
                // the stream positioned at the next one. Example: if that stake's minMoney were
                // 100000, a player holding 50000 would not see the table. The range comes from the
                // stake table that onInfoGame loads.
                if (BaseInfo.gI().mainInfo.money < InfoGame.getMucCuocInfo(ctb.money).minMoney || BaseInfo.gI().mainInfo.money > InfoGame.getMucCuocInfo(ctb.money).maxMoney) {
                    continue;
                }
                mainGame.listTable.add(ctb);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // rutGon reads mainGame.listTable itself, so the filtered rows must already be in that
        // list when it runs. The list is then cleared and refilled from the thinned result.
        ArrayList<TableItem> temp = rutGon();
        mainGame.listTable.clear();
        mainGame.listTable.addAll(temp);

        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.setStage(MainScreen.StateGame.ROOM);
        mainGame.mainScreen.room.createScollPane(mainGame.listTable);
    }

    @Override
    public void onJoinGame(Message message) {
        // The join reply begins with the game-id block and continues with the room list. Both
        // readers share one Message, so onGameID has to consume its bytes before onListRoom
        // starts.
        onGameID(message);
        onListRoom(message);
    }

    @Override
    public void onUserJoinTable(int tbid, String nick, byte pos, int money, byte gender, int folowmoney, String full_name, String urlAvatar) {
        // Builds a PlayerInfo for the newcomer with pos and posServer both set to the server's
        // seat. It is handed to the stage together with the server seat held by players[0]. tbid
        // is not used.
        PlayerInfo pl = new PlayerInfo();
        pl.url_avatar = urlAvatar;
        pl.name = nick;
        pl.money = money;
        pl.posServer = pos;
        pl.pos = pos;
        pl.gender = gender;
        pl.folowMoney = folowmoney;
        pl.full_name = full_name;
        mainGame.mainScreen.curentCasino.setPlayerInfo(pl, mainGame.mainScreen.curentCasino.players[0].serverPos);
    }

    @Override
    public void onUserExitTable(int idTb, String master, String nick) {
        // If the leaving nick is this player, the stage is marked as exited, reset, and the screen
        // goes back to backState. Otherwise only that player is removed and the master named in
        // the message is applied, since the master may change when someone leaves. Failures in
        // that branch are only logged.
        if (nick.equals(BaseInfo.gI().mainInfo.idPlayer)) {
            mainGame.mainScreen.curentCasino.isExit = true;
            mainGame.mainScreen.curentCasino.resetData();
            mainGame.mainScreen.dialogWaitting.onHide();
            mainGame.mainScreen.setStage(mainGame.mainScreen.backState);
        } else {
            try {
                mainGame.mainScreen.curentCasino.removePlayer(nick);
                mainGame.mainScreen.curentCasino.masterID = master;
                mainGame.mainScreen.curentCasino.setMaster(master);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onJoinRoomFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info);
    }

    @Override
    public void onJoinTableSuccess(Message message) {
        // Picks the stage variant before forwarding. numberPlayer 9 or 2 selects variant 1 of the
        // current game's casino, and any other value selects variant 0. numberPlayer must be set
        // before this reply arrives, and the freshly set stage then parses the rest of the
        // message.
        if (BaseInfo.gI().numberPlayer == 9 || BaseInfo.gI().numberPlayer == 2) {//9 nguoi hoac 2 nguoi
            mainGame.mainScreen.setCasino(mainGame.gameID, 1);
        } else {
            mainGame.mainScreen.setCasino(mainGame.gameID, 0);
        }
        mainGame.mainScreen.curentCasino.onJoinTableSuccess(message);
    }

    @Override
    public void onJoinTableFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info);
    }

    @Override
    public void onProfile(Message msg) {
        try {
            // Overwrites the stored profile field by field in wire order, finishing with spin
            // count and avatar link. A positive spin count reveals the mini-game buttons. The
            // event dialog opens only if onNewEvent has already filled listEvent.
            BaseInfo.gI().mainInfo.idPlayer = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.money = msg.reader().readInt();
            BaseInfo.gI().mainInfo.namePlayer = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.gender = msg.reader().readByte();
            BaseInfo.gI().mainInfo.soLanThang = msg.reader().readInt();
            BaseInfo.gI().mainInfo.soLanThua = msg.reader().readInt();
            BaseInfo.gI().mainInfo.soTienMax = msg.reader().readInt();
            BaseInfo.gI().mainInfo.vipPoint = msg.reader().readInt();
            BaseInfo.gI().mainInfo.LanDangNhapCuoi = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.phoneNumber = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.type = msg.reader().readInt();
            BaseInfo.gI().mainInfo.editedName = msg.reader().readBoolean();

            BaseInfo.gI().mainInfo.soLuotQuay = msg.reader().readInt();
            BaseInfo.gI().mainInfo.avt_url = msg.reader().readUTF();
            if (BaseInfo.gI().mainInfo.soLuotQuay > 0) {
                mainGame.mainScreen.miniGame.show3Button(true);
            }
            if (!BaseInfo.gI().listEvent.isEmpty()) {
                mainGame.mainScreen.dialogEvent.onShow();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info);
        // After showing the reason, a stage with a master gets its start button back so the start
        // can be tried again.
        if (mainGame.mainScreen.curentCasino instanceof HasMasterStage) {
            ((HasMasterStage) mainGame.mainScreen.curentCasino).btn_batdau.setVisible(true);
        }
    }

    @Override
    public void onStartSuccess(Message message) {
        try {
            // Reads an int length and that many bytes as the dealt hand, widening each signed byte
            // to int. A byte count of playing nicks follows. startTableOk receives the Message
            // with its unread remainder. isStart and isPlaying are set only after it returns, and
            // not at all if a read throws.
            int i;
            int size = message.reader().readInt();
            byte[] c = new byte[size];
            message.reader().read(c, 0, size);
            int[] cardHand = new int[c.length];
            for (i = 0; i < c.length; i++) {
                cardHand[i] = c[i];
            }
            int size1 = message.reader().readByte();
            String[] playingName = new String[size1];
            for (i = 0; i < size1; i++) {
                playingName[i] = message.reader().readUTF();
            }
            mainGame.mainScreen.curentCasino.startTableOk(cardHand, message, playingName);
            mainGame.mainScreen.curentCasino.isStart = true;
            mainGame.mainScreen.curentCasino.isPlaying = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStartForView(Message message) {
        try {
            // Spectator variant: only the byte-counted list of playing nicks is read here, and the
            // stage reads the rest. Any failure is dropped silently.
            int size = message.reader().readByte();
            String[] playingName = new String[size];
            for (int i = 0; i < size; i++) {
                playingName[i] = message.reader().readUTF();
            }
            mainGame.mainScreen.curentCasino.onStartForView(playingName, message);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSetTurn(Message message) {
        try {
            // The nick whose turn begins comes first; the stage reads any game-specific remainder
            // from the same message.
            String nick = message.reader().readUTF();
            mainGame.mainScreen.curentCasino.setTurn(nick, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFireCard(String nick, String turnname, int[] card) {
        mainGame.mainScreen.curentCasino.onFireCard(nick, turnname, card);
    }

    @Override
    public void onFireCardFail() {
        mainGame.mainScreen.curentCasino.onFireCardFail();
    }

    @Override
    public void onGetCardNocSuccess(String nick, int card) {
        mainGame.mainScreen.curentCasino.onGetCardNoc(nick, card);
    }

    @Override
    public void onEatCardSuccess(String from, String to, int card) {
        mainGame.mainScreen.curentCasino.onEatCardSuccess(from, to, card);
    }

    @Override
    public void onBalanceCard(String from, String to, int card) {
        mainGame.mainScreen.curentCasino.onBalanceCard(from, to, card);
    }

    @Override
    public void onReady(Message message) {
        try {
            // The leading short is read and thrown away. It is followed by a byte count of (nick,
            // ready) pairs.
            message.reader().readShort();
            int totalReady = message.reader().readByte();
            for (int i = 0; i < totalReady; i++) {
                String nick = message.reader().readUTF();
                boolean ready = message.reader().readBoolean();
                // Nicks not found at the table (getPlayer returning -1) are skipped for the seat
                // update but still compared with this player's id below.
                int pl = mainGame.mainScreen.curentCasino.getPlayer(nick);
                if (pl != -1) {
                    mainGame.mainScreen.curentCasino.players[pl].setReady(ready);
                }
                if (nick.equals(BaseInfo.gI().mainInfo.idPlayer)) {
                    // For this player on a stage with a master, not-ready puts the ready label
                    // back on the button and ready hides the button.
                    if (mainGame.mainScreen.currenStage instanceof HasMasterStage) {
                        if (!ready) {
                            ((HasMasterStage) mainGame.mainScreen.currenStage).btn_sansang.setText("SẴN SÀNG");
                        } else {
                            ((HasMasterStage) mainGame.mainScreen.currenStage).btn_sansang.setVisible(false);
                        }
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttachCard(Message message) {
        try {
            // A size byte of -1 marks a failure followed by a reason string. Any other value is a
            // count of (card, target player, card index) triples, applied in order. Errors are
            // ignored.
            byte size = message.reader().readByte();
            if (size == -1) {
                String reason = message.reader().readUTF();
                mainGame.mainScreen.curentCasino.onAttachCardFailed(reason);
            } else {
                for (int i = 0; i < size; i++) {
                    byte card = message.reader().readByte();
                    String toPlayer = message.reader().readUTF();
                    byte indexCard = message.reader().readByte();
                    mainGame.mainScreen.curentCasino.onAttachCard(card, toPlayer, indexCard);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onAllCardPlayerFinish(Message message) {
        try {
            // Reads the finishing nick and an int-length byte array of cards, widened to int
            // before the stage shows that hand.
            String nick = message.reader().readUTF();
            int size = message.reader().readInt();
            byte[] c = new byte[size];
            message.reader().read(c, 0, size);
            int[] card = new int[c.length];
            for (int i = 0; i < c.length; i++) {
                card[i] = c[i];
            }
            mainGame.mainScreen.curentCasino.allCardFinish(nick, card);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFinishGame(Message message) {
        mainGame.mainScreen.curentCasino.onFinishGame(message);
    }

    @Override
    public void onDropPhomSuccess(String nick, byte[][] arrayPhom) {
        mainGame.mainScreen.curentCasino.onDropPhomSuccess(nick, arrayPhom);
    }

    @Override
    public void onDropPhomChanSuccess(String nn, int[] cdp) {
        mainGame.mainScreen.curentCasino.onDropPhomChanSuccess(nn, cdp);
    }

    @Override
    public void onInvite(String nickInvite, byte gameid, short roomid, short tblid, int money, int minMoney, int maxMoney) {
        // Maps gameid to a display name; ids outside 0–10 leave it empty. The invite is then
        // dropped when invites are switched off, when any of six listed dialogs is showing, or
        // when reject-all is set. Otherwise a confirm dialog asks the user, and its listener
        // handles acceptance.
        String gameName = "";
        switch (gameid) {
            case 0:
                gameName = "Game Phỏm";
                break;
            case 1:
                gameName = "Game Tiến Lên Miền Nam";
                break;
            case 2:
                gameName = "Game Xito";
                break;
            case 3:
                gameName = Res.NEW_MAUBINH;
                break;
            case 4:
                gameName = "Game Ba Cây";
                break;
            case 5:
                gameName = "Game Liêng";
                break;
            case 6:
                gameName = "Game "+ Res.SAM;
                break;
            case 7:
                gameName = "Game Joker 17";
                break;
            case 8:
                gameName = "Game Poker";
                break;
            case 9:
                gameName = "Game Chắn";
                break;
            case 10:
                gameName = "Mậu Binh";
                break;
            default:
                break;
        }
        if (!BaseInfo.gI().isNhanLoiMoiChoi) {
            return;
        }
        if (mainGame.mainScreen.dialogNapTien.isShowing
                || mainGame.mainScreen.dialogDoiThuong.isShowing
                || mainGame.mainScreen.dialogSetting.isShowing
                || mainGame.mainScreen.dialogEvent.isShowing
                || mainGame.mainScreen.dialogConfirmSMS.isShowing
                || mainGame.mainScreen.dialogConfirm.isShowing) {
            return;
        }
        if (BaseInfo.gI().isTuChoiAll) {
            return;
        }
        mainGame.mainScreen.dialogConfirm.onShow(nickInvite + " mời bạn đánh " + gameName + ", mức cược là " + BaseInfo.formatMoneyDetail(money) + ", bạn có đồng ý không?", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                // On acceptance, minMoney becomes the table's required money, which onGetMoney
                // later compares with the balance.
                BaseInfo.gI().moneyNeedTable = minMoney;
                // A maxMoney of -1 sends acceptance at once with -1 as the amount. Any other value
                // opens the withdraw dialog in mode 1 with the table's min–max range, table, room
                // and game ids.
                if (maxMoney == -1) {
                    SendData.onAcceptInviteFriend(gameid, roomid, tblid, -1);
                    mainGame.mainScreen.dialogWaitting.onShow();
                } else {
                    mainGame.mainScreen.dialogRutTien.onShow(minMoney, maxMoney, 1, tblid, roomid, gameid);
                }
                mainGame.mainScreen.dialogWaitting.onHide();
            }
        });
        // setType runs after onShow, changing the type of the confirm dialog that is already
        // showing.
        mainGame.mainScreen.dialogConfirm.setType(1);
    }

    @Override
    public void onRegSuccess(Message msg) {
        // The server's text is shown and the login screen switches back to its login form, so the
        // new account can sign in.
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            String info = msg.reader().readUTF();
            mainGame.mainScreen.dialogConfirm.onShow(info);
            mainGame.mainScreen.login.toLogin();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRegFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info);
    }

    @Override
    public void onKickOK() {
    }

    @Override
    public void onSysKick() {
    }

    @Override
    public void onChatMessage(String nick, String msg, boolean out) {
        // The out flag is ignored; every chat line goes to the current stage.
        mainGame.mainScreen.curentCasino.onMsgChat(nick, msg);
    }

    @Override
    public void onUpdateVersion(String version, String link, String decription) {
        // The socket is closed and the screen returns to LOGIN before the prompt. The link opens
        // only when the user dismisses it. decription is not used.
        NetworkUtil.GI().close();
        mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
        mainGame.mainScreen.dialogConfirm.onShow("Bạn phải cập nhập lên phiên bản " + version + " để tiếp tục chơi game?", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                Gdx.net.openURI(link);
            }
        });
    }

    @Override
    public void onUpdateProfile(int code, String info) {
    }

    @Override
    public void onInboxMessage(Message message) {
        try {
            // Reads a byte count of mails. Each mail is id, sender, time, body, read flag and
            // type.
            int total = (int) message.reader().readByte();
            MessInfo[] homThu0 = new MessInfo[total];
            for (int i = 0; i < total; i++) {
                MessInfo info = new MessInfo();
                info.id = message.reader().readInt();
                info.guitu = message.reader().readUTF();
                info.guiLuc = message.reader().readUTF();
                info.noiDung = message.reader().readUTF();
                info.isread = message.reader().readByte();
                info.type = message.reader().readByte();
                homThu0[i] = info;
            }
            MessInfo info;
            // Moves unread mail (isread 0) toward the front. For each i, j walks from the end down
            // to i+1, swapping an unread entry one slot forward. Example: flags [1,0,1,0] become
            // [0,1,0,1] after i=0 and [0,0,1,1] after i=1.
            for (int i = 0; i < homThu0.length; i++) {
                for (int j = homThu0.length - 1; j > i; j--) {
                    if (homThu0[j].isread == 0) {
                        info = homThu0[j];
                        homThu0[j] = homThu0[j - 1];
                        homThu0[j - 1] = info;
                    }
                }
            }
            ArrayList<MessInfo> homThu = new ArrayList<MessInfo>();
            for (int i = 0; i < homThu0.length; i++) {
                homThu.add(homThu0[i]);
            }
            // The mailbox opens only when there is mail and iosReview.inReview() is false;
            // otherwise the no-mail notice appears. In both cases allMess is replaced with the
            // sorted list.
            if (homThu.size() > 0 && !BaseInfo.gI().iosReview.inReview()) {
                mainGame.mainScreen.dialogHomThu.onShow(homThu);
            } else {
                mainGame.mainScreen.dialogConfirm.onShow("Bạn không có thư nào để đọc");
            }
            BaseInfo.gI().allMess.clear();
            BaseInfo.gI().allMess.addAll(homThu);
            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDelMessage(Message message) {
    }

    @Override
    public void onReadMessage(Message message) {
        // Lowers the unread count by one, stopping at zero; the message content is not read.
        if (BaseInfo.gI().soTinNhan > 0) {
            BaseInfo.gI().soTinNhan--;
        }
    }

    @Override
    public void onUnReadMessage(Message message) {
        try {
            // The server count replaces the local one and is forced to 0 while
            // iosReview.inReview() is true. Read errors leave the old count.
            int nMail = message.reader().readInt();
            BaseInfo.gI().soTinNhan = nMail;
            if (BaseInfo.gI().iosReview.inReview()) {
                BaseInfo.gI().soTinNhan = 0;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onGameID(Message message) {
        // A first byte of -99 marks an extended block. It carries the real game id, the current
        // room mapped to idRoom 1, 2 or 4 with a room label, and a trailing string that is read
        // and discarded. If a read throws, the switch below still runs on whatever gameID holds.
        try {
            mainGame.gameID = message.reader().readByte();
            if (mainGame.gameID == -99) {
                mainGame.gameID = message.reader().readByte();
                int currentRoom = message.reader().readByte();
                if (currentRoom == Res.ROOMTAPSU) {
                    BaseInfo.gI().idRoom = 1;
                    BaseInfo.gI().nameTale = "Bình dân";
                } else if (currentRoom == Res.ROOMDAIGIA) {
                    BaseInfo.gI().idRoom = 2;
                    BaseInfo.gI().nameTale = "Đại gia";
                } else if (currentRoom == Res.ROOMVIP) {
                    BaseInfo.gI().idRoom = 4;
                    BaseInfo.gI().nameTale = "VIP";
                }
                message.reader().readUTF();
            }
        } catch (Exception e) {
        }
        // Sets the table label and the second handler ProcessHandler uses for game messages.
        // PHandler serves games 0 and 9, TLMNHandler 1, 4 and 6, and XiToHandler 2, 5, 7 and 8.
        // Games 3 and 10 only set a label and keep the previous second handler. For ids 0–10 this
        // label replaces the room label set above.
        switch (mainGame.gameID) {
            case 0:
                BaseInfo.gI().nameTale = "Phỏm";
                ProcessHandler.setSecondHandler(PHandler.getInstance());
                break;
            case 1:
                BaseInfo.gI().nameTale = "TLMN";
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            case 2:
                BaseInfo.gI().nameTale = "Xì Tố";
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case 3:
                BaseInfo.gI().nameTale = Res.NEW_MAUBINH;
                break;
            case 4:
                BaseInfo.gI().nameTale = "Ba Cây";
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            case 5:
                BaseInfo.gI().nameTale = "Liêng";
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case 6:
                BaseInfo.gI().nameTale = Res.SAM;
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            case 7:
                BaseInfo.gI().nameTale = "Joker 17";
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case 8:
                BaseInfo.gI().nameTale = "Poker";
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case 9:
                BaseInfo.gI().nameTale = "Chắn";
                ProcessHandler.setSecondHandler(PHandler.getInstance());
                break;
            case 10:
                BaseInfo.gI().nameTale = "Mậu Binh";
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessageServer(String info, byte type) {
        // Type 0 shows a confirm dialog that needs dismissing; any other type shows a passing
        // toast.
        mainGame.mainScreen.dialogWaitting.onHide();
        if (type == 0) {
            mainGame.mainScreen.dialogConfirm.onShow(info);
        } else {
            mainGame.mainScreen.toast.showToast(info);
        }
    }

    @Override
    public void onMsgChat(String from, String msg) {
    }

    @Override
    public void onSetMoneyTable(int money) {
    }

    @Override
    public void onDetailUser(Message message) {
        // Reads another player's profile into a fresh MainInfo, leaving this player's stored data
        // untouched. The nine fields match the first nine that onProfile reads, in the same order.
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            MainInfo m = new MainInfo();
            m.idPlayer = message.reader().readUTF();
            m.money = message.reader().readInt();
            m.namePlayer = message.reader().readUTF();
            m.gender = message.reader().readByte();
            m.soLanThang = message.reader().readInt();
            m.soLanThua = message.reader().readInt();
            m.soTienMax = message.reader().readInt();
            m.vipPoint = message.reader().readInt();
            m.LanDangNhapCuoi = message.reader().readUTF();
            mainGame.mainScreen.dialogThongTin.onShow(m);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoSMS(Message message) {
        try {
            // Rebuilds InfoGame.smsInfo from a byte count of entries: charge, amount received,
            // syntax, and a port sent as a short and kept as decimal text. The rebuilt list is
            // then handed to the top-up dialog.
            int len = message.reader().readByte();
            InfoGame.smsInfo.clear();
            for (int i = 0; i < len; i++) {
                SMSInfo sms = new SMSInfo();
                sms.moneyCharge = message.reader().readInt();
                sms.moneyGet = message.reader().readInt();
                sms.syntax = message.reader().readUTF();
                sms.port = message.reader().readShort() + "";
                InfoGame.smsInfo.add(sms);
            }
            mainGame.mainScreen.dialogNapTien.initSMS(InfoGame.smsInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetNewMaster(String nick) {
        mainGame.mainScreen.curentCasino.setMaster(nick);
    }

    @Override
    public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBoRa, String nick, Message message) {
        mainGame.mainScreen.curentCasino.onNickCuoc(moneyInPot, soTienTo, moneyBoRa, nick, message);
    }

    @Override
    public void onNickTheo(int money, String nick, Message message) {
        mainGame.mainScreen.curentCasino.onHaveNickTheo(money, nick, message);
    }

    @Override
    public void onNickSkip(String nick, String turnName) {
        mainGame.mainScreen.curentCasino.onNickSkip(nick, turnName);
    }

    @Override
    public void onNickSkip(String nick, Message msg) {
        mainGame.mainScreen.curentCasino.onNickSkip(nick, msg);
    }

    @Override
    public void onUpdateMoneyMessage(String idPlayer, int money) {
        // Only this player's balance is applied, both to BaseInfo and to seat 0 of the current
        // casino. Updates for other ids are ignored here.
        if (idPlayer.equals(BaseInfo.gI().mainInfo.idPlayer)) {
            BaseInfo.gI().mainInfo.money = money;
            mainGame.mainScreen.curentCasino.players[0].setMoney(money);
        }
    }

    @Override
    public void onUpdateVersion(Message message) {
        try {
            // Closes the socket and returns to LOGIN first. It then skips one byte and reads the
            // download link and prompt text; the link opens when the prompt is dismissed.
            NetworkUtil.GI().close();
            mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
            message.reader().readByte();
            final String linkUpdate = message.reader().readUTF();
            String mess = message.reader().readUTF();
            mainGame.mainScreen.dialogWaitting.onHide();
            mainGame.mainScreen.dialogConfirm.onShow(mess, new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                    Gdx.net.openURI(linkUpdate);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetPass(Message message) {
        // A result byte of 1 is followed by the password-recovery SMS config, in the same two
        // layouts as onInfoGame: syntaxVT is present only when the boolean is true. It overwrites
        // InfoGame.getPassSMS. Any other result shows the wrong-username toast.
        mainGame.mainScreen.dialogWaitting.onHide();
        try {
            byte b = message.reader().readByte();
            if (b == 1) {
                InfoGame.isGetPass9029 = message.reader().readBoolean();
                if (InfoGame.isGetPass9029) {
                    InfoGame.getPassSMS.syntax = message.reader().readUTF();
                    InfoGame.getPassSMS.syntaxVT = message.reader().readUTF();
                    InfoGame.getPassSMS.moneyCharge = message.reader().readInt();
                    InfoGame.getPassSMS.port = message.reader().readUTF();
                } else {
                    InfoGame.getPassSMS.syntax = message.reader().readUTF();
                    InfoGame.getPassSMS.moneyCharge = message.reader().readInt();
                    InfoGame.getPassSMS.port = message.reader().readUTF();
                }
                // The fee is formatted without a unit, and " VNĐ" is appended. With the flag set,
                // the dedicated SMS dialog gets the config; otherwise a confirm sends the SMS
                // through the platform ui when dismissed.
                String mess = "Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu (phí " + BaseInfo.formatMoneyDetailNoUnit(InfoGame.getPassSMS.moneyCharge) + " VNĐ), bạn có đồng ý không?";
                if (InfoGame.isGetPass9029) {
                    mainGame.mainScreen.dialogSMS9029.onShow(mess, InfoGame.getPassSMS);
                } else {
                    mainGame.mainScreen.dialogConfirmSMS.onShow(mess, new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            mainGame.ui.onSendSMS(InfoGame.getPassSMS.syntax, InfoGame.getPassSMS.port);
                        }
                    });
                }
            } else {//sai user name
                mainGame.mainScreen.toast.showToast("Tên đăng nhập không đúng!");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onListInvite(Message msg) {
        try {
            // A short count is read. 0 shows that everyone is already seated. A positive count
            // reads name, money, one skipped byte and full name per player, with money
            // pre-formatted for the invite dialog. A negative count only hides the waiting dialog.
            short total = msg.reader().readShort();
            ArrayList<InviteProfile> listinfo = new ArrayList<InviteProfile>();
            mainGame.mainScreen.dialogWaitting.onHide();
            if (total == 0) {
                mainGame.mainScreen.dialogConfirm.onShow("Mọi người đều đã vào bàn chơi!");
            } else if (total > 0) {
                for (int i = 0; i < total; i++) {
                    String name = msg.reader().readUTF();
                    int money = msg.reader().readInt();
                    msg.reader().readByte();
                    String full_name = msg.reader().readUTF();
                    InviteProfile in = new InviteProfile(name, BaseInfo.formatMoney(money), 0, false, full_name);
                    listinfo.add(in);
                }
                mainGame.mainScreen.dialogMoiBan.onShow(listinfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoPockerTbale(Message message) {
        mainGame.mainScreen.curentCasino.onInfo(message);
    }

    @Override
    public void onAddCardTbl(Message message) {
        mainGame.mainScreen.curentCasino.onAddCardTbl(message);
    }

    @Override
    public void onChangeRuleTbl(byte rule) {
        mainGame.mainScreen.curentCasino.setLuatChoi(rule);
    }

    @Override
    public void onUpdateMoneyTblNonEff(Message message) {
        mainGame.mainScreen.curentCasino.onUpdateMoneyTblNonEff(message);
    }

    @Override
    public void onUpdateMoneyTbl(Message message) {
        mainGame.mainScreen.curentCasino.onUpdateMoneyTbl(message);
    }

    @Override
    public void onUpdateRoom(int total, Message message) {
        try {
            mainGame.listTable.clear();
            for (int i = 0; i < total; i++) {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                byte lock = message.reader().readByte();
                ctb.lock = lock;
                ctb.money = (int) message.reader().readInt();
                ctb.needMoney = message.reader().readInt();
                ctb.maxMoney = message.reader().readInt();
                ctb.maxUser = message.reader().readByte();
                if (BaseInfo.gI().mainInfo.money < InfoGame.getMucCuocInfo(ctb.money).minMoney || BaseInfo.gI().mainInfo.money > InfoGame.getMucCuocInfo(ctb.money).maxMoney) {
                    continue;
                }
                mainGame.listTable.add(ctb);
            }
            ArrayList<TableItem> temp = rutGon();
            mainGame.listTable.clear();
            mainGame.listTable.addAll(temp);
            mainGame.mainScreen.dialogWaitting.onHide();
            mainGame.mainScreen.room.createScollPane(mainGame.listTable);
            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onGetPhoneCSKH(Message message) {
    }

    @Override
    public void onGetAlertLink(Message message) {
        try {
            // Type 0 carries a mail count: it queues an alert with an empty link and sets
            // soTinNhan. Type 1 carries a title and a link, with newlines in the title turned into
            // spaces before queuing. Other types add nothing.
            byte type = message.reader().readByte();
            if (type == 0) {
                int nMail = message.reader().readInt();
                AlertMess al = new AlertMess();
                al.link = "";
                al.mess = " Bạn có " + nMail + " tin nhắn";
                BaseInfo.gI().alertInfo.addMess(al);
                BaseInfo.gI().soTinNhan = nMail;
            } else if (type == 1) {
                String title = message.reader().readUTF();
                String link = message.reader().readUTF();
                AlertMess al = new AlertMess();
                al.mess = title;
                al.link = link;
                if (al.mess.contains("\n")) {
                    al.mess = al.mess.replace("\n", " ");
                }
                BaseInfo.gI().alertInfo.addMess(al);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBoxGift(Message message) {
    }

    @Override
    public void infoWinPlayer(Message message) {
        try {
            // Reads a byte count of result rows, each with name, money, type, card type and a
            // byte-counted card list. rank is the row's position starting at 1, so it follows
            // message order, not the kept list.
            int len = message.reader().readByte();
            Vector<InfoWinTo> info = new Vector<InfoWinTo>();
            for (int i = 0; i < len; i++) {
                InfoWinTo in = new InfoWinTo();
                in.name = message.reader().readUTF();
                in.rank = i + 1;
                in.money = message.reader().readInt();
                in.type = message.reader().readByte();
                in.typeCard = message.reader().readByte();
                //card
                int j;
                byte len2 = message.reader().readByte();
                in.arrCard = new byte[len2];
                for (j = 0; j < len2; j++) {
                    in.arrCard[j] = message.reader().readByte();
                }
                // Only rows with positive money are kept. The other rows are still read in full,
                // which keeps later rows aligned, and then dropped.
                if (in.money > 0) {
                    info.add(in);
                    int l = info.size() - 1;
                    // The tie check is skipped for the first kept winner and for a winner without
                    // cards.
                    if (info.get(l).arrCard.length > 0 && l > 0) {
                        // Compares up to the last five cards of this winner and the previous kept winner
                        // by rank value (card % 13). If all five match, this winner takes the
                        // previous rank. Example: ranks 1, 2, 3 where the third hand ties the
                        // second become 1, 2, 2.
                        int k = Math.max(0, in.arrCard.length - 5);
                        boolean isSame = true;
                        for (j = k; j < in.arrCard.length; j++) {
                            if (info.get(l).arrCard[j] % 13 != info.get(l - 1).arrCard[j] % 13) {
                                isSame = false;
                                break;
                            }
                        }
                        if (isSame) {
                            info.get(l).rank = info.get(l - 1).rank;
                        }
                    }

                } else {
                    //thua
                    if (mainGame.mainScreen.curentCasino instanceof LiengStage5) {
                    } else if (mainGame.mainScreen.curentCasino instanceof LiengStage9) {
                    } else {
                    }
                }
            }
            // The stage receives the kept winners only, and still receives an empty Vector when
            // nobody won.
            mainGame.mainScreen.curentCasino.onInfoWinPlayer(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void InfoCardPlayerInTbl(Message message) {
        mainGame.mainScreen.curentCasino.InfoCardPlayerInTbl(message);
    }

    @Override
    public void InfoGift(Message message) {
        try {
            // Both gift lists are cleared first, then an int count of gifts is read. Type 1 goes
            // to giftTheCao and any other type to giftPhanQua before the exchange dialog opens.
            // Errors while parsing or showing it are swallowed.
            BaseInfo.gI().giftTheCao.clear();
            BaseInfo.gI().giftPhanQua.clear();
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                GiftInfo gift = new GiftInfo();
                gift.id = message.reader().readInt();
                gift.type = message.reader().readInt();
                gift.name = message.reader().readUTF();
                gift.cost = message.reader().readInt();
                gift.telco = message.reader().readUTF();
                gift.price = message.reader().readInt();
                gift.reqMoney = message.reader().readInt();
                gift.links = message.reader().readUTF();
                if (gift.type == 1) {
                    BaseInfo.gI().giftTheCao.add(gift);//the cao
                } else {
                    BaseInfo.gI().giftPhanQua.add(gift);
                }
            }
            try {
                mainGame.mainScreen.dialogDoiThuong.onShow();
                mainGame.mainScreen.dialogWaitting.onHide();
            } catch (Exception e) {

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetMoney() {
        // The current casino is cast to CasinoToStage, so this expects one to be showing. A
        // withdraw button, when present, is made visible first.
        if (((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien != null) {// dc cho rut tien
            ((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien.setVisible(true);
        }
        // With auto-withdraw on, the request is for the smaller of the balance and soTienRut, and
        // the button is hidden again. Example: a balance of 30000 with soTienRut 50000 sends
        // 30000.
        if (BaseInfo.gI().tuDongRutTien) {
            if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().soTienRut) {
                SendData.onSendGetMoney(BaseInfo.gI().mainInfo.money);
            } else {
                SendData.onSendGetMoney(BaseInfo.gI().soTienRut);
            }
            if (((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien != null) {
                ((CasinoToStage) mainGame.mainScreen.curentCasino).btn_ruttien.setVisible(false);
            }
        } else {
            // Without auto-withdraw, a balance below moneyNeedTable (set when an invite is
            // accepted) offers a top-up. Otherwise the withdraw dialog opens in mode 2 with
            // currentMinMoney and currentMaxMoney.
            if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().moneyNeedTable) {
                mainGame.mainScreen.dialogConfirm.onShow("Không đủ tiền để rút, bạn có muốn nạp thêm?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        mainGame.mainScreen.dialogNapTien.onShow();
                    }
                });
            } else {
                mainGame.mainScreen.dialogConfirm.onShow("Không đủ tiền, bạn có muốn lấy thêm  để tiếp tục chơi?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        mainGame.mainScreen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney, BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onTimeAuToStart(Message message) {
        try {
            // A single countdown byte is forwarded; read errors are ignored.
            mainGame.mainScreen.curentCasino.onTimeAuToStart((byte) message.reader().readByte());
        } catch (Exception ex) {
        }
    }

    @Override
    public void startFlip(Message message) {
        try {
            // The flip time byte goes to the stage together with the local clock at arrival.
            mainGame.mainScreen.curentCasino.startFlip((byte) message.reader().readByte(), System.currentTimeMillis());
        } catch (Exception e) {
        }
    }

    @Override
    public void onCardFlip(Message message) {
        try {
            mainGame.mainScreen.curentCasino.onCardFlip(message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateVersionNew(final String link) {
        // Unlike the other update prompts, this one leaves the connection open and the screen
        // unchanged.
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow("Cập nhập phiên bản?", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                Gdx.net.openURI(link);
            }
        });
    }

    @Override
    public void onIntroduceFriend(final String mess, final String link) {
        // Confirming sends an SMS whose body is the message, a newline and the link, with an empty
        // recipient, through the platform ui.
        mainGame.mainScreen.dialogConfirm.onShow("Nhập số điện thoại, bạn có đồng ý không?", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                mainGame.ui.onSendSMS(mess + "\n" + link, "");
            }
        });
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    @Override
    public void onRankMauBinh(Message message) {
        mainGame.mainScreen.curentCasino.onRankMauBinh(message);
    }

    @Override
    public void onFinalMauBinh(String name) {
        mainGame.mainScreen.curentCasino.onFinalMauBinh(name);
    }

    @Override
    public void onWinMauBinh(String name, byte typeCard) {
        mainGame.mainScreen.curentCasino.onWinMauBinh(name, typeCard);
    }

    @Override
    public void onInfoMe(Message message) {
        mainGame.mainScreen.curentCasino.onInfome(message);
    }

    @Override
    public void onBeginRiseBacay(Message message) {
        mainGame.mainScreen.curentCasino.onBeginRiseBacay(message);
    }

    @Override
    public void onFlip3Cay(Message message) {
    }

    @Override
    public void onCuoc3Cay(Message message) {
        mainGame.mainScreen.curentCasino.onCuoc3Cay(message);
    }

    @Override
    public void onBaoXam(Message message) {
        try {
            // Type 0 carries a time byte for onHoiBaoXam, and type 1 a nick for onNickBaoXam.
            // Other types read nothing more.
            byte type = message.reader().readByte();
            if (type == 0) {
                byte time = message.reader().readByte();
                mainGame.mainScreen.curentCasino.onHoiBaoXam(time);
            } else if (type == 1) {
                String name = message.reader().readUTF();
                mainGame.mainScreen.curentCasino.onNickBaoXam(name);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinishTurn() {
        mainGame.mainScreen.curentCasino.onFinishTurn();
    }

    @Override
    public void onNewEvent(Message message) {
        try {
            // Two blocks in order: a byte count of events (title, content, link, open and end
            // text) replacing listEvent, then a byte count of quests replacing listQuest. The
            // quest dialog is initialised afterward. onProfile opens the event dialog only if this
            // has already filled listEvent.
            byte size = message.reader().readByte();
            BaseInfo.gI().listEvent.clear();
            for (int i = 0; i < size; i++) {
                MyEvent event = new MyEvent();
                event.title = message.reader().readUTF();
                event.content = message.reader().readUTF();
                event.link = message.reader().readUTF();
                event.dateOpen = message.reader().readUTF();
                event.dateEnd = message.reader().readUTF();
                BaseInfo.gI().listEvent.add(event);
            }
            byte sizeQuest = message.reader().readByte();
            BaseInfo.gI().listQuest.clear();
            for (int i = 0; i < sizeQuest; i++) {
                MyQuest quest = new MyQuest();
                quest.id = message.reader().readByte();
                quest.type = message.reader().readByte();
                quest.name = message.reader().readUTF();
                quest.des = message.reader().readUTF();
                quest.money = message.reader().readInt();
                quest.process = message.reader().readInt();
                quest.require = message.reader().readInt();
                quest.status = message.reader().readByte();
                BaseInfo.gI().listQuest.add(quest);
            }
            mainGame.mainScreen.dialogQuest.initQuest(BaseInfo.gI().listQuest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXetDiem(Message message) {
    }

    @Override
    public void onThangNgay(Message message) {
    }

    @Override
    public void onCardAllMauBinh(Message message) {
        try {
            // Reads an int-length byte array widened to int. It is applied as the hand only when
            // the current stage is a MauBinhStage; otherwise the cards are discarded.
            int len2 = message.reader().readInt();
            byte[] c2 = new byte[len2];
            message.reader().read(c2, 0, len2);
            int[] cardHand = new int[c2.length];
            for (int i = 0; i < c2.length; i++) {
                cardHand[i] = c2[i];
            }
            if (mainGame.mainScreen.curentCasino instanceof MauBinhStage) {
                ((MauBinhStage) mainGame.mainScreen.curentCasino).setCardHand(cardHand, 0, false);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onEatCardFail(String mess) {
        mainGame.mainScreen.curentCasino.onEatCardFail(mess);
    }

    @Override
    public void onBocCaiChan(Message message) {
        try {
            // Reads type, nick and time in that order and forwards them to a ChanStage4. A
            // different stage type throws inside the try and is ignored, as are read errors.
            byte type = message.reader().readByte();
            String name = message.reader().readUTF();
            int time = message.reader().readInt();
            ((ChanStage4) mainGame.mainScreen.curentCasino).onBocCaiChan(type, name, time);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBaoUChan(Message message) {
        try {
            // The type decides the layout. 0 carries only a time, so the nick stays empty. 1
            // carries nick and time. 2 carries nick, time and a description, and goes to
            // onBaoUChanUde. Any other type forwards an empty nick and time 0 without reading
            // further.
            byte type = message.reader().readByte();
            int time = 0;
            String nick = "";
            switch (type) {
                case 0:
                    int time2 = message.reader().readInt();
                    ((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChan(type, nick, time2);
                    break;
                case 1:
                    String nick1 = message.reader().readUTF();
                    int time1 = message.reader().readInt();
                    ((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChan(type, nick1, time1);
                    break;
                case 2:
                    String nick2 = message.reader().readUTF();
                    int time3 = message.reader().readInt();
                    String des = message.reader().readUTF();
                    ((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChanUde(nick2, time3, des);
                    break;
                default:
                    ((ChanStage4) mainGame.mainScreen.curentCasino).onBaoUChan(type, nick, time);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onAllCardFinishChan(Message message) {
        try {
            // Two int-length byte arrays follow one after the other: the hand, then the draw pile.
            // Both are widened to int before going to the ChanStage4.
            int len1 = message.reader().readInt();
            byte[] card = new byte[len1];
            int i;
            message.reader().read(card, 0, len1);
            int[] cardHand = new int[card.length];
            for (i = 0; i < card.length; i++) {
                cardHand[i] = card[i];
            }
            //cardNoc
            int len2 = message.reader().readInt();
            byte[] c = new byte[len2];
            message.reader().read(c, 0, len2);
            int[] cardNoc = new int[c.length];
            for (i = 0; i < c.length; i++) {
                cardNoc[i] = c[i];
            }
            ((ChanStage4) mainGame.mainScreen.curentCasino).onAllCardFinishChan(cardHand, cardNoc);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoiChan(Message message) {
        try {
            // Wire order is type, description, name, matching the argument order of onLoiChan.
            byte type = message.reader().readByte();
            String des = message.reader().readUTF();
            String name = message.reader().readUTF();
            ((ChanStage4) mainGame.mainScreen.curentCasino).onLoiChan(type, des, name);

        } catch (Exception e) {
        }

    }

    @Override
    public void onGaChan(Message message) {
        try {
            // Type -1 carries only the money, so players stays null. Other types add a
            // byte-counted list of nicks. This handler expects a ChanStage2, not a ChanStage4.
            int type = message.reader().readByte();
            int money = message.reader().readInt();
            String[] players = null;
            if (type != -1) {
                players = new String[message.reader().readByte()];
                for (int i = 0; i < players.length; i++) {
                    players[i] = message.reader().readUTF();
                }
            }
            ((ChanStage2) mainGame.mainScreen.curentCasino).onGaChan(type, money, players);

        } catch (Exception e) {
        }
    }

    @Override
    public void onRankMauBinhNhanh(Message message) {
        mainGame.mainScreen.curentCasino.onRankMauBinhNhanh(message);
    }

    @Override
    public void onInfoSMSAppStore(Message message) {
    }

    @Override
    public void onCheckUsername(Message message) {
        try {
            // The single result byte of the username check goes straight to the login screen.
            byte type = message.reader().readByte();
            mainGame.mainScreen.login.onCheckUsername(type);
        } catch (Exception e) {
        }
    }

    @Override
    public void onListReward(Message message) {
        try {
            // A byte count of rewards, each with name, full name, gift name, price and time, fills
            // the exchange dialog's reward tab.
            ArrayList<RewardItem> list = new ArrayList<RewardItem>();
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                RewardItem item = new RewardItem();
                item.name = message.reader().readUTF();
                item.full_name = message.reader().readUTF();
                item.giftname = message.reader().readUTF();
                item.price = message.reader().readInt();
                item.time = message.reader().readUTF();
                list.add(item);
            }
            mainGame.mainScreen.dialogWaitting.onHide();
            mainGame.mainScreen.dialogDoiThuong.setInfoReward(list);
        } catch (Exception e) {
        }
    }

    @Override
    public void onListTrans(Message message) {
        try {
            // An int count of transactions, each with id, gift name, status and request time,
            // fills the exchange dialog's transaction tab.
            ArrayList<TransactionItem> list = new ArrayList<TransactionItem>();
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                TransactionItem item = new TransactionItem();
                item.trans_id = message.reader().readUTF();
                item.giftname = message.reader().readUTF();
                item.status = message.reader().readInt();
                item.request_time = message.reader().readUTF();
                list.add(item);
            }
            mainGame.mainScreen.dialogWaitting.onHide();
            mainGame.mainScreen.dialogDoiThuong.setInfoTrans(list);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRejectTrans(Message message) {
        try {
            // Either way the transaction list is requested again, so the dialog reloads from the
            // server. Only result 99 also shows the refunded amount.
            byte result = message.reader().readByte();
            int money = message.reader().readInt();
            if (result == 99) {///OKKKK
                SendData.onGetListTrans();
                mainGame.mainScreen.dialogConfirm.onShow("Hủy giao dịch thành công, bạn nhận lại " + BaseInfo.formatMoneyDetail(money));
            } else {
                SendData.onGetListTrans();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResponseUpdate(Message message) {
        mainGame.mainScreen.dialogWaitting.onHide();
        try {
            // A status of 0 shows the value as the server's error text. Otherwise the info dialog
            // closes and the update is applied. Type 0 stores the phone number and type 2 only
            // confirms the avatar. Any other type is treated as a name change: it stores the name,
            // sets editedName and closes the forgot-password dialog.
            byte type = message.reader().readByte();// 0-sdt, 1-update name,2-avatar
            byte status = message.reader().readByte();
            String value = message.reader().readUTF();
            if (status == 0) {
                mainGame.mainScreen.dialogConfirm.onShow(value);
            } else {
                mainGame.mainScreen.dialogThongTin.onHide();
                if (type == 0) {
                    BaseInfo.gI().mainInfo.phoneNumber = value;
                    mainGame.mainScreen.toast.showToast("Cập nhật số điện thoại thành công");
                } else if (type == 2) {
                    mainGame.mainScreen.toast.showToast("Cập nhật avatar thành công");
                } else {
                    BaseInfo.gI().mainInfo.namePlayer = value;
                    BaseInfo.gI().mainInfo.editedName = true;
                    mainGame.mainScreen.toast.showToast("Cập nhật tên hiển thị thành công");
                    mainGame.mainScreen.dialogForgetPass.onHide();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onListChat(Message message) {
        try {
            // Rebuilds cauThoais from a byte count of games, each a game id byte with its own
            // byte-counted list of phrases stored under that id.
            BaseInfo.gI().cauThoais.clear();
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                int idGame = message.reader().readByte();
                ArrayList<String> l = new ArrayList<String>();
                byte sizeListText = message.reader().readByte();
                for (int j = 0; j < sizeListText; j++) {
                    String text = message.reader().readUTF();
                    l.add(text);
                }
                BaseInfo.gI().cauThoais.put(idGame, l);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDropPhomFailed(String info) {
        ((PhomStage) mainGame.mainScreen.curentCasino).dropPhomFailed(info);
    }

    @Override
    public void onResponseExit(Message message) {
        try {
            byte type = message.reader().readByte();
            String mess = message.reader().readUTF();
            mainGame.mainScreen.curentCasino.onResponseExit(type, mess);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartMiniGame(Message message) {
        try {
            // The betting time is sent to both the dialog and the mini-game overlay, so both count
            // down from the same value.
            int timeRise = message.reader().readInt();
            mainGame.mainScreen.dialogTaiXiu.startMiniGame(timeRise);
            mainGame.mainScreen.miniGame.onWait(timeRise);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMiniGameFinish(Message message) {
        try {
            // Type 1 carries three face bytes, then the bet totals and player counts for each
            // side, in that order. Type -1 carries a wait time byte. Other types are ignored.
            byte type = message.reader().readByte();
            if (type == 1) {//finish
                byte face1 = message.reader().readByte();
                byte face2 = message.reader().readByte();
                byte face3 = message.reader().readByte();
                int tongTai = message.reader().readInt();
                int tongXiu = message.reader().readInt();
                int playersTai = message.reader().readInt();
                int playersXiu = message.reader().readInt();

                mainGame.mainScreen.dialogTaiXiu.onFinishGame(face1, face2, face3, tongTai, tongXiu, playersTai, playersXiu);
            } else if (type == -1) {//wait
                int timeWait = message.reader().readByte();
                mainGame.mainScreen.dialogTaiXiu.onWait(timeWait);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onInfoMiniGame(Message message) {
        try {
            // A full snapshot in wire order: own bets, side totals, side player counts and the
            // last three faces. Java evaluates constructor arguments left to right, so they are
            // read in order. Then the raise and wait times, a byte-counted history, and the
            // session id.
            TaiXiuInfo info = new TaiXiuInfo();
            info.myMoneyTai = message.reader().readInt();
            info.mymoneyXiu = message.reader().readInt();
            info.moneyTai = message.reader().readInt();
            info.moneyXiu = message.reader().readInt();
            info.playerTai = message.reader().readInt();
            info.playerXiu = message.reader().readInt();
            info.resultTaiXiu = new ResultTaiXiu(message.reader().readByte(), message.reader().readByte(), message.reader().readByte());
            info.timeRaise = message.reader().readInt();
            info.timeWait = message.reader().readInt();
            byte len = message.reader().readByte();
            info.history = new byte[len];
            message.reader().read(info.history, 0, len);
            info.id = message.reader().readInt();
            mainGame.mainScreen.dialogTaiXiu.onInfo(info);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMiniGameRise(Message message) {
        try {
            // Type -1 is a rejection text. Type 1 confirms a bet with the side, the amount and the
            // player's new balance. Other types are ignored.
            byte type = message.reader().readByte();
            if (type == -1) {
                String info = message.reader().readUTF();
                mainGame.mainScreen.toast.showToast(info);
            } else if (type == 1) {
                byte typeTX = message.reader().readByte();
                int money = message.reader().readInt();
                int moneyPlayer = message.reader().readInt();
                mainGame.mainScreen.dialogTaiXiu.OnRaise(typeTX, money, moneyPlayer);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAlertGameMini(Message message) {
        try {
            // Both layouts are text, a skipped int, then an amount. Type 1 stores the amount as
            // moneyWin, and other types store it as moneyRefund on the dialog's current info.
            byte type = message.reader().readByte();
            if (type == 1) {//thong bao minigame
                String mess = message.reader().readUTF();
                message.reader().readInt();
                int moneyWin = message.reader().readInt();
                mainGame.mainScreen.dialogTaiXiu.getTXInfo().moneyWin = moneyWin;
                mainGame.mainScreen.toast.showToast(mess);
            } else {
                String mess = message.reader().readUTF();
                message.reader().readInt();
                int refund = message.reader().readInt();
                mainGame.mainScreen.dialogTaiXiu.getTXInfo().moneyRefund = refund;
                mainGame.mainScreen.toast.showToast(mess);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onTopTX(Message message) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            ArrayList<TopPlayerTXInfo> infos = new ArrayList<TopPlayerTXInfo>();
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                // Rank is the row position starting at 1. The name is read before the money
                // because Java evaluates arguments left to right.
                infos.add(new TopPlayerTXInfo(i + 1, message.reader().readUTF(), message.reader().readInt()));
            }
            mainGame.mainScreen.dialogBXH.onShowTX(infos);

        } catch (Exception ex) {
        }
    }

    @Override
    public void onStartMiniPoker(Message message) {
        try {
            // Types -2 and -1 both show the text and turn auto-spin off. Otherwise the result is
            // read in order: bet type, long match id, byte-counted cards, card type, win, new
            // balance and text, then passed to the spin animation.
            byte type = message.reader().readByte();
            if (type == -2) {
                String mess = message.reader().readUTF();
                mainGame.mainScreen.toast.showToast(mess);
                mainGame.mainScreen.dialogMinipoker.setAuTo(false);
            } else if (type == -1) {
                String mess = message.reader().readUTF();
                mainGame.mainScreen.toast.showToast(mess);
                mainGame.mainScreen.dialogMinipoker.setAuTo(false);
            } else {
                byte typeBet = message.reader().readByte();
                long idMatch = message.reader().readLong();
                byte size = message.reader().readByte();
                byte[] rs = new byte[size];
                message.reader().read(rs, 0, size);
                byte cardType = message.reader().readByte();
                int moneyWin = message.reader().readInt();
                int moneyPlayer = message.reader().readInt();
                String mess = message.reader().readUTF();
                mainGame.mainScreen.dialogMinipoker.startSpine(rs,
                        cardType, moneyWin, moneyPlayer, mess, typeBet, idMatch);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onInfoMiniPoker(Message message) {
        try {
            // A byte count of pot values, one int each, is passed on as an array.
            byte size = message.reader().readByte();
            int[] moneyPot = new int[size];
            for (int i = 0; i < size; i++) {
                moneyPot[i] = message.reader().readInt();
            }
            mainGame.mainScreen.dialogMinipoker.onInfo(moneyPot);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTopMiniPoker(Message message) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            ArrayList<TopPlayerMiniPokerInfo> infos = new ArrayList<TopPlayerMiniPokerInfo>();
            byte size = message.reader().readByte();
            // Each row carries name, bet, win, time and a byte-counted card list, converted to
            // ints through BrigdeToLogic before display.
            for (int i = 0; i < size; i++) {
                TopPlayerMiniPokerInfo _info = new TopPlayerMiniPokerInfo();
                _info.name = message.reader().readUTF();
                _info.bet = message.reader().readInt();
                _info.win = message.reader().readInt();
                _info.time = message.reader().readUTF();
                byte _s = message.reader().readByte();
                byte[] _c = new byte[_s];
                message.reader().read(_c, 0, _s);
                _info.card = BrigdeToLogic.fromByteArrayToIntArray(_c);
                infos.add(_info);
            }
            mainGame.mainScreen.dialogBXH.onShowMiniPoker(infos);

        } catch (Exception ex) {

        }
    }

    @Override
    public void onStartVQMM(Message message) {
        try {
            // A first byte of -1 means no spins are left and is followed only by a text. Otherwise
            // id, name and a type are read; types 1 and 2 add an int value, and others leave 0.
            // The id is 1-based, so id 3 drives slot 2.
            if (message.reader().readByte() == -1) {
                //het luot
                mainGame.mainScreen.toast.showToast(message.reader().readUTF());
            } else {
                byte id = message.reader().readByte();
                String name = message.reader().readUTF();
                byte type = message.reader().readByte();
                int value = 0;
                if (type == 1) {
                    value = message.reader().readInt();
                } else if (type == 2) {
                    value = message.reader().readInt();
                }
                mainGame.mainScreen.dialogQuayso.spine((byte) (id - 1), type, value, name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getInfoVQMM(Message message) {
        try {
            // Only a background image link is read and handed to the wheel dialog.
            String linkImage = message.reader().readUTF();
            mainGame.mainScreen.dialogQuayso.setBkg(linkImage);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSyntax9029(Message message) {
        try {
            // Same loop as onInfoSMS plus syntaxVT, filling InfoGame.sms9029Info. The top-up
            // dialog is initialised after the try, so it still receives the entries read before a
            // failure.
            int len = message.reader().readByte();
            InfoGame.sms9029Info.clear();
            for (int i = 0; i < len; i++) {
                SMSInfo sms = new SMSInfo();
                sms.moneyCharge = message.reader().readInt();
                sms.moneyGet = message.reader().readInt();
                sms.syntax = message.reader().readUTF();
                sms.syntaxVT = message.reader().readUTF();
                sms.port = message.reader().readShort() + "";
                InfoGame.sms9029Info.add(sms);
            }
        } catch (Exception e) {
        }
        mainGame.mainScreen.dialogNapTien.init9029(InfoGame.sms9029Info);
    }

    @Override
    public void onInfoGame(Message message) {
        try {
            // Reads the unit name and two version flags first. With both flags true, the update
            // prompt appears, isConnect is set and the method returns, so the rest of the config
            // is not read.
            Res.Unit = message.reader().readUTF();
            boolean isForceUpdate = message.reader().readBoolean();
            boolean newVersion = message.reader().readBoolean();
            final String linkDownload = message.reader().readUTF();
            if (isForceUpdate && newVersion) {
                LoadingScreen.isConnect = true;
                mainGame.mainScreen.dialogConfirm.onShow("Bạn phải cập nhập lên phiên bản để tiếp tục chơi game?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        Gdx.net.openURI(linkDownload);
                    }
                });
                return;
            }
            // Then come forum and share links, earn text, the get-pass SMS config in the same two
            // layouts as onGetPass, and the three charging switches. After them come the iosReview
            // status and version, and the support phone number.
            InfoGame.linkForum = message.reader().readUTF();
            mainGame.linkShare = message.reader().readUTF();
            BaseInfo.gI().textEarnMoney = message.reader().readUTF();
            boolean is9029 = message.reader().readBoolean();
            InfoGame.isGetPass9029 = is9029;
            // nap tien
            InfoGame.chargingConfig.isSMS = message.reader().readBoolean();
            InfoGame.chargingConfig.isSMS9029 = message.reader().readBoolean();
            InfoGame.chargingConfig.isIAP = message.reader().readBoolean();
            if (is9029) {
                InfoGame.getPassSMS.syntax = message.reader().readUTF();
                InfoGame.getPassSMS.syntaxVT = message.reader().readUTF();
                InfoGame.getPassSMS.moneyCharge = message.reader().readInt();
                InfoGame.getPassSMS.port = message.reader().readUTF();
            } else {
                InfoGame.getPassSMS.syntax = message.reader().readUTF();
                InfoGame.getPassSMS.moneyCharge = message.reader().readInt();
                InfoGame.getPassSMS.port = message.reader().readUTF();
            }
            BaseInfo.gI().iosReview.status = message.reader().readByte();
            BaseInfo.gI().iosReview.version = message.reader().readInt();
            InfoGame.TXT_PhoneNumber = message.reader().readUTF();
            // The stake table, with each stake and its min and max money, is what getMucCuocInfo
            // uses when onListTable and onUpdateRoom hide tables outside the player's range.
            InfoGame.mucCuoc.clear();
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                MucCuocInfo info = new MucCuocInfo();
                info.money = message.reader().readInt();
                info.minMoney = message.reader().readInt();
                info.maxMoney = message.reader().readInt();
                InfoGame.mucCuoc.add(info);
            }
            // The game list, exchange rates, charging-event flag and IAP products follow. Each is
            // cleared and refilled, then pushed to the menu or top-up dialog as it is read.
            InfoGame.listGame.clear();
            byte size1 = message.reader().readByte();
            for (int i = 0; i < size1; i++) {
                GameInfo info = new GameInfo();
                info.id = message.reader().readByte();
                info.status = message.reader().readByte();
                info.timeOpen = message.reader().readUTF();
                info.timeClose = message.reader().readUTF();
                info.index = message.reader().readByte();
                info.indexWeb = message.reader().readByte();
                InfoGame.listGame.add(info);
            }
            mainGame.mainScreen.menu.initListGame(InfoGame.listGame);
            // tygia
            InfoGame.tygias.clear();
            size1 = message.reader().readByte();
            for (int i = 0; i < size1; i++) {
                TyGia tygia = new TyGia(message.reader().readInt(), message.reader().readInt());
                InfoGame.tygias.add(tygia);
            }
            InfoGame.inChargingEvent = message.reader().readBoolean();
            mainGame.mainScreen.dialogNapTien.initTyGia(InfoGame.tygias);

            size1 = message.reader().readByte();
            InfoGame.listProduct.clear();
            for (int i = 0; i < size1; i++) {
                Product prod = new Product();
                prod.key = message.reader().readUTF();
                prod.moneyGet = message.reader().readInt();
                prod.moneyCharge = message.reader().readUTF();
                InfoGame.listProduct.add(prod);
            }
            mainGame.mainScreen.dialogNapTien.initIAP(InfoGame.listProduct);
            // The final byte turns isAnBanFull off when it is 0 and on for any other value.
            if (message.reader().readByte() == 0) {
                InfoGame.isAnBanFull = false;
            } else {
                InfoGame.isAnBanFull = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isConnect is set even when parsing threw partway, so the loading screen moves on with
        // whatever config was read.
        LoadingScreen.isConnect = true;
    }

    @Override
    public void OnInTimeChangeCard(Message message) {
        try {
            // A single time byte goes to a Joker17Stage; a different stage or a read error is
            // ignored.
            byte time = message.reader().readByte();
            ((Joker17Stage) mainGame.mainScreen.curentCasino).onTimeChangeCard(time);
        } catch (Exception e) {
        }
    }

    @Override
    public void onChangeCards(Message message) {
        try {
            // Type -1 is an error text. Types 1 and 2 carry a count and that many card bytes. Type
            // 0 carries only a count and forwards null cards.
            byte type = message.reader().readByte();// 0 -not , 1- yes, -1 err
            if (type == -1) {
                String mess = message.reader().readUTF();
                mainGame.mainScreen.toast.showToast(mess);
            } else if (type == 1) {
                byte size = message.reader().readByte();
                byte[] cards = new byte[size];
                message.reader().read(cards, 0, size);
                ((Joker17Stage) mainGame.mainScreen.curentCasino).onChangeCard(type, size, cards);
            } else if (type == 0) {
                byte size = message.reader().readByte();
                ((Joker17Stage) mainGame.mainScreen.curentCasino).onChangeCard(type, size, null);
            } else if (type == 2) {
                byte size = message.reader().readByte();
                byte[] cards = new byte[size];
                message.reader().read(cards, 0, size);
                ((Joker17Stage) mainGame.mainScreen.curentCasino).onChangeCard(type, size, cards);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpdateNumQS(Message message) {
        try {
            // The spin count arrives here as a single byte, while onProfile reads it as an int.
            BaseInfo.gI().mainInfo.soLuotQuay = message.reader().readByte();
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpdateOK(Message message) {
        // 9 is one of the two activation types that onLoginSuccess treats as needing no SMS
        // fields.
        InfoGame.typeActive = 9;
    }

    @Override
    public void onPassFail(String readUTF) {
        mainGame.mainScreen.toast.showToast(readUTF);
    }

    @Override
    public void onStartSlot(Message message) {
        try {
            // Types -2 and -1 show the text and stop auto-spin. Otherwise come bet type, match id
            // and a byte count of reel rows, each with its own byte-counted symbols. A byte count
            // of winning lines follows; zero or negative leaves an empty array. Then card type,
            // win, balance and text.
            byte type = message.reader().readByte();
            if (type == -2) {
                String mess = message.reader().readUTF();
                mainGame.mainScreen.toast.showToast(mess);
                mainGame.mainScreen.dialogSlot.setAuTo(false);
            } else if (type == -1) {
                String mess = message.reader().readUTF();
                mainGame.mainScreen.toast.showToast(mess);
                mainGame.mainScreen.dialogSlot.setAuTo(false);
            } else {
                byte typeBet = message.reader().readByte();
                long idMatch = message.reader().readLong();
                byte s = message.reader().readByte();
                byte[][] rs = new byte[s][];
                for (int i = 0; i < rs.length; i++) {
                    rs[i] = new byte[message.reader().readByte()];
                    message.reader().read(rs[i], 0, rs[i].length);
                }
                byte sizeLine = message.reader().readByte();
                byte[] lineWin = new byte[0];
                if (sizeLine > 0) {
                    lineWin = new byte[sizeLine];
                    message.reader().read(lineWin, 0, sizeLine);
                }

                byte cardType = message.reader().readByte();
                int moneyWin = message.reader().readInt();
                int moneyPlayer = message.reader().readInt();
                String mess = message.reader().readUTF();
                mainGame.mainScreen.dialogSlot.spine(rs,
                        cardType, moneyWin, moneyPlayer, mess, typeBet, idMatch, lineWin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoSlot(Message message) {
        try {
            // A byte count of pot values, one int each, like onInfoMiniPoker.
            byte size = message.reader().readByte();
            int[] moneyPot = new int[size];
            for (int i = 0; i < size; i++) {
                moneyPot[i] = message.reader().readInt();
            }
            mainGame.mainScreen.dialogSlot.onInfo(moneyPot);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTopSlot(Message message) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            ArrayList<TopPlayerSlotInfo> infos = new ArrayList<TopPlayerSlotInfo>();
            // Rows have name, bet, win and time, without the card list that onTopMiniPoker reads.
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                TopPlayerSlotInfo _info = new TopPlayerSlotInfo();
                _info.name = message.reader().readUTF();
                _info.bet = message.reader().readInt();
                _info.win = message.reader().readInt();
                _info.time = message.reader().readUTF();
                infos.add(_info);
            }
            mainGame.mainScreen.dialogBXH.onShowSlot(infos);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onUpdateQuest(Message message) {
        try {
            // One quest in the same field order as the quest entries of onNewEvent, passed on so
            // the dialog can update that quest.
            MyQuest quest = new MyQuest();
            quest.id = message.reader().readByte();
            quest.type = message.reader().readByte();
            quest.name = message.reader().readUTF();
            quest.des = message.reader().readUTF();
            quest.money = message.reader().readInt();
            quest.process = message.reader().readInt();
            quest.require = message.reader().readInt();
            quest.status = message.reader().readByte();
            mainGame.mainScreen.dialogQuest.updateQuest(quest);
        } catch (Exception ex) {

        }
    }
}
