/*
 * Runs the five-seat table of the three-card game Liêng on top of CasinoToStage. It creates the
 * seats, reads turn, hand and chip data from server messages, and keeps each hand's label (SÁP,
 * LIÊNG, ẢNH or points) current. Seat 0 is handled as the local player: its real cards go into
 * cardHand3Cay or cardHand, while opponents still in the hand get three cards with id 52. Most
 * overrides call the base method first, but onFinishGame clears the local hand before delegating.
 * Message readers take their fields in a fixed order, so that order must match what the server
 * sends.
 */
package obtator.zeratu.drboa.stagegame.casino;

import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.InfoWinTo;
import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.group.MoneyInPot;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.LiengPlayer5;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoToStage;
import obtator.zeratu.drboa.statics.BaseInfo;

public class LiengStage5 extends CasinoToStage {
	float yTouch;

	public LiengStage5(MainScreen sc) {
		super(sc);
		
		
		
	}


	public void resetData(){
		super.resetData();
		// Empties seat 0's three-card hand after the base reset.
		players[0].cardHand3Cay.removeAllCard();
	}
	
	
	public void setTurn(String n, Message m) {
		super.setTurn(n, m);
		try {
			// Reads the current bet from the message after super.setTurn has run.
			int money_cuoc = m.reader().readInt();
			if(n.equals(BaseInfo.gI().mainInfo.idPlayer)){
				// When the local player owes nothing to follow, the follow is accepted at once
				// through SendData; otherwise baseSetturn gets the bet.
				if(players[0].getFolowMoney()==0){ // go
					SendData.onAccepFollow();
				}else{
					baseSetturn(money_cuoc);
				}
			}else{
				// On another player's turn, the flags passed to showAllButton depend on whether
				// seat 0 is in the hand.
				if(players[0].isPlaying()){
					showAllButton(true, true, true);
				}else {
					showAllButton(true, false, false);
				}
				setMoneyCuoc(money_cuoc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	public void initPlayer() {
		super.initPlayer();
		
		// Replaces any nUsers the base set; initPos and initGhe run after this so they see five
		// seats, and moneyInPot gets one slot per seat.
		nUsers=5;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		
		players=new LiengPlayer5[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i]=new LiengPlayer5(i, this);
			addActor(players[i]);
		}
	}
	
	
	
	
	public void onFinishGame(Message message) {
		players[0].cardHand.removeAllCard();
		players[0].img_hand.setVisible(false);
		super.onFinishGame(message);
	}
	
	public void startTableOk(int[] cardHand1, Message ms, String[] playName) {
		super.startTableOk(cardHand1, ms, playName);
		
		players[0].cardHand3Cay.setArrCard(cardHand1, true, false, false);
		// Label computed from the dealt cards, e.g. 7, 8 and a king give 15 % 10 = "5 điểm".
		players[0].setDiem(getDiem(cardHand1));
		players[0].setMoneyChip(BaseInfo.gI().moneyTable);
		for (int i = 1; i < players.length; i++) {
			if(players[i].isPlaying()){
				// Opponents still in the hand get three cards with id 52 and the table stake as
				// chips; seats not playing are left as they are.
				players[i].setCardHand(new int[]{52,52,52}, true, false, false);
				players[i].setMoneyChip(BaseInfo.gI().moneyTable);
			}
		}
		turntime = 0;
	}
	
	
	
	public void onStartForView(String[] playingName, Message m) {
		super.onStartForView(playingName, m);
		for (int i = 1; i < players.length; i++) {
			if(players[i].isPlaying()){
				players[i].setCardHand(new int[]{52,52,52}, true, false, false);
			}
		}
		turntime = 0;
	}
	
	public void InfoCardPlayerInTbl(Message m, String nick, int t, byte num_p) {
		super.InfoCardPlayerInTbl(m, nick, t, num_p);
		try {
			// For each player the message holds name, skip flag and chip count in that order;
			// getPlayer maps each name to its seat.
			String[] name = new String[num_p];
			for (int i = 0; i < num_p; i++) {
	            name[i] = m.reader().readUTF();
	            byte isSkip = m.reader().readByte();
	            int chips = m.reader().readInt();
	        	players[getPlayer(name[i])].setMoneyChip(chips);
	        	players[getPlayer(name[i])].setPlaying(true);
	        	players[getPlayer(name[i])].cardHand.setArrCard(new int[]{52,52,52}, false, false, false);
	        	// A skip flag of 0 marks that player's cards with setAllMo(true).
	        	if(isSkip == 0)players[getPlayer(name[i])].cardHand.setAllMo(true);
			}
	        // Uses the two-argument setTurn, not the message overload, so no bet is read here.
	        setTurn(nick, t);
		} catch (Exception e) {
		}
	}
	
	
	
	public void onInfome(Message m) {
		super.onInfome(m);
		
		try {
			isStart = true;
			players[0].setPlaying(true);
			// Layout read: hand size byte, that many card bytes, a boolean, turn holder's name,
			// time, bet, own chips, then a total.
			int sizecardhand = m.reader().readByte();
			int[] cardhand = new int[sizecardhand];
			for(int j=0;j<sizecardhand;j++){
				cardhand[j] = m.reader().readByte();
			}
			players[0].cardHand.setArrCard(cardhand);
			boolean uplai = m.reader().readBoolean();
			if(uplai)players[0].cardHand.setAllMo(true);
			String nick1 = m.reader().readUTF();
			int time = m.reader().readInt();
			
			int money_cuoc = m.reader().readInt();
			int moneyC = m.reader().readInt();
			int moneyAll = m.reader().readInt(); // k su dung
			players[0].setMoneyChip(moneyC);
			setTurn(nick1, time);
			// Same button logic as setTurn(String, Message), but a local turn always goes to
			// baseSetturn, without the automatic accept for zero follow money.
			if(nick1.equals(BaseInfo.gI().mainInfo.idPlayer)){
				baseSetturn(money_cuoc);
			}else{
				if(players[0].isPlaying()){
					showAllButton(true, true, true);
				}else {
					showAllButton(true, false, false);
				}
				setMoneyCuoc(money_cuoc);
			}
			
		} catch (Exception e) {
		}
		
	}
	
	
	
	
	
	
	
	protected void infoWinPlayer(InfoWinTo info) {
		super.infoWinPlayer(info);
		
		int poss=getPlayer(info.name);
		// Skips the label when the seat has no three-card hand.
		if(players[poss].cardHand3Cay!=null) players[poss].setDiem(getDiem(players[poss].cardHand3Cay.getArrCardAll()));
	}

	
	// Builds the hand label: SÁP (three of a kind), LIÊNG (straight), ẢNH (all face cards) or the point total
	private String getDiem(int[] card) {
		// A null hand gets an empty label.
		if(card==null)return "";
		String s;
		int diem=0; boolean anh=true; boolean sap=true;
		int sapV=-1;
		int realSc=0;
		int[] turn;
		for (int i = 0; i < card.length; i++) {
			// Ids map to rank id % 13 + 1 (1 is ace, 11 to 13 are faces) and suit id / 13; e.g. id
			// 19 is rank 7, suit 1.
			turn = new int[] { card[i] % 13 + 1, card[i] / 13 };
			// Face cards add 0 points and an ace adds 1.
			diem+=turn[0]>10?0:turn[0];
			realSc+=turn[0];
			// ẢNH needs every card above 10; SÁP needs every rank equal to the first one.
			if(turn[0]<=10) anh=false;
			
			if(sapV==-1){
				sapV=turn[0];
			}else{
				if(turn[0]!=sapV) sap=false;
			}
		}
		boolean lieng=true;
		if(sap){
			lieng=false;
		}else{
			// A rank sum divisible by 3 is a straight only if every rank lies within 1 of the
			// mean, e.g. 4+5+6 = 15 with mean 5 passes, while 4+4+7 = 15 fails because 7 is 2
			// away.
			if(realSc%3==0){
				for (int i = 0; i < card.length; i++) {
					turn = new int[] { card[i] % 13 + 1, card[i] / 13 };
					if(Math.abs((realSc/3)-turn[0])>1) lieng=false;
				}
			}else{
				lieng=false;
				int maxD=0;
				for (int i = 0; i < card.length; i++) {
					turn = new int[] { card[i] % 13 + 1, card[i] / 13 };
					// Here the ace counts as 14, so a high sum of 39 with a low sum of 26 means
					// exactly one ace plus 12 and 13, i.e. Q, K, A for three cards.
					maxD+=turn[0]==1?14:turn[0];
				}
				if(maxD==39 && realSc==26) lieng=true;
			}
		}
		// Points keep only the last digit.
		diem=diem%10;
		// Priority is SÁP, then LIÊNG, then ẢNH, then points.
		s= sap?"SÁP "+sapV:(lieng?"LIÊNG":(anh?"ẢNH":diem+ " điểm"));
		
		return s;
	}
	
	
	
	
	public void allCardFinish(String playerName, int[] arr) {
		super.allCardFinish(playerName, arr);
		// Labels the named player's hand from the revealed cards.
		players[getPlayer(playerName)].setDiem(getDiem(arr));
	}

	protected void testCommand() {
		// Fills the table with sample data: seat 0 gets cards 3 and 19, other seats get made-up
		// profiles, and every seat gets cards 1, 2, 3, 100 chips and the turn flag.
		players[0].cardHand.setArrCard(new int[]{3,19});
		
		
		
		
			count++;
			// count alternates between 0 and 1 on each call.
			count %= 2;
			for (int i = 1; i < players.length; i++) {
				PlayerInfo pl = new PlayerInfo();
				pl.full_name = "name "+i;
				pl.money = 10000;
				pl.gender = (byte) i;
				pl.folowMoney = 10000;
				pl.pos = i;
				players[i].CreateInfoPlayer(pl);
			}
			for (int i = 0; i < players.length; i++) {
				players[i].cardHand.setArrCard(new int[]{1,2,3});
				players[i].setMoneyChip(100);
				// Money is follow money plus (2 - i) * 10, so seat 0 gets +20 and seat 4 gets -20.
				players[i].setMoney(players[i].getFolowMoney()+(2-i)*10);
				players[i].setTurn(true);
			}
		
	}
	
	
}
