/*
 * Receives decoded server messages through the IChatListener callbacks and turns each one into
 * client state and UI changes. The constructor registers ProcessHandler with NetworkUtil and makes
 * this object the listener of ProcessHandler and the three per-game handlers. onGameID later
 * chooses which of those handlers ProcessHandler uses as its second handler. Most callbacks read
 * fields from Message.reader() in a fixed order that must match the server's layout, store the
 * results in shared state (BaseInfo.gI(), InfoGame statics, mainGame lists), and then drive
 * mainGame.mainScreen dialogs or the current casino stage. Table lists are filtered by the
 * player's money against the stake limits sent in onInfoGame, then thinned by rutGon before the
 * room screen is rebuilt.
 */
package tet.choibai.vuikhoe.clientserver;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.AlertMess;
import tet.choibai.vuikhoe.components.GameInfo;
import tet.choibai.vuikhoe.components.GiftInfo;
import tet.choibai.vuikhoe.components.InfoWinTo;
import tet.choibai.vuikhoe.components.InviteProfile;
import tet.choibai.vuikhoe.components.MainInfo;
import tet.choibai.vuikhoe.components.MessInfo;
import tet.choibai.vuikhoe.components.MucCuocInfo;
import tet.choibai.vuikhoe.components.MyEvent;
import tet.choibai.vuikhoe.components.MyQuest;
import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.components.Product;
import tet.choibai.vuikhoe.components.RewardItem;
import tet.choibai.vuikhoe.components.SMSInfo;
import tet.choibai.vuikhoe.components.TableItem;
import tet.choibai.vuikhoe.components.TransactionItem;
import tet.choibai.vuikhoe.components.TyGia;
import tet.choibai.vuikhoe.dialog.minigame.TopPlayerMiniPokerInfo;
import tet.choibai.vuikhoe.dialog.minigame.TopPlayerSlotInfo;
import tet.choibai.vuikhoe.dialog.minigame.taixiu.ResultTaiXiu;
import tet.choibai.vuikhoe.dialog.minigame.taixiu.TaiXiuInfo;
import tet.choibai.vuikhoe.dialog.minigame.taixiu.TopPlayerTXInfo;
import tet.choibai.vuikhoe.group.RoomInfo;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.screen.LoadingScreen;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoToStage;
import tet.choibai.vuikhoe.stagegame.base.HasMasterStage;
import tet.choibai.vuikhoe.stagegame.casino.ChanStage2;
import tet.choibai.vuikhoe.stagegame.casino.ChanStage4;
import tet.choibai.vuikhoe.stagegame.casino.Joker17Stage;
import tet.choibai.vuikhoe.stagegame.casino.LiengStage5;
import tet.choibai.vuikhoe.stagegame.casino.LiengStage9;
import tet.choibai.vuikhoe.stagegame.casino.MauBinhStage;
import tet.choibai.vuikhoe.stagegame.casino.PhomStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;

/**
 * One instance is bound to one MainGame. Through initConnect it becomes the single callback target
 * for ProcessHandler, PHandler, TLMNHandler and XiToHandler. Several callbacks cast
 * mainScreen.curentCasino to a concrete stage class, so they only take effect while that game's
 * stage is active.
 */
public class ListernerServer implements IChatListener {

    /**
     * Gives every callback its way to the screens, the shared table and room lists, the current
     * gameID and the platform bridge in ui. It is set once in the constructor.
     */
    MainGame mainGame;

    /**
     * Registers the ProcessHandler singleton with the network layer, then makes this object the
     * listener of all four handlers. Until it runs, decoded messages have no listener to reach.
     * The constructor calls it, so a new ListernerServer is wired as soon as it exists.
     */
    public void initConnect() {
        NetworkUtil.GI().registerHandler(ProcessHandler.getInstance());
        ProcessHandler.setListenner(this);
        PHandler.setListenner(this);
        TLMNHandler.setListenner(this);
        XiToHandler.setListenner(this);
    }

    /**
     * Stores the game before calling initConnect, because the callbacks that the handlers may
     * invoke all dereference mainGame.
     */
    public ListernerServer(final MainGame mainGame) {
        this.mainGame = mainGame;
        initConnect();
    }

    @Override
    public void onDisConnect() {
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
            // For any user country other than "vn", iosReview.status is forced to -1 before
            // anything is read from the message.
            if (!mainGame.ui.getUserCountry().toLowerCase().equals("vn")) {
                BaseInfo.gI().iosReview.status = -1;
            }
            byte type = msg.reader().readByte();
            InfoGame.typeActive = type;
            // onUpdateOK sets typeActive to 9, one of the two values for which no SMS fields are
            // expected here.
            if (type != 9 && type != 10) {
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

        // Runs after parsing whatever its result. It clears the refuse-all flag that onInvite
        // checks, requests the SMS syntax lists and the VQMM info from the server, resets the
        // history and mini-poker dialogs, and switches to MENU before both iosReview initialisers
        // and GCM setup run.
        BaseInfo.gI().isTuChoiAll = false;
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
        try {
            int len = message.reader().readByte();
            // All three room lists are cleared before refilling, so a second room-list message
            // replaces the lists and does not append to them.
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
                // Rooms are split by position in the message, not by a field. Indices 0–4 go to
                // phongBD, 5–9 to phongDG and 10–14 to phongQT, and any room from index 15 on is
                // read but kept nowhere. Example: len 12 gives 5, 5 and 2 rooms.
                if (i >= 0 && i <= 4) {
                    mainGame.phongBD.add(r);
                } else if (i >= 5 && i <= 9) {
                    mainGame.phongDG.add(r);
                } else if (i >= 10 && i <= 14) {
                    mainGame.phongQT.add(r);
                }
            }
            // Once the list is stored, the client joins Res.ROOMTAPSU under the player's display
            // name. This happens only when the whole list was read, because an IOException skips
            // it.
            int idRoom = Res.ROOMTAPSU;
            SendData.onJoinRoom(BaseInfo.gI().mainInfo.namePlayer, idRoom);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Thins mainGame.listTable while keeping its order. It walks the list once and treats a run of
     * consecutive tables with the same money as one stake group. Tables with players are always
     * kept. Empty tables are sorted into three kinds, and at most MAX of each kind is kept per
     * group. The counters reset whenever the stake changes from the previous table's stake, so a
     * stake that reappears later in the list starts a fresh count.
     */
    private ArrayList<TableItem> rutGon() {
        ArrayList<TableItem> temp = new ArrayList<>();
        // Game 9 sorts empty tables by maxMoney and maxUser. Kind one is maxMoney 0. Kind two is
        // maxMoney 1 with 4 users. Kind three is maxMoney 1 with 2 users. Only one of each kind is
        // kept per stake.
        if (mainGame.gameID == 9) {
            int demCoBan = 0;
            int demNangCao = 0;
            int demSolo = 0;
            int MAX = 1;

            // The group stake starts at the first table's money. An empty list keeps 0, the loop
            // never runs, and the result is empty.
            int muccuoc = 0;
            if (!mainGame.listTable.isEmpty()) {
                muccuoc = mainGame.listTable.get(0).money;
            }
            for (int i = 0; i < mainGame.listTable.size(); i++) {
                try {
                    // A seated table is kept whatever its kind. When it starts a new stake, the
                    // counters are zeroed, so empty tables of that stake get their full quota.
                    if (mainGame.listTable.get(i).nUser != 0) {
                        temp.add(mainGame.listTable.get(i));
                        if (mainGame.listTable.get(i).money != muccuoc) {
                            demCoBan = 0;
                            demNangCao = 0;
                            demSolo = 0;
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    } else {
                        // An empty table at the current stake is counted even when it is dropped,
                        // so the counter can exceed MAX. Example: three empty maxMoney-0 tables at
                        // the same stake give demCoBan 1, 2, 3, and only the first is kept.
                        if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 0) {
                            demCoBan++;
                            if (demCoBan <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                            }

                        } else {
                            if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 1 && mainGame.listTable.get(i).maxUser == 4) {
                                demNangCao++;
                                if (demNangCao <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                }
                            } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 1 && mainGame.listTable.get(i).maxUser == 2) {
                                demSolo++;
                                if (demSolo <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                }
                            } else {
                                // This branch handles the first empty table at a new stake. The
                                // counters reset and muccuoc moves to the new stake before the
                                // inner checks run, so the table can be counted and kept.
                                if (mainGame.listTable.get(i).money != muccuoc) {
                                    demCoBan = 0;
                                    demNangCao = 0;
                                    demSolo = 0;
                                    muccuoc = mainGame.listTable.get(i).money;
                                    if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 0) {
                                        demCoBan++;
                                        if (demCoBan <= MAX) {
                                            temp.add(mainGame.listTable.get(i));
                                            muccuoc = mainGame.listTable.get(i).money;
                                        }

                                    } else {
                                        if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 1 && mainGame.listTable.get(i).maxUser == 4) {
                                            demNangCao++;
                                            if (demNangCao <= MAX) {
                                                temp.add(mainGame.listTable.get(i));
                                                muccuoc = mainGame.listTable.get(i).money;
                                            }
                                        } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxMoney == 1 && mainGame.listTable.get(i).maxUser == 2) {
                                            demSolo++;
                                            if (demSolo <= MAX) {
                                                temp.add(mainGame.listTable.get(i));
                                                muccuoc = mainGame.listTable.get(i).money;
                                            }
                                        } else {
                                            muccuoc = mainGame.listTable.get(i).money;
                                        }
                                    }
                                } else {
                                    muccuoc = mainGame.listTable.get(i).money;
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }
        } else {

            // Other games sort empty tables by maxUser alone. dem5 counts 3 to 8 seats, dem2
            // counts 2 seats and dem9 counts 9 seats. Tables with any other maxUser at the current
            // stake are never kept.
            int dem5 = 0;
            int dem9 = 0;
            int dem2 = 0;
            int MAX = 1;
            // Games 0, 1, 2, 3, 6, 7 and 10 keep up to two empty tables of each kind per stake.
            // Every other game keeps one.
            if (mainGame.gameID == 1 || mainGame.gameID == 0 || mainGame.gameID == 2 || mainGame.gameID == 3 || mainGame.gameID == 10 || mainGame.gameID == 7 || mainGame.gameID == 6) {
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
                    } else {
                        // Example with MAX 2 and stake 100: three empty 4-seat tables give dem5 1,
                        // 2, 3, so the first two are kept and the third is dropped. A following
                        // empty 4-seat table at stake 200 takes the branch below, resets the
                        // counters, and is kept with dem5 back at 1.
                        if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser < 9 && mainGame.listTable.get(i).maxUser > 2) {
                            dem5++;
                            if (dem5 <= MAX) {
                                temp.add(mainGame.listTable.get(i));
                                muccuoc = mainGame.listTable.get(i).money;
                            }
                        } else {
                            if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser == 2) {
                                dem2++;
                                if (dem2 <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                }
                            } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser == 9) {
                                dem9++;
                                if (dem9 <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                }
                            } else {
                                // Reached when the empty table's stake differs from the group
                                // stake, or when it matches but maxUser is outside all three
                                // kinds. Only a stake change resets the counters and reclassifies
                                // the table. A matching stake with an unknown seat count just
                                // leaves the table out.
                                if (mainGame.listTable.get(i).money != muccuoc) {
                                    dem5 = 0;
                                    dem9 = 0;
                                    dem2 = 0;
                                    // Here the seat checks do not compare money, because the stake
                                    // has already changed. The first table of each kind in a new
                                    // group always passes, since its counter was just reset to 0
                                    // and then raised to 1.
                                    if (mainGame.listTable.get(i).maxUser < 9 && mainGame.listTable.get(i).maxUser > 2) {
                                        dem5++;
                                        if (dem5 <= MAX) {
                                            temp.add(mainGame.listTable.get(i));
                                            muccuoc = mainGame.listTable.get(i).money;
                                        }
                                    } else {
                                        if (mainGame.listTable.get(i).maxUser == 2) {
                                            dem2++;
                                            if (dem2 <= MAX) {
                                                temp.add(mainGame.listTable.get(i));
                                                muccuoc = mainGame.listTable.get(i).money;
                                            }
                                        } else if (mainGame.listTable.get(i).maxUser == 9) {
                                            dem9++;
                                            if (dem9 <= MAX) {
                                                temp.add(mainGame.listTable.get(i));
                                                muccuoc = mainGame.listTable.get(i).money;
                                            }
                                        } else {
                                            muccuoc = mainGame.listTable.get(i).money;
                                        }
                                    }
                                } else {
                                    muccuoc = mainGame.listTable.get(i).money;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

        }

        // Returns a new list. The callers clear listTable and copy this result into it, because
        // rutGon reads listTable directly while it builds the result.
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
                ctb.money = message.reader().readInt();
                ctb.needMoney = message.reader().readInt();
                ctb.maxMoney = message.reader().readInt();
                ctb.maxUser = message.reader().readByte();
                // A table is kept only when the player's money lies within the inclusive
                // [minMoney, maxMoney] range of that stake's MucCuocInfo from onInfoGame. Example:
                // with limits 20000–500000, a player holding 15000 never sees that stake's tables.
                if (BaseInfo.gI().mainInfo.money >= InfoGame.getMucCuocInfo(ctb.money).minMoney && BaseInfo.gI().mainInfo.money <= InfoGame.getMucCuocInfo(ctb.money).maxMoney) {
                    mainGame.listTable.add(ctb);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Thinning runs after the money filter, so rutGon's stake groups and quotas apply only to
        // tables the player can afford.
        ArrayList<TableItem> temp = rutGon();
        mainGame.listTable.clear();
        mainGame.listTable.addAll(temp);
        mainGame.mainScreen.dialogWaitting.onHide();
        // Unlike onUpdateRoom, this switches to the ROOM screen before building the table scroll
        // pane.
        mainGame.mainScreen.setStage(MainScreen.StateGame.ROOM);
        mainGame.mainScreen.room.createScollPane(mainGame.listTable);
    }

    @Override
    public void onJoinGame(Message message) {
        onGameID(message);
        onListRoom(message);
    }

    @Override
    public void onUserJoinTable(int tbid, String nick, byte pos, int money, byte gender, int folowmoney, String full_name, String urlAvatar) {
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
        // A table count of 9 or 2 players selects casino layout variant 1, and any other count
        // selects variant 0. setCasino must come first, because it replaces curentCasino, which
        // then parses the rest of the message.
        if (BaseInfo.gI().numberPlayer == 9 || BaseInfo.gI().numberPlayer == 2) {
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

            // The three mini-game buttons are shown only when spins remain. A count of 0 does not
            // hide them here.
            if (BaseInfo.gI().mainInfo.soLuotQuay > 0) {
               mainGame.mainScreen.miniGame.show3Button(true);

            }
            // listEvent is filled by onNewEvent, so the event dialog opens here only if that
            // message arrived before the profile.
            if(!BaseInfo.gI().listEvent.isEmpty()){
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
        if (mainGame.mainScreen.curentCasino instanceof HasMasterStage) {
            ((HasMasterStage) mainGame.mainScreen.curentCasino).btn_batdau.setVisible(true);
        }
    }

    @Override
    public void onStartSuccess(Message message) {
        try {
            int size = message.reader().readInt();
            byte[] c = new byte[size];
            message.reader().read(c, 0, size);
            int[] cardHand = new int[c.length];
            for (int i = 0; i < c.length; i++) {
                cardHand[i] = c[i];
            }
            int size1 = message.reader().readByte();
            String[] playingName = new String[size1];
            for (int i = 0; i < size1; i++) {
                playingName[i] = message.reader().readUTF();
            }

            mainGame.mainScreen.curentCasino.startTableOk(cardHand, message, playingName);
            // Both flags are set only after startTableOk returns, so the stage sees its old
            // isStart/isPlaying values while it handles the start.
            mainGame.mainScreen.curentCasino.isStart = true;
            mainGame.mainScreen.curentCasino.isPlaying = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStartForView(Message message) {
        try {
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
            message.reader().readShort();
            int totalReady = message.reader().readByte();
            for (int i = 0; i < totalReady; i++) {
                String nick = message.reader().readUTF();
                boolean ready = message.reader().readBoolean();
                int pl = mainGame.mainScreen.curentCasino.getPlayer(nick);
                // getPlayer returns -1 for nicks not seated in the local view. Those entries still
                // consume their fields but update no player.
                if (pl != -1) {
                    mainGame.mainScreen.curentCasino.players[pl].setReady(ready);
                }

                // Only the local player's own entry changes the ready button, and only when
                // currenStage is a HasMasterStage. Not ready restores the button text. Ready hides
                // the button.
                if (nick.equals(BaseInfo.gI().mainInfo.idPlayer) && mainGame.mainScreen.currenStage instanceof HasMasterStage) {
                    if (!ready) {
                        ((HasMasterStage) mainGame.mainScreen.currenStage).btn_sansang.setText("SẴN SÀNG");
                    } else {
                        ((HasMasterStage) mainGame.mainScreen.currenStage).btn_sansang.setVisible(false);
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
    public void onInvite(final String nickInvite, byte gameid, final short roomid, final short tblid, int money, final int minMoney, final int maxMoney) {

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
                gameName = "Game " + Res.SAM;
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
        }
        // The invitation is shown only when the player accepts invites, none of the six listed
        // dialogs is open, and refuse-all is off. In every other case it is dropped without any
        // reply to the server.
        if (BaseInfo.gI().isNhanLoiMoiChoi && !mainGame.mainScreen.dialogNapTien.isShowing && !mainGame.mainScreen.dialogDoiThuong.isShowing
                && !mainGame.mainScreen.dialogSetting.isShowing && !mainGame.mainScreen.dialogEvent.isShowing && !mainGame.mainScreen.dialogConfirmSMS.isShowing
                && !mainGame.mainScreen.dialogConfirm.isShowing && !BaseInfo.gI().isTuChoiAll) {
            mainGame.mainScreen.dialogConfirm.onShow(nickInvite + " mời bạn đánh " + gameName + ", mức cược là "
                    + BaseInfo.formatMoneyDetail(money) + ", bạn có đồng ý không?", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                    // On acceptance the table's minimum is stored before either path runs.
                    // onGetMoney later compares the player's money against it.
                    BaseInfo.gI().moneyNeedTable = minMoney;
                    // A maxMoney of -1 accepts at once, sending -1 as the amount. Any other value
                    // opens the withdraw dialog with the table's min and max in mode 1, where the
                    // amount is chosen.
                    if (maxMoney == -1) {
                        SendData.onAcceptInviteFriend(gameid, roomid, tblid, -1);
                        mainGame.mainScreen.dialogWaitting.onShow();
                    } else {
                        mainGame.mainScreen.dialogRutTien.onShow(minMoney, maxMoney, 1, tblid, roomid, gameid);
                    }
                    mainGame.mainScreen.dialogWaitting.onHide();
                }
            });
            // The type is set after onShow has already been called with the listener.
            mainGame.mainScreen.dialogConfirm.setType(1);

        }
    }

    @Override
    public void onRegSuccess(Message msg) {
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
        mainGame.mainScreen.curentCasino.onMsgChat(nick, msg);
    }

    @Override
    public void onUpdateVersion(String version, final String link, String decription) {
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
            int total = message.reader().readByte();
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
            // Moves unread mails (isread 0) toward the front by swapping each unread one leftward
            // past its neighbour. Example: read, read, unread becomes unread, read, read. The
            // order among unread mails may change.
            for (int i = 0; i < homThu0.length; i++) {
                for (int j = homThu0.length - 1; j > i; j--) {
                    if (homThu0[j].isread == 0) {
                        MessInfo info = homThu0[j];
                        homThu0[j] = homThu0[j - 1];
                        homThu0[j - 1] = info;
                    }
                }
            }
            ArrayList<MessInfo> homThu = new ArrayList<>();
            for (int i = 0; i < homThu0.length; i++) {
                homThu.add(homThu0[i]);
            }
            // During iosReview the "no mail" text is shown even when mails exist. allMess is still
            // replaced with the full list.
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
        // Lowers the unread count by one per read notice and never below 0. The message body is
        // not read.
        if (BaseInfo.gI().soTinNhan > 0) {
            BaseInfo.gI().soTinNhan--;
        }
    }

    @Override
    public void onUnReadMessage(Message messge) {
        try {
            int nMail = messge.reader().readInt();
            BaseInfo.gI().soTinNhan = nMail;
            if (BaseInfo.gI().iosReview.inReview()) {
                BaseInfo.gI().soTinNhan = 0;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onGameID(Message message) {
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

        // For game ids 0–10 this overwrites the room name set above with the game's own name. Ids
        // 3 and 10 set no second handler, so ProcessHandler keeps the previous one. Phỏm and Chắn
        // share PHandler. TLMN, Ba Cây and Sâm share TLMNHandler. Xì Tố, Liêng, Joker 17 and Poker
        // share XiToHandler.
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
        }
    }

    @Override
    public void onMessageServer(String info, byte type) {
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
            int len = message.reader().readByte();
            InfoGame.smsInfo.clear();
            for (int i = 0; i < len; i++) {
                SMSInfo sms = new SMSInfo();
                sms.moneyCharge = message.reader().readInt();
                sms.moneyGet = message.reader().readInt();
                sms.syntax = message.reader().readUTF();
                sms.port = "" + message.reader().readShort();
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
        if (idPlayer.equals(BaseInfo.gI().mainInfo.idPlayer)) {
            BaseInfo.gI().mainInfo.money = money;
            mainGame.mainScreen.curentCasino.players[0].setMoney(money);
        }
    }

    @Override
    public void onUpdateVersion(Message message) {
        try {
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
        } catch (Exception ex) {
        }

    }

    @Override
    public void onGetPass(Message message) {
        mainGame.mainScreen.dialogWaitting.onHide();
        try {
            if (message.reader().readByte() == 1) {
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
                // The fee shown in the prompt is moneyCharge, formatted without a unit. VNĐ is
                // appended in the text.
                String mess = "Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu (phí "
                        + BaseInfo.formatMoneyDetailNoUnit(InfoGame.getPassSMS.moneyCharge) + " VNĐ), bạn có đồng ý không?";
                // The same boolean that chose the read layout chooses the dialog. True hands the
                // fields to dialogSMS9029. False asks for confirmation and then sends syntax to
                // port through the platform SMS call.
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
            } else {
                mainGame.mainScreen.toast.showToast("Tên đăng nhập không đúng!");
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onListInvite(Message msg) {
        try {
            short total = msg.reader().readShort();
            ArrayList<InviteProfile> listinfo = new ArrayList<>();
            mainGame.mainScreen.dialogWaitting.onHide();
            if (total == 0) {
                mainGame.mainScreen.dialogConfirm.onShow("Mọi người đều đã vào bàn chơi!");
            } else if (total > 0) {
                for (int i = 0; i < total; i++) {
                    String name = msg.reader().readUTF();
                    int money = msg.reader().readInt();
                    byte gender = msg.reader().readByte();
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
    public void onUpdateRoom(int totalTable, Message message) {
        try {
            mainGame.listTable.clear();
            for (int i = 0; i < totalTable; i++) {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                byte lock = message.reader().readByte();
                ctb.lock = lock;
                ctb.money = message.reader().readInt();
                ctb.needMoney = message.reader().readInt();
                ctb.maxMoney = message.reader().readInt();
                ctb.maxUser = message.reader().readByte();
                if (BaseInfo.gI().mainInfo.money >= InfoGame.getMucCuocInfo(ctb.money).minMoney && BaseInfo.gI().mainInfo.money <= InfoGame.getMucCuocInfo(ctb.money).maxMoney) {
                    mainGame.listTable.add(ctb);
                }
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
            byte type = message.reader().readByte();
            if (type == 0) {

                int nMail = message.reader().readInt();
                AlertMess al = new AlertMess();
                al.link = "";
                al.mess = " Bạn có" + nMail + " tin nhắn";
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
            int len = message.reader().readByte();
            Vector<InfoWinTo> info = new Vector<InfoWinTo>();
            for (int i = 0; i < len; i++) {
                InfoWinTo in = new InfoWinTo();
                in.name = message.reader().readUTF();
                in.rank = i + 1;
                in.money = message.reader().readInt();
                in.type = message.reader().readByte();
                in.typeCard = message.reader().readByte();

                byte len2 = message.reader().readByte();
                in.arrCard = new byte[len2];
                int j;
                for (j = 0; j < len2; j++) {
                    in.arrCard[j] = message.reader().readByte();
                }

                // Only entries with positive money are kept and compared. Each new entry is
                // checked against the previously kept one, not against the entry read just before
                // it.
                if (in.money > 0) {
                    info.add(in);
                    int l = info.size() - 1;
                    if (info.get(l).arrCard.length > 0) {
                        // If a hand has fewer than five cards, the comparison starts at the first
                        // card.
                        if (l > 0) {
                            // winners with the same last five card ranks share a rank
                            int k = Math.max(0, in.arrCard.length - 5);
                            boolean isSame = true;
                            for (j = k; j < in.arrCard.length; j++) {
                                // Cards are compared by value modulo 13, so cards that differ only
                                // in suit count as equal.
                                if (info.get(l).arrCard[j] % 13 != info.get(l - 1).arrCard[j] % 13) {
                                    isSame = false;
                                    break;
                                }
                            }
                            if (isSame) {
                                info.get(l).rank = info.get(l - 1).rank;
                            }
                        }
                    }

                } else if (mainGame.mainScreen.curentCasino instanceof LiengStage5) {
                } else if (mainGame.mainScreen.curentCasino instanceof LiengStage9) {
                }

            }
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
                    BaseInfo.gI().giftTheCao.add(gift);
                } else {
                    BaseInfo.gI().giftPhanQua.add(gift);
                }
            }

            mainGame.mainScreen.dialogDoiThuong.onShow();
            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetMoney() {        
        if(((CasinoToStage)mainGame.mainScreen.curentCasino).btn_ruttien != null){
            ((CasinoToStage)mainGame.mainScreen.curentCasino).btn_ruttien.setVisible(true);
        }
        if (BaseInfo.gI().tuDongRutTien) {
            // Auto-withdraw sends the smaller of the balance and the preset amount. Example:
            // balance 30000 with soTienRut 50000 sends 30000.
            if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().soTienRut) {
                SendData.onSendGetMoney(BaseInfo.gI().mainInfo.money);
            } else {
                SendData.onSendGetMoney(BaseInfo.gI().soTienRut);
            }
            if( ((CasinoToStage)mainGame.mainScreen.curentCasino).btn_ruttien != null){
                ((CasinoToStage)mainGame.mainScreen.curentCasino).btn_ruttien.setVisible(false);
            }            
        } else {
            // Without auto-withdraw, a balance below moneyNeedTable (set when accepting an invite)
            // leads to the top-up dialog. Otherwise the withdraw dialog opens in mode 2 with the
            // current table limits and zero ids.
            if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().moneyNeedTable) {
                mainGame.mainScreen.dialogConfirm.onShow("Không đủ tiền để rút, bạn có muốn nạp thêm?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        mainGame.mainScreen.dialogNapTien.onShow();
                    }
                });
            } else {
                mainGame.mainScreen.dialogConfirm.onShow("Không đủ tiền, bạn có muốn lấy thêm "
                        + " để tiếp tục chơi?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        mainGame.mainScreen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney, 
                                BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0);
                    }
                });
            }
        }

    }

    @Override
    public void onTimeAuToStart(Message message) {
        try {
            mainGame.mainScreen.curentCasino.onTimeAuToStart(message.reader().readByte());
        } catch (Exception e) {
        }

    }

    @Override
    public void startFlip(Message message) {
        try {
            mainGame.mainScreen.curentCasino.startFlip(message.reader().readByte(), System.currentTimeMillis());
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
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow("Cập nhập phiên bản?", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                Gdx.net.openURI(link);
            }
        });
    }

    @Override
    public void onIntroduceFriend(String mess, String link) {
        final String _mess = mess + "\n" + link;
        mainGame.mainScreen.dialogConfirm.onShow("Nhập số điện thoại, bạn có đồng ý không?", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                mainGame.ui.onSendSMS(_mess, "");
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
            byte size = message.reader().readByte();
            BaseInfo.gI().listEvent.clear();
            for (int i = 0; i < size; i++) {
                MyEvent event = new MyEvent();
                event.title = message.reader().readUTF();
                event.content = message.reader().readUTF();
                event.link = message.reader().readUTF();
                event.dateOpen = message.reader().readUTF();
                event.dateEnd = message.reader().readUTF();

                // Later profile messages use this list to decide whether to open the event dialog.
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
            byte type = message.reader().readByte();
            String nick = "";
            int time = 0;
            switch (type) {
                case 0: {
                    int time2 = message.reader().readInt();
                    ((ChanStage4) mainGame.mainScreen.curentCasino).
                            onBaoUChan(type, nick, time2);
                    break;
                }

                case 1: {
                    String nick1 = message.reader().readUTF();
                    int time1 = message.reader().readInt();
                    ((ChanStage4) mainGame.mainScreen.curentCasino).
                            onBaoUChan(type, nick1, time1);
                    break;
                }

                case 2: {
                    String nick1 = message.reader().readUTF();
                    int time1 = message.reader().readInt();
                    String msg = message.reader().readUTF();
                    ((ChanStage4) mainGame.mainScreen.curentCasino).
                            onBaoUChanUde(nick1, time1, msg);
                    break;
                }

                default:
                    ((ChanStage4) mainGame.mainScreen.curentCasino).
                            onBaoUChan(type, nick, time);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAllCardFinishChan(Message message) {
        try {
            int len1 = message.reader().readInt();
            byte[] card = new byte[len1];
            message.reader().read(card, 0, len1);
            int[] cardHand = new int[card.length];
            for (int i = 0; i < card.length; i++) {
                cardHand[i] = card[i];
            }

            int len2 = message.reader().readInt();
            byte[] c = new byte[len2];
            message.reader().read(c, 0, len2);
            int[] cardNoc = new int[c.length];
            for (int i = 0; i < c.length; i++) {
                cardNoc[i] = c[i];
            }
            ((ChanStage4) mainGame.mainScreen.curentCasino).onAllCardFinishChan(cardHand, cardNoc);
        } catch (Exception e) {
        }

    }

    @Override
    public void onLoiChan(Message message) {
        try {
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
    public void onCheckUsername(  Message message) {
        try {
            byte type = message.reader().readByte();
            mainGame.mainScreen.login.onCheckUsername(type);

        } catch (Exception e) {
        }

    }

    @Override
    public void onListReward(  Message message) {
        try {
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
    public void onListTrans(  Message message) {
        try {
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
    public void onRejectTrans(  Message message) {
        try {
            byte result = message.reader().readByte();
            int money = message.reader().readInt();
            if (result == 99) {
                SendData.onGetListTrans();
                mainGame.mainScreen.dialogConfirm.onShow("Hủy giao dịch thành công, bạn nhận lại " + BaseInfo.formatMoneyDetail(money));
            } else {
                SendData.onGetListTrans();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onResponseUpdate(  Message message) {
        mainGame.mainScreen.dialogWaitting.onHide();
        try {
            byte type = message.reader().readByte();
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
    public void onListChat(  Message message) {
        try {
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
    public void onDropPhomFailed(String mess) {
        ((PhomStage) mainGame.mainScreen.curentCasino).dropPhomFailed(mess);
    }

    @Override
    public void onResponseExit(  Message message) {
        try {
            byte type = message.reader().readByte();
            String mess = message.reader().readUTF();
            mainGame.mainScreen.curentCasino.onResponseExit(type, mess);
        } catch (Exception e) {

        }
    }

    @Override
    public void onStartMiniGame(  Message message) {
        try {
            int timeRise = message.reader().readInt();
            mainGame.mainScreen.dialogTaiXiu.startMiniGame(timeRise);
            mainGame.mainScreen.miniGame.onWait(timeRise);
        } catch (Exception e) {

        }
    }

    @Override
    public void onMiniGameFinish(  Message message) {
        try {
            byte type = message.reader().readByte();
            if (type == 1) {
                byte face1 = message.reader().readByte();
                byte face2 = message.reader().readByte();
                byte face3 = message.reader().readByte();
                int tongTai = message.reader().readInt();
                int tongXiu = message.reader().readInt();
                int playersTai = message.reader().readInt();
                int playersXiu = message.reader().readInt();
                mainGame.mainScreen.dialogTaiXiu.onFinishGame(face1, face2, face3,
                        tongTai, tongXiu, playersTai, playersXiu);

            }else if(type == -1){
                int timeWait = message.reader().readByte();
                mainGame.mainScreen.dialogTaiXiu.onWait(timeWait);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onInfoMiniGame(  Message message) {
        try {
            // Field order is the two own bets, the two side totals and the two player counts.
            // ResultTaiXiu takes three bytes read left to right, then come the two times, a
            // byte-length history and an id.
            TaiXiuInfo info = new TaiXiuInfo();
            info.myMoneyTai = message.reader().readInt();
            info.mymoneyXiu = message.reader().readInt();
            info.moneyTai = message.reader().readInt();
            info.moneyXiu = message.reader().readInt();
            info.playerTai = message.reader().readInt();
            info.playerXiu = message.reader().readInt();
            info.resultTaiXiu = new ResultTaiXiu(
                    message.reader().readByte(),
                    message.reader().readByte(),
                    message.reader().readByte());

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
    public void onMiniGameRise(  Message message) {
        try {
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
    public void onAlertGameMini(  Message message) {
        try {
            if (message.reader().readByte() == 1) {
                String mess = message.reader().readUTF();
                int moneyBet = message.reader().readInt();
                int moneyWin = message.reader().readInt();
                mainGame.mainScreen.dialogTaiXiu.getTXInfo().moneyWin = moneyWin;
                mainGame.mainScreen.toast.showToast(mess);
            } else {
                String mess = message.reader().readUTF();
                int moneyBet = message.reader().readInt();
                int refund = message.reader().readInt();
                mainGame.mainScreen.dialogTaiXiu.getTXInfo().moneyRefund = refund;
                mainGame.mainScreen.toast.showToast(mess);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onTopTX(  Message message) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            ArrayList<TopPlayerTXInfo> infos = new ArrayList<TopPlayerTXInfo>();
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                infos.add(new TopPlayerTXInfo(i + 1,
                        message.reader().readUTF(),
                        message.reader().readInt()));
            }
            mainGame.mainScreen.dialogBXH.onShowTX(infos);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartMiniPoker(  Message message) {
        try {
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
                mainGame.mainScreen.dialogMinipoker.startSpine(rs, cardType, moneyWin, moneyPlayer, mess, typeBet, idMatch);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onInfoMiniPoker(  Message message) {
        try {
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
    public void onTopMiniPoker(  Message message) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            ArrayList<TopPlayerMiniPokerInfo> infos = new ArrayList<TopPlayerMiniPokerInfo>();
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                
                TopPlayerMiniPokerInfo _info = new TopPlayerMiniPokerInfo();
                
                _info.name = message.reader().readUTF();
                _info.bet = message.reader().readInt();
                _info.win = message.reader().readInt();
                _info.time = message.reader().readUTF();
                
                //begin get card
                byte _s = message.reader().readByte();
                byte[] _c = new byte[_s];
                message.reader().read(_c, 0, _s);                
                _info.card = BrigdeToLogic.fromByteArrayToIntArray(_c);
                
                infos.add(_info);
            }
            mainGame.mainScreen.dialogBXH.onShowMiniPoker(infos);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartVQMM(  Message message) {
        try {
            byte type = message.reader().readByte();
            if (type == -1) {
                String mess = message.reader().readUTF();
                mainGame.mainScreen.toast.showToast(mess);
            } else {
                byte id = message.reader().readByte();
                String name = message.reader().readUTF();
                type = message.reader().readByte();
                int value = 0;
                if (type == 1) {
                    value = message.reader().readInt();
                } else if (type == 2) {
                    value = message.reader().readInt();
                }
                // The server's id is shifted down by one. Example: id 1 becomes 0.
                mainGame.mainScreen.dialogQuayso.spine((byte) (id - 1), type, value, name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getInfoVQMM(  Message message) {
        try {
            final String linkImage = message.reader().readUTF();
            mainGame.mainScreen.dialogQuayso.setBkg(linkImage);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSyntax9029(  Message message) {
        try {
            int len = message.reader().readByte();
            InfoGame.sms9029Info.clear();
            for (int i = 0; i < len; i++) {
                SMSInfo sms = new SMSInfo();
                sms.moneyCharge = message.reader().readInt();
                sms.moneyGet = message.reader().readInt();
                sms.syntax = message.reader().readUTF();
                sms.syntaxVT = message.reader().readUTF();
                sms.port = "" + message.reader().readShort();
                InfoGame.sms9029Info.add(sms);
            }
        } catch (Exception e) {
        }
        mainGame.mainScreen.dialogNapTien.init9029(InfoGame.sms9029Info);
    }

    @Override
    public void onInfoGame(  Message message) {
        try {
            Res.Unit = message.reader().readUTF();
            final boolean isForceUpdate = message.reader().readBoolean();
            final boolean newVersion = message.reader().readBoolean();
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
            // The remaining config must be read in exactly this order. Forum link, share link,
            // earn text and the get-pass flag come first, then the three charging switches, then
            // the get-pass SMS fields, whose layout depends on the flag as in onGetPass.
            InfoGame.linkForum = message.reader().readUTF();
            mainGame.linkShare = message.reader().readUTF();
            BaseInfo.gI().textEarnMoney = message.reader().readUTF();
            boolean is9029 = message.reader().readBoolean();
            InfoGame.isGetPass9029 = is9029;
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
            // These stake ranges are what getMucCuocInfo returns in the table filters, so table
            // lists depend on this message having arrived first.
            InfoGame.mucCuoc.clear();
            byte size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                MucCuocInfo info = new MucCuocInfo();
                info.money = message.reader().readInt();
                info.minMoney = message.reader().readInt();
                info.maxMoney = message.reader().readInt();

                InfoGame.mucCuoc.add(info);
            }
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
            // The menu is built from the game list before the rest of the message is read, so a
            // later read error still leaves the menu built.
            mainGame.mainScreen.menu.initListGame(InfoGame.listGame);
            InfoGame.tygias.clear();
            size1 = message.reader().readByte();
            for (int i = 0; i < size1; i++) {
                // TyGia takes two ints read left to right.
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
            // A final byte of 0 clears isAnBanFull and any other value sets it.
            if (message.reader().readByte() == 0) {
                InfoGame.isAnBanFull = false;
            } else {
                InfoGame.isAnBanFull = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after a normal read and after a caught error alike, so the loading screen always
        // moves on once this message is handled without the early return.
        LoadingScreen.isConnect = true;
    }

    @Override
    public void OnInTimeChangeCard(  Message message) {
        try {
            byte time = message.reader().readByte();
            ((Joker17Stage) mainGame.mainScreen.curentCasino).onTimeChangeCard(time);
        } catch (Exception e) {
        }
    }

    @Override
    public void onChangeCards(  Message message) {
        try {
            byte type = message.reader().readByte();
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
    public void onUpdateNumQS(  Message message) {
        try {
            BaseInfo.gI().mainInfo.soLuotQuay = message.reader().readByte();
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpdateOK(  Message message) {
        InfoGame.typeActive = 9;
    }

    @Override
    public void onPassFail(String mess) {
        mainGame.mainScreen.toast.showToast(mess);
    }

    @Override
    public void onStartSlot(  Message message) {
        try {
            byte type = message.reader().readByte();
            if(type == -2){
                String mess = message.reader().readUTF();
                mainGame.mainScreen.toast.showToast(mess);
                mainGame.mainScreen.dialogSlot.setAuTo(false);
            }else if (type == -1) {
                String mess = message.reader().readUTF();
                mainGame.mainScreen.toast.showToast(mess);
                mainGame.mainScreen.dialogSlot.setAuTo(false); 
            }else{
                byte typeBet = message.reader().readByte();
                long idMatch = message.reader().readLong();
                byte s = message.reader().readByte();
                byte[][] rs = new byte[s][];
                for (int i = 0; i < rs.length; i++) {
                    rs[i] = new byte[(int)message.reader().readByte()];
                    message.reader().read(rs[i], 0, rs[i].length);
                }
                byte sizeLine = message.reader().readByte();
                byte[] lineWin = new byte[0];
                if(sizeLine > 0){
                    lineWin = new byte[sizeLine];
                    message.reader().read(lineWin, 0, sizeLine);
                }
                byte cardType = message.reader().readByte();
                int moneyWin = message.reader().readInt();
                int moneyPlayer = message.reader().readInt();
                String mess = message.reader().readUTF();
                mainGame.mainScreen.dialogSlot.spine(rs, cardType, moneyWin, moneyPlayer, mess, typeBet, idMatch,lineWin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoSlot(  Message message) {
        try {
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
    public void onTopSlot(  Message message) {
         try {
            mainGame.mainScreen.dialogWaitting.onHide();
            ArrayList<TopPlayerSlotInfo> infos = new ArrayList<TopPlayerSlotInfo>();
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
        } catch (Exception e) {}
    }

    @Override
    public void onUpdateQuest(  Message message) {
        try {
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
        } catch (Exception e) {
        }
    }



}
